// Stand-in for the Play services internal sign-in response parcel.
package signinservice;

import com.google.android.gms.common.ConnectionResult;

import clientcore.AccountResolution;

public class SignInResponse {
    public final int version;
    public final ConnectionResult connectionResult;
    public final AccountResolution resolution;

    public SignInResponse(int version, ConnectionResult connectionResult, AccountResolution resolution) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.resolution = resolution;
    }
}
