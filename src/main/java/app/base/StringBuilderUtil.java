/*
 * Appends str and then c to sb and returns its whole text, so "ab" plus "x" and '/' gives "abx/".
 */
package app.base;

public final class StringBuilderUtil {
    public static String appendAndGet(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }
}
