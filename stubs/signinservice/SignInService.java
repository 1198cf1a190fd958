// Stand-in for the Play services internal sign-in service interface.
package signinservice;

import android.os.RemoteException;

public interface SignInService {
    void signIn(SignInRequest request, SignInResultStub callbacks) throws RemoteException;
}
