// Stand-in for the Play services internal sign-in API constants.
package signinapi;

import com.google.android.gms.common.api.Api;

public class SignInConstants {
    public static final Api.AbstractClientBuilder<? extends SignInApiClient, SignInConfig> CLIENT_FACTORY =
            new Api.AbstractClientBuilder<SignInApiClient, SignInConfig>() {
            };
}
