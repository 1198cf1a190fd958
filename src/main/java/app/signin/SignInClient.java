/*
 * Runs a sign-in request once the underlying service client connects, and sends the outcome to the
 * connection held in callbacks. onConnected builds an AccountRequest from the settings' account
 * and the client id, then calls the remote signIn with this object as the result stub. If that
 * remote call throws, a failure response is posted to handler as a TaskRunnable, which handles it
 * like a real result. A suspended connection disconnects client, and a failed one goes straight to
 * onSignInFailed.
 */
package app.signin;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;
import java.util.Set;

import clientcore.AccountRequest;

import signinapi.SignInApiClient;
import signinapi.SignInConfig;
import signinapi.SignInConstants;

import signinservice.SignInRequest;
import signinservice.SignInResponse;
import signinservice.SignInResultStub;
import signinservice.SignInService;
import signinservice.SignInServiceClient;

public final class SignInClient extends SignInResultStub implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Every instance uses this builder; the constructor copies it into clientFactory and accepts
     * no other.
     */
    public static final Api.AbstractClientBuilder<? extends SignInApiClient, SignInConfig> DEFAULT_CLIENT_FACTORY =
            SignInConstants.CLIENT_FACTORY;
    public final Context context;
    public final Handler handler;
    public final Api.AbstractClientBuilder<? extends SignInApiClient, SignInConfig> clientFactory;
    public final ClientSettings clientSettings;
    /**
     * Assigned outside the constructor; it is cast to ClientConnection here and in TaskRunnable,
     * so it has to be one.
     */
    public SignInCallbacks callbacks;
    /**
     * Assigned outside the constructor; it is cast to BaseGmsClient for disconnect and to
     * SignInServiceClient in onConnected.
     */
    public SignInApiClient client;
    public final Set<Scope> scopes;

    public SignInClient(Context context, Handler handler, ClientSettings clientSettings) {
        Api.AbstractClientBuilder<? extends SignInApiClient, SignInConfig> factory = DEFAULT_CLIENT_FACTORY;
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // Read once from the settings; TaskRunnable later hands these scopes, together with the
        // account accessor, to the connection.
        this.scopes = clientSettings.getRequiredScopes();
        this.clientFactory = factory;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        ((BaseGmsClient) this.client).disconnect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        ((ClientConnection) this.callbacks).onSignInFailed(result);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        SignInServiceClient client = (SignInServiceClient) this.client;
        Objects.requireNonNull(client);
        Preconditions.checkNotNull(this, "Expecting a valid ISignInCallbacks");
        try {
            Account account = client.settings.getAccount();
            // With no account in the settings, a placeholder named "<<default account>>" is used;
            // only that name causes the saved default sign-in account from Storage to be put into
            // the request.
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            GoogleSignInAccount signInAccount = "<<default account>>".equals(account.name)
                    ? Storage.getInstance(client.context).getSavedDefaultGoogleSignInAccount()
                    : null;
            // A null client id fails requireNonNull with the message "null reference" before it is
            // unboxed.
            Integer clientId = client.clientId;
            Objects.requireNonNull(clientId, "null reference");
            int clientIdValue = clientId;
            AccountRequest adapter = new AccountRequest(account, clientIdValue, signInAccount);
            ((SignInService) client.getService()).signIn(new SignInRequest(1, adapter), this);
        } catch (RemoteException e) {
            Log.w("SignInClientImpl", "Remote service probably died when signIn is called");
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Status code 8 is not a success code, so when TaskRunnable runs this response it
                // calls onSignInFailed and disconnects the client, as it would for a failed result
                // from the service.
                ConnectionResult res = new ConnectionResult(8, null);
                SignInResponse response = new SignInResponse(1, res, null);
                this.handler.post(new TaskRunnable(this, response));
            } catch (RemoteException e2) {
                Log.wtf("SignInClientImpl", "ISignInCallbacks#onSignInComplete should be executed from the same process, unexpected RemoteException.", e);
            }
        }
    }
}
