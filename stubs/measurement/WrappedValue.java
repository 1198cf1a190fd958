// Stand-in for a script value that wraps a host object of the measurement SDK (CrossProcessLock).
package measurement;

public class WrappedValue extends ScriptValue {
    public final Object wrapped;

    public WrappedValue(Object wrapped) {
        this.wrapped = wrapped;
    }
}
