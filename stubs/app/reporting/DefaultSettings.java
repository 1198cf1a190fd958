// Stand-in for the ads SDK's internal default-settings holder.
package app.reporting;

public final class DefaultSettings {
    public static final DefaultSettings DEFAULT = new DefaultSettings();
}
