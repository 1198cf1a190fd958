// Stand-in for the measurement SDK's internal measurement service binder.
package measurement;

import android.os.RemoteException;

public interface MeasurementServiceBinder {
    void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;
}
