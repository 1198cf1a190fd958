package fileutil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
**
** Writes the system's line separator through a PrintWriter into a text buffer
** when the class is loaded.
**
**/
public
class LineSeparator
{    
     public static final int value = 0;
     static
     {
          final char forward = File.separatorChar;
          StringWriter buffer = new StringWriter(4);
          PrintWriter println = new PrintWriter(buffer);
     
          // println writes the platform's line separator into the buffer, not a fixed '\n'.
          println.println();

          buffer.toString();

          println.close();
     }
}
