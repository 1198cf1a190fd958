// Stand-in for the Play services internal sign-in request parcel.
package signinservice;

import clientcore.AccountRequest;

public class SignInRequest {
    public final int version;
    public final AccountRequest request;

    public SignInRequest(int version, AccountRequest request) {
        this.version = version;
        this.request = request;
    }
}
