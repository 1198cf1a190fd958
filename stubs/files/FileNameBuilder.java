// Stand-in for the ads SDK's report log that SampledReporter records every report in.
package files;

import android.util.Log;

public final class FileNameBuilder {
    public static void record(String report) {
        Log.v("FileNameBuilder", report);
    }
}
