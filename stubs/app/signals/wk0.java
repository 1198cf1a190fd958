// Stand-in for the ads SDK's shaded key manager; l(value) checks a key value.
package app.signals;

public class wk0 {
    public wk0() {
    }

    public wk0(Object loader, Object future) {
    }

    public void l(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("key value is null");
        }
    }
}
