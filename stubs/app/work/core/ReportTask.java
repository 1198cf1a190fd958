// Stand-in for the ads SDK's report upload task that SampledReporter hands sampled reports to; it logs the report.
package app.work.core;

import android.util.Log;

import app.json.util.SampledReporter;

public final class ReportTask implements Runnable {
    public final SampledReporter reporter;
    public final String report;

    public ReportTask(SampledReporter reporter, String report) {
        this.reporter = reporter;
        this.report = report;
    }

    @Override
    public void run() {
        Log.d("ReportTask", report);
    }
}
