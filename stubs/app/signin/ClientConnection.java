// Stand-in for the Play services GoogleApiManager's internal client connection.
package app.signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public class ClientConnection implements SignInCallbacks {
    public Api.Client client;
    public IAccountAccessor accountAccessor;
    public Set<Scope> scopes;
    public boolean connected;
    public ConnectionResult failure;

    public void onSignInFailed(ConnectionResult result) {
        failure = result;
    }
}
