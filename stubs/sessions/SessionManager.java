// Stand-in for the ads-SDK session registry (ads-SDK internal that no served package holds).
package sessions;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class SessionManager {
    public final Map<Integer, AdSession> sessions = new HashMap<>();

    /** The name that the bundle's per-session keys end with. */
    public static String getKeySuffix(Bundle bundle) {
        return bundle.getString("name");
    }
}
