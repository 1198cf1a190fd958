package app.media;

public final class ConcatBuilder {
    
    /** 
    ** Build a string buffer with the given capacity, holding the 
    ** concatenation of string1, string2, string3, and string4.
    ** 
    ** @return The resulting string buffer object.
    */
    public static
    java.lang.StringBuilder concatFour
    (         
         final int capacity,
         final String string1, 
         final String string2, 
         final String string3, 
         final String string4
    ){
         // The capacity only presizes, and longer input grows the builder. A null string appends
         // as "null".
         return new java.lang.StringBuilder(capacity).append(string1).append(string2).append(string3).append(string4);
    }
}
