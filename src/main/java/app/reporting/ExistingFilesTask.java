/*
 * Runs as a SafeRunnable that, on execute, keeps only the files from its list that exist at that
 * moment, as absolute paths, and passes that list to session.b when it is set; otherwise the
 * result is dropped. The raw list must hold File objects, since any other element type throws
 * ClassCastException.
 */
package app.reporting;

import com.flurry.sdk.jv;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Processes a list of Files to provide completion callbacks.
 */
public final class ExistingFilesTask extends SafeRunnable {
    public final jv session;
    public final List files;

    public ExistingFilesTask(jv session, List files) {
        super();
        this.session = session;
        this.files = files;
    }

    @Override
    public final void execute() {
        int size = files.size();
        List<String> existingFiles = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            File file = (File) files.get(i);
            if (file.exists()) {
                existingFiles.add(file.getAbsolutePath());
            }
        }
        com.flurry.sdk.jr completionListener = session.b;
        if (completionListener != null) {
            completionListener.a(existingFiles);
        }
    }
}
