// Stand-in for the Play services internal resolve-account response.
package clientcore;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * Holds a connection result and its account accessor.
 */
public class AccountResolution {
    public final ConnectionResult connectionResult;
    public final IAccountAccessor accountAccessor;

    public AccountResolution(ConnectionResult connectionResult, IAccountAccessor accountAccessor) {
        this.connectionResult = connectionResult;
        this.accountAccessor = accountAccessor;
    }

    public IAccountAccessor getAccountAccessor() {
        return accountAccessor;
    }
}
