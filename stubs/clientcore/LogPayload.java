// Stand-in for the Play services internal log-event parcel.
package clientcore;

import android.os.Parcel;

public class LogPayload {
    public final byte[] data;

    public LogPayload(byte[] data) {
        this.data = data;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(data);
    }
}
