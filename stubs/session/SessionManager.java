// Stand-in for the ads SDK's session registry (CrossProcessLock).
package session;

import java.util.HashMap;
import java.util.Map;

public class SessionManager {
    public final Map<String, AdSession> sessions = new HashMap<>();
}
