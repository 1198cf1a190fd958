/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.reporting;

public interface ReportMarker {
}
