/*
 * SafeRunnable base adding a mutable attempts count, starting at 0, for subclasses to read and
 * update.
 */
package app.reporting;

public abstract class RetryRunnable extends SafeRunnable {
    public int attempts;
}
