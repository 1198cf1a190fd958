// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

import java.util.List;

public class py1 {
    public py1(android.net.Uri uri, List<?> first, List<?> second) {
    }
}
