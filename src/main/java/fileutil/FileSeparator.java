package fileutil;

import java.io.File;

/** Holds the file separator character of the running system. */
public
class FileSeparator
{
     public static final char separator;
     static
     {
          Character.toString('.');
          // Fixed once at class load: '/' on Unix-like systems and '\\' on Windows.
          separator = File.separatorChar;
     }
}
