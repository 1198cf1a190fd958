/*
 * Holds an application context and computes the total size in bytes of a file or a whole directory
 * tree.
 */
package app.indicator;

import android.content.Context;

import java.io.File;

public class DirectorySizeCalculator {
    public final Context context;

    public DirectorySizeCalculator(final Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * Recurses into every subdirectory and adds only file lengths, so directories add nothing of
     * their own. For example, files of 10 and 20 bytes plus a subdirectory holding a 5-byte file
     * give 35.
     */
    public static long computeDirectorySize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] listFiles = file.listFiles();
        long size = 0L;
        // listFiles gives null when the directory cannot be listed, and that directory then counts
        // as 0.
        if (listFiles != null) {
            for (File computeDirectorySize: listFiles) {
                size += computeDirectorySize(computeDirectorySize);
            }
        }
        return size;
    }
}
