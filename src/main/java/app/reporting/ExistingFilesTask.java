package app.reporting;

import com.flurry.sdk.g1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Processes a list of Files to provide completion callbacks.
 */
public final class ExistingFilesTask extends SafeRunnable {
    public final g1_2 session;
    public final List files;

    public ExistingFilesTask(g1_2 session, List files) {
        super();
        this.session = session;
        this.files = files;
    }

    @Override
    public final void execute() {
        // Existence is checked when the task runs, not when it was queued. Missing files are
        // dropped silently.
        int size = files.size();
        List<String> existingFiles = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            File file = (File) files.get(i);
            if (file.exists()) {
                existingFiles.add(file.getAbsolutePath());
            }
        }
        // With no CompletionListener on the session the result is discarded. The listener may
        // receive an empty list.
        CompletionListener completionListener = session.j;
        if (completionListener != null) {
            completionListener.onCompleteWith(existingFiles);
        }
    }
}
