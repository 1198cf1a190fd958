// Stand-in for the ads SDK's internal file reference (a directory and a name in it).
package app.reporting;

import java.io.File;

public final class FileRef {
    public final File dir;
    public final String name;

    public FileRef(File dir, String name) {
        this.dir = dir;
        this.name = name;
    }
}
