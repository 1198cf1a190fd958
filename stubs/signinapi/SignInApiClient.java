// Stand-in for the Play services internal sign-in API client.
package signinapi;

import com.google.android.gms.common.api.Api;

public interface SignInApiClient extends Api.Client {}
