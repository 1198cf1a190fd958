// Stand-in for the measurement SDK's event listener (CrossProcessLock).
package measurement;

public interface MeasurementListener {
}
