/*
 * Reads a process stream on its own thread, copying every character into a shared StringBuffer.
 * When a callback is given, each carriage-return separated chunk is parsed for download progress,
 * and the percent and ETA are reported. Reading begins in the constructor, right after the fields
 * are set.
 */
package process;

import com.yausername.youtubedl_android.DownloadProgressCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadProgressReader extends Thread {
    public InputStream stream;
    public StringBuffer buffer;
    public final DownloadProgressCallback config;
    /**
     * Takes a percent with exactly one decimal and a minutes:seconds ETA; for "[download]  45.3%
     * of 10MiB ETA 01:05" it yields 45.3 and 65 seconds.
     */
    public Pattern progressPattern = Pattern.compile("\\[download\\]\\s+(\\d+\\.\\d)% .* ETA (\\d+):(\\d+)");

    public DownloadProgressReader(StringBuffer buffer, InputStream stream, DownloadProgressCallback config) {
        this.stream = stream;
        this.buffer = buffer;
        this.config = config;
        start();
    }

    public final void parseLine(String line) {
        Matcher matcher = progressPattern.matcher(line);
        // find() also takes a line that has text after the ETA; other lines are ignored.
        if (matcher.find()) {
            float percentProgress = Float.parseFloat(matcher.group(1));
            String minutes = matcher.group(2);
            String seconds = matcher.group(3);
            int i_minute = Integer.parseInt(minutes);
            int i_second = Integer.parseInt(seconds);

            // Each matching line goes to the callback with the parsed percent and the ETA in
            // seconds.
            config.onProgressUpdate(percentProgress, i_minute * 60 + i_second, line);
        }
    }

    @Override
    public void run() {
        try {
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            StringBuilder lineBuilder = new StringBuilder();
            while (true) {
                int c = reader.read();
                // End of stream ends the thread, and any text after the last carriage return is
                // never parsed.
                if (c == -1) return;
                buffer.append((char) c);
                // A carriage return ends one progress line
                if (c == 0x0D && config != null) {
                    String line = lineBuilder.toString();
                    parseLine(line);
                    lineBuilder.setLength(0);
                }
                else {
                    // Newlines are not separators, so all text since the last carriage return,
                    // newlines included, forms the next parsed line.
                    lineBuilder.append((char) c);
                }
            }
        } catch (IOException e) {}
    }

}
