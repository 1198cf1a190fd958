// Stand-in for a number value of the measurement SDK's script engine (CrossProcessLock).
package measurement;

public class NumericValue extends ScriptValue {
    public final Double value;

    public NumericValue(Double value) {
        this.value = value;
    }

    @Override
    public Double toNumber() {
        return value;
    }
}
