// Stand-in for the ads SDK's flag store singleton that SampledReporter reads its sampling switches from.
package app.signals;

public final class FlagManager {
    public static final FlagManager instance = new FlagManager();

    public final Flags flags = new Flags();
}
