package app.media;

public final
class StringBuilderFactory {

    /** Build a string buffer of length 1 and initialize it to the value of c. */
    public static
    StringBuilder appendChar( final char c )
    {
         // Only the content length is 1; the capacity stays at the default 16.
         return new StringBuilder().append(c);
    }
    
}
