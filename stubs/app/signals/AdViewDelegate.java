// Stand-in for the ads SDK's internal native ad view delegate (no served version has it).
package app.signals;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdViewDelegate {
    void setMediaViewImageScaleType(IObjectWrapper scaleType) throws RemoteException;
}
