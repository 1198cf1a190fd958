package process;

import cc.elrotia.app.worker.DownloadProgressJob;

import download.DownloadTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.i_2;

public class DownloadProgressReader extends Thread {
    public InputStream stream;
    public StringBuffer buffer;
    public final DownloadTask config;
    /**
     * Example: "[download]  42.5% of 10MiB at 1MiB/s ETA 01:30" gives groups "42.5", "01" and
     * "30". The percent needs exactly one decimal digit, and an ETA with hours does not match.
     */
    public Pattern progressPattern = Pattern.compile("\\[download\\]\\s+(\\d+\\.\\d)% .* ETA (\\d+):(\\d+)");

    public DownloadProgressReader(StringBuffer buffer, InputStream stream, DownloadTask config) {
        this.stream = stream;
        this.buffer = buffer;
        this.config = config;
        start();
    }

    public final void parseLine(String line) {
        Matcher matcher = progressPattern.matcher(line);
        // matches() needs the whole line to fit the pattern; other lines are ignored.
        if (matcher.matches()) {
            float percentProgress = Float.parseFloat(matcher.group(1));
            String minutes = matcher.group(2);
            String seconds = matcher.group(3);
            int i_minute = Integer.parseInt(minutes);
            int i_second = Integer.parseInt(seconds);

            // Each matching line posts one new DownloadProgressJob. It carries the parsed percent
            // and the task's fields unchanged.
            i_2.e(config.scope, null, new DownloadProgressJob(
                    percentProgress,
                    config.isMp4,
                    config.format,
                    config.quality,
                    config.options,
                    config.worker,
                    config.label,
                    config.sourceUrl,
                    config.fileName,
                    config.retries,
                    config.timeout,
                    config.tag,
                    null
            ), 1);
        }
    }

    @Override
    public void run() {
        try {
            // An IOException ends reading quietly; output already appended stays in buffer.
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            StringBuilder lineBuilder = new StringBuilder();
            while (true) {
                int c = reader.read();
                if (c == -1) return;
                // Every character, including the carriage return, goes to the shared buffer before
                // any parsing.
                buffer.append((char) c);
                // A carriage return ends one progress line
                if (c == 0x0D && config != null) {
                    String line = lineBuilder.toString();
                    parseLine(line);
                    lineBuilder.setLength(0);
                }
                else {
                    lineBuilder.append((char) c);
                }
            }
        } catch (IOException e) {}
    }

}
