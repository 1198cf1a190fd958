// Stand-in for okio's internal hex digit table.
package app.hex;

public final class HexDigits {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
}
