// Stand-in for an ads SDK internal callback type; TaggedHolder calls none of its members.
package app.signals;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

public interface SignalCallback {
    /** A callback that takes no errors (TaggedHolder) leaves them. */
    default void onError(AdError error) throws RemoteException {
    }
}
