// Stand-in for the SDK's number conversion helper (CrossProcessLock).
package numbers;

public final class NumberConversions {
    private NumberConversions() {
    }

    /** Truncates toward zero; NaN gives 0. */
    public static int toInt(Double value) {
        return value == null || value.isNaN() ? 0 : value.intValue();
    }
}
