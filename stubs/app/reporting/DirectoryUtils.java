// Stand-in for the ads-SDK file helpers (ads-SDK internal that no served package holds).
package app.reporting;

import java.io.File;

public final class DirectoryUtils {
    private DirectoryUtils() {
    }

    /** True when the file's parent directory exists or was made. */
    public static boolean makeParentDirs(File file) {
        File parent = file.getParentFile();
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }
}
