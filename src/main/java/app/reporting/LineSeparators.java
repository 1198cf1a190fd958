/*
 * Holds the platform line separator, read once when the class initializes.
 */
package app.reporting;

public final class LineSeparators {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
