// Stand-in for the measurement SDK's internal service binder.
package measurement;

public class MeasurementBinder {
    public MeasurementService service;
}
