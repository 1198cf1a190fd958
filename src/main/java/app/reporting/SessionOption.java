/*
 * Holds the enabled flag passed in; label is always null and the string argument is not read.
 */
package app.reporting;

public final class SessionOption {
    public final String label = null;
    public final boolean enabled;

    public SessionOption(String str, boolean z) {
        this.enabled = z;
    }
}
