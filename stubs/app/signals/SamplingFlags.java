// Stand-in for the ads SDK's sampling settings (report tag and sample rate) read by SampledReporter.
package app.signals;

import java.util.concurrent.atomic.AtomicReference;

public final class SamplingFlags {
    public static final AtomicReference<Object> reportTag = new AtomicReference<>("sampled_report");
    public static final AtomicReference<Object> sampleRate = new AtomicReference<>(0.0d);
}
