// Stand-in for a value of the measurement SDK's script engine (CrossProcessLock).
package measurement;

public class ScriptValue {
    /** The value as a number; a value that is no number gives NaN. */
    public Double toNumber() {
        return Double.NaN;
    }
}
