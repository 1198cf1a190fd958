// Stand-in for the ads-SDK mediation load reporter (ads-SDK internal that no served package holds).
package app.signals;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

public interface MediationReporter {
    void onAdFailedToLoadWithError(AdError error) throws RemoteException;

    void onAdFailedToLoadWithMessage(int code, String message) throws RemoteException;

    void onAdFailedToLoad(int code) throws RemoteException;
}
