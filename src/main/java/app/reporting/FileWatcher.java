/*
 * Watches a directory and reacts only to CLOSE_WRITE events that carry a file name. The file is
 * located again by joining fe.b() and the event's name, not the watched path. If that file exists,
 * a one-element list of it goes to an ExistingFilesTask run through the listener, which must be a
 * jv or the cast throws.
 */
package app.reporting;

import android.os.FileObserver;

import com.flurry.sdk.jv;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Process existence of new report files.
 */
public final class FileWatcher extends FileObserver {
    public String path;
    public ReportMarker listener;

    public FileWatcher(String path, ReportMarker listener) {
        super(path);
        this.path = path;
        this.listener = listener;
    }

    @Override
    public final void onEvent(int event, String file) {
        StringBuilder status = new StringBuilder();

        if (file == null) {
            return;
        }

        if ((event & FileObserver.CLOSE_WRITE) != 0) {
            status.append(path).append("/").append(file).append(" is written and closed\n");
            jv session = (jv) (Object) this.listener;
            File writtenFile = new File(com.flurry.sdk.fe.b() + File.separator + file);
            if (writtenFile.exists()) {
                List files = Arrays.asList(new File[] { writtenFile });
                if (files != null && files.size() != 0) {
                    session.runAsync(new ExistingFilesTask(session, files));
                }
            }
        }
    }
}
