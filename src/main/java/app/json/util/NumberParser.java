/*
 * Parses decimal text into BigDecimal, double, int and long values, using hand-written digit loops
 * for short input and falling back to the JDK parsers for longer or unusual text, so those parsers
 * decide which error is thrown. The char array methods do no validation and rely on the caller for
 * digits and lengths.
 */
package app.json.util;

import java.math.BigDecimal;

public final class NumberParser
{
    /**
     * Digits of Long.MIN_VALUE without the minus sign, 9223372036854775808.
     */
    public final static String MIN_LONG_TEXT_NO_SIGN = String.valueOf(Long.MIN_VALUE).substring(1);

    /*
    /**********************************************************
    /* Numeric parsing method
    /**********************************************************
     */

    public static NumberFormatException bigDecimalError(String s)
    {
        return new NumberFormatException("Value \"" + s +
                "\" can not be represented as BigDecimal");
    }

    public static BigDecimal parseBigDecimal(char[] ch, int off, int len)
    {
        try {
            // A malformed number is rethrown with the offending text in the message.
            return new BigDecimal(ch, off, len);
        } catch (NumberFormatException e) {
            throw bigDecimalError(new String(ch, off, len));
        }
    }

    public static double parseDouble(String s)
    {
        // this literal is special-cased instead of being handed to Double.parseDouble
        if ("2.2250738585072012e-308".equals(s)) {
            return Double.MIN_VALUE;
        }
        return Double.parseDouble(s);
    }

    public static int parseInt(String s)
    {
        // An empty string throws here from charAt before any fallback is reached.
        final boolean neg = s.charAt(0) == '-';
        char c = s.charAt(0);
        final int len = s.length();
        int offset = 1;
        // At most nine digits are parsed by hand, since 999999999 fits an int and cannot overflow;
        // longer input goes to Integer.parseInt.
        if (neg) {
            // just the minus sign, or too long?
            if (len == 1 || len > 10) {
                return Integer.parseInt(s);
            }
            c = s.charAt(1);
            offset = 2;
        } else {
            if (len > 9) {
                return Integer.parseInt(s);
            }
        }
        // Any non-digit, such as a leading plus sign, sends the whole string to Integer.parseInt.
        if (c > '9' || c < '0') {
            return Integer.parseInt(s);
        }
        // For "-42", c is '4' and offset is 2, so n becomes 4, then 42, and -42 is returned.
        int n = c - '0';
        if (offset < len) {
            c = s.charAt(offset++);
            if (c > '9' || c < '0') {
                return Integer.parseInt(s);
            }
            n = (n * 10) + (c - '0');
            if (offset < len) {
                c = s.charAt(offset++);
                if (c > '9' || c < '0') {
                    return Integer.parseInt(s);
                }
                n = (n * 10) + (c - '0');
                // Let's just loop over the remaining digits:
                while (offset < len) {
                    c = s.charAt(offset++);
                    if (c > '9' || c < '0') {
                        return Integer.parseInt(s);
                    }
                    n = (n * 10) + (c - '0');
                }
            }
        }
        if (neg) {
            return -n;
        }
        return n;
    }

   

    /**
     * Specialized method for parsing our small positive integers
     * quickly.
     * NOTE: does not do any bounds checking, must be done by calling code.
     */
    public static int parseIntChars(char[] ch, int i, int len)
    {
        // Reads exactly len digits for len 1 to 9; with len 9, four digits follow the first, len
        // drops to 5 and four more are read, giving all nine. A len above 9 still stops after nine
        // digits.
        int num = ch[i] - '0';
        if (len > 4) {
            num = (num * 10) + (ch[++i] - '0');
            num = (num * 10) + (ch[++i] - '0');
            num = (num * 10) + (ch[++i] - '0');
            num = (num * 10) + (ch[++i] - '0');
            len -= 4;
            if (len > 4) {
                num = (num * 10) + (ch[++i] - '0');
                num = (num * 10) + (ch[++i] - '0');
                num = (num * 10) + (ch[++i] - '0');
                return (num * 10) + (ch[++i] - '0');
            }
        }
        if (len > 1) {
            num = (num * 10) + (ch[++i] - '0');
            if (len > 2) {
                num = (num * 10) + (ch[++i] - '0');
                if (len > 3) {
                    num = (num * 10) + (ch[++i] - '0');
                }
            }
        }
        return num;
    }

    public final static String MAX_LONG_TEXT = String.valueOf(Long.MAX_VALUE);

    public static long parseLong(String s)
    {
        // Nine characters or fewer, sign included, cannot overflow an int, so the int fast path is
        // used.
        if (s.length() <= 9) {
            return (long) parseInt(s);
        }
        return Long.parseLong(s);
    }

    public static long parseLongChars(char[] ch, int i, int len)
    {
        // Expects 10 to 18 digits: the leading len-9 digits are scaled by 10^9 and the last nine
        // added, so "12345678901" gives 12 times 1000000000 plus 345678901.
        final int len1 = len - 9;
        long l = (long) parseIntChars(ch, i, len1) * 1000000000L;
        return l + (long) parseIntChars(ch, i+len1, 9);
    }
}
