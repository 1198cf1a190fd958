// Stand-in for the Play services internal sign-in client.
package signinservice;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.internal.ClientSettings;


public class SignInServiceClient {
    public final Context context;
    public final ClientSettings settings;
    public final Integer clientId;
    public SignInService service;

    public SignInServiceClient(Context context, ClientSettings settings, Integer clientId) {
        this.context = context;
        this.settings = settings;
        this.clientId = clientId;
    }

    public Object getService() throws RemoteException {
        if (service == null) {
            throw new RemoteException("Not connected");
        }
        return service;
    }
}
