// Stand-in for the Play services internal resolve-account request.
package clientcore;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Holds the account, client id and sign-in account.
 */
public class AccountRequest {
    public final Account account;
    public final int clientId;
    public final GoogleSignInAccount signInAccount;

    public AccountRequest(Account account, int clientId, GoogleSignInAccount signInAccount) {
        this.account = account;
        this.clientId = clientId;
        this.signInAccount = signInAccount;
    }
}
