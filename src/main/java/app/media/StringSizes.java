package app.media;

/** Used for determining the size of {@link StringBuilder} and {@link String} objects. */
public
final class StringSizes {    
    /**
     * String.valueOf turns null into "null", so a null value with append 3 gives 7.
     */
    public static int stringLengthPlus( final String value, final int append )
    {return String.valueOf(value).length()+append;}    
}
