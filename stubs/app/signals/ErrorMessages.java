// Stand-in for the ads SDK's internal error-message table.
package app.signals;

public final class ErrorMessages {
    public static String describe(int source, int error) {
        return "Ad request from source " + source + " failed with error " + error;
    }
}
