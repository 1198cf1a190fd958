// Stand-in for the ads SDK's shaded EC private key message that CodecUtils.validateEcKey checks.
package app.signals;

public final class rj1 {
    public final Params params;
    public final int pointFormat;
    public final Template template;

    public rj1(Params params, int pointFormat, Template template) {
        this.params = params;
        this.pointFormat = pointFormat;
        this.template = template;
    }

    public Params v() {
        return params;
    }

    public int C() {
        return pointFormat;
    }

    public Template w() {
        return template;
    }

    public static final class Params {
        public final int curve;
        public final int hash;

        public Params(int curve, int hash) {
            this.curve = curve;
            this.hash = hash;
        }

        public int A() {
            return curve;
        }

        public int B() {
            return hash;
        }
    }

    public static final class Template {
        public final ik1 keyData;

        public Template(ik1 keyData) {
            this.keyData = keyData;
        }

        public ik1 v() {
            return keyData;
        }
    }
}
