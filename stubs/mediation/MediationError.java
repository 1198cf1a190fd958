// Stand-in for the ads-SDK mediation load error (ads-SDK internal that no served package holds).
package mediation;

import com.google.android.gms.ads.AdError;

public class MediationError {
    public final int code;
    public final String message;
    public final String domain;

    public MediationError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public AdError toAdError() {
        return new AdError();
    }
}
