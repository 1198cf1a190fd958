/*
 * Read-only view of a report's type, start and end time, id, priority, parent Report and enabled
 * state.
 */
package app.reporting;

public interface ReportDescriptor {
    com.flurry.sdk.jo getType();

    long getStartTime();

    long getEndTime();

    String getId();

    byte getPriority();

    Report getParent();

    boolean isEnabled();
}
