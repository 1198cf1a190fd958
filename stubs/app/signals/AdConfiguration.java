// Stand-in for the ads SDK's internal ad configuration.
package app.signals;

public class AdConfiguration {
    public int adType;
}
