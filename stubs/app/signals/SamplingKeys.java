// Stand-in for the ads SDK's sampling flag keys read by SampledReporter.
package app.signals;

public final class SamplingKeys {
    public static final Flag<Boolean> fixedSamplingEnabled = new Flag<>("fixed_sampling_enabled", false);
    public static final Flag<Boolean> fixedSamplingValue = new Flag<>("fixed_sampling_value", false);
}
