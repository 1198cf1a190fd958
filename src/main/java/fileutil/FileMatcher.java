package fileutil;

import java.io.File;
import java.io.FileFilter;

/**
 *  This file matcher performs equality tests on files.
 */
public final class FileMatcher
implements FileFilter
{
     public final File file;
     public FileMatcher( final File file ){ this.file = file; }
     /**
      * Accepts a file only when it equals the stored one, which File.equals decides by comparing
      * abstract pathnames.
      */
     public boolean accept( final File file ){ return file.equals(this.file); }
}
