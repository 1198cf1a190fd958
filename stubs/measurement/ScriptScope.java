// Stand-in for a variable scope of the measurement SDK's script engine (CrossProcessLock).
package measurement;

import java.util.HashMap;

public class ScriptScope {
    public final HashMap<String, ScriptValue> values = new HashMap<>();

    /** A copy whose later changes leave this scope as it is. */
    @Override
    public ScriptScope clone() {
        ScriptScope copy = new ScriptScope();
        copy.values.putAll(values);
        return copy;
    }
}
