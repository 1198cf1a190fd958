// Stand-in for the ads SDK's shaded key-manager registry, keyed by key type URL.
package app.signals;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

public final class bg1 {
    public static final Logger a = Logger.getLogger(bg1.class.getName());
    public static final ConcurrentMap<String, Entry> managers = new ConcurrentHashMap<>();
    public static final ConcurrentMap<String, Boolean> d = new ConcurrentHashMap<>();

    public static Entry h(String typeUrl) throws java.security.GeneralSecurityException {
        Entry entry = managers.get(typeUrl);
        if (entry == null) {
            throw new java.security.GeneralSecurityException("No key manager found for key type " + typeUrl);
        }
        return entry;
    }

    public static final class Entry {
        public final wk0 keyManager;

        public Entry(wk0 keyManager) {
            this.keyManager = keyManager;
        }

        public wk0 d() {
            return keyManager;
        }
    }
}
