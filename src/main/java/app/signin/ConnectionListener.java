/*
 * Receives a connection's start, with a hint bundle, and its suspension cause.
 */
package app.signin;

import android.os.Bundle;

public interface ConnectionListener {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
