/*
 * Builds fixed lookup tables for JSON text in static initializers: hex digit characters and bytes,
 * escape codes, UTF-8 lead byte lengths, identifier characters and hex digit values. The blocks
 * run top to bottom, so a table that a later block reads must be built first, as ESCAPES is before
 * UTF8_LENGTHS. appendEscaped writes a string with JSON backslash escapes, using BACKSLASH_ESCAPES
 * for the escape letters and HEX_CHARS for the digits.
 */
package app.json.util;

import java.util.Arrays;

public final class JsonCharTables
{
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * ASCII byte form of HEX_CHARS; each cast keeps the value because every hex digit is below
     * 128.
     */
    public static final byte[] HEX_BYTES;

    public static final int[] ESCAPES;

    public static final int[] UTF8_LENGTHS;

    public static final int[] ID_CHARS;

    public static final int[] BACKSLASH_ESCAPES;

    public static final int[] HEX_VALUES;

    static {
        final int len = HEX_CHARS.length;
        HEX_BYTES = new byte[len];
        for (int i = 0; i < len; ++i) {
            HEX_BYTES[i] = (byte) HEX_CHARS[i];
        }
    }

    static {
        int[] table = new int[256];

        // Control characters 0 to 31 get -1, quote and backslash get 1, and every other entry of
        // the 256 stays 0, meaning no escape.
        for (int i = 0; i < 32; ++i) {
           
            table[i] = -1;
        }
       
        table['"'] = 1;
        
        table['\\'] = 1;
        
        ESCAPES = table;
    }

    static {
        // Starts from a copy of ESCAPES, so entries below 128 keep the escape codes and only
        // entries 128 to 255 are replaced by UTF-8 lead byte lengths.
        final int[] table = new int[ESCAPES.length];
        System.arraycopy(ESCAPES, 0, table, 0, table.length);
        for (int i = 128; i < 256; ++i) {
            int code;
            if ((i & 0xE0) == 0xC0) { // 2-byte UTF
                code = 2;
            } else if ((i & 0xF0) == 0xE0) { // 3-byte UTF
                code = 3;
            } else if ((i & 0xF8) == 0xF0) { // probably 4-byte UTF
               
                code = 4;
            } else {
                
                // Continuation bytes 0x80 to 0xBF and bytes 0xF8 to 0xFF cannot start a sequence;
                // for example 0xE2 masks to 0xE0 and gets 3, while 0x9F matches no pattern and
                // gets -1.
                code = -1;
            }
            table[i] = code;
        }
        UTF8_LENGTHS = table;
    }

    static {
        final int[] table = new int[256];
        Arrays.fill(table, -1);
        // Starting at 33 keeps space and every control character at -1, even those
        // Character.isJavaIdentifierPart accepts; the five symbols below are added on top.
        for (int i = 33; i < 256; ++i) {
            if (Character.isJavaIdentifierPart((char) i)) {
                table[i] = 0;
            }
        }
        table['@'] = 0;
        table['#'] = 0;
        table['*'] = 0;
        table['-'] = 0;
        table['+'] = 0;
        ID_CHARS = table;
    }

    static {
        final int[] table = new int[256];
        System.arraycopy(ID_CHARS, 0, table, 0, 256);
        Arrays.fill(table, 128, 128, 0);

     }

    static {
        final int[] table = new int[256];
        System.arraycopy(UTF8_LENGTHS, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        table['\t'] = 0;
        table['\n'] = '\n';
        table['\r'] = '\r';
        table['*'] = '*';
    }

    static {
        final int[] table = new int[256];
        System.arraycopy(UTF8_LENGTHS, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        table[' '] = 1;
        table['\t'] = 1;
        table['\n'] = '\n';
        table['\r'] = '\r';
        table['/'] = '/';
        table['#'] = '#';
    }

    static {
        final int[] table = new int[128];
        for (int i = 0; i < 32; ++i) {
           
            table[i] = -1;
        }
    
        table['"'] = '"';
        table['\\'] = '\\';
       
        table['\b'] = 'b';
        table['\t'] = 't';
        table['\f'] = 'f';
        table['\n'] = 'n';
        table['\r'] = 'r';
        BACKSLASH_ESCAPES = table;
    }

    static {
        final int[] table = new int[128];
        Arrays.fill(table, -1);
        for (int i = 0; i < 10; ++i) {
            table[i + '0'] = i;
        }
        for (int i = 0; i < 6; ++i) {
            table[i + 'a'] = (10 + i);
            table[i + 'A'] = (10 + i);
        }
        HEX_VALUES = table;
    }

    public static void appendEscaped(StringBuilder sb, String value)

    {
        final int[] escCodes = BACKSLASH_ESCAPES;
        final int escLen = escCodes.length;

        for (int i = 0, len = value.length(); i < len; ++i) {
            char c = value.charAt(i);
            if (c >= escLen || escCodes[c] == 0) { // no escaping
                sb.append(c);
            } else { // escaping, verify
                sb.append('\\');
                int escCode = escCodes[c];
                if (escCode < 0) { // generic; c is another control char
                    // We know it has to fit in lowest 2 bytes, hence fixed output
                   
                    sb.append('u');
                    sb.append('0');
                    sb.append('0');
                    sb.append(HEX_CHARS[c >> 4]);
                    sb.append(HEX_CHARS[c & 0xF]);
                } else { // basic escapes
                    sb.append((char) escCode);
                }
            }
        }
    }

}
