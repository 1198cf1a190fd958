/*
 * Decides once per instance whether reports are sent, and either wraps a Jackson BufferRecycler or
 * builds reports from a formatter and an executor. The second constructor takes the sampling
 * choice from flags: a fixed value when fixed sampling is on, otherwise a random draw against the
 * configured rate. report always formats and records the JSON, and queues a ReportTask only when
 * sampling enabled this instance.
 */
package app.json.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.signals.Flag;
import app.signals.FlagManager;
import app.signals.RandomProvider;
import app.signals.ReportFormatter;
import app.signals.ReportSettings;
import app.signals.SamplingFlags;
import app.signals.SamplingKeys;

import app.work.core.ReportTask;

import com.fasterxml.jackson.core.util.BufferRecycler;

import files.FileNameBuilder;

public class SampledReporter {
    public final Object tag;
    public final Object bufferHolder;

    public SampledReporter(BufferRecycler bufferHolder,
    Object tag, boolean enable) {
        this.bufferHolder = bufferHolder;
        this.tag = tag;
        enabled = enable;
    }

    public SampledReporter(Executor executor, ReportSettings settings, ReportFormatter formatter) {
        bufferHolder = new HashMap<>();
        tag = SamplingFlags.reportTag.get();

        this.executor = executor;
        this.settings = settings;
        final Flag<Boolean> sampleKey = SamplingKeys.fixedSamplingValue;
        final FlagManager manager = FlagManager.instance;
        if (manager.flags.get(SamplingKeys.fixedSamplingEnabled).booleanValue()) {
            enabled = manager.flags.get(sampleKey).booleanValue();
        } else {
            // Compared with <=, so a draw equal to the rate still enables reporting.
            double randomRate = RandomProvider.instance.random.nextFloat();
            enabled = randomRate <= ((Double) SamplingFlags.sampleRate.get()).doubleValue();
        }

        this.formatter = formatter;
    }

    public final boolean enabled;
    public Object executor;
    public Object settings;
    public Object formatter;

    /**
     * Throws when the slot passed in already holds a buffer, so an allocation method cannot run
     * twice.
     */
    public void ensureNotAllocated(Object buffer) {
        if (buffer != null) {
            throw new IllegalStateException("Trying to call same allocXxx() method second time");
        }
    }

    /**
     * Hands the buffer back to the holder; it must not be smaller than the one it replaces.
     *
     * @param buf Buffer to release
     */
    public void releaseBuffer(byte[] buf) {
        // The executor field holds the original buffer here; a different buffer is accepted only
        // if it is at least as long, and the field is cleared before the buffer goes back to the
        // recycler.
        byte[] originalBuffer = (byte[]) executor;
        if (buf != originalBuffer) {
            if (buf.length < originalBuffer.length) {
                throw new IllegalArgumentException("Trying to release buffer smaller than original");
            }
        }
        this.executor = null;
        ((BufferRecycler) bufferHolder).releaseByteBuffer(3, buf);
    }

    public void report(Map<String, String> map) {
        String json = ((ReportFormatter) formatter).format(map);
        if(enabled) {
            ((Executor) executor).execute(new ReportTask(this, json));
        }
        FileNameBuilder.record(json);
    }
}
