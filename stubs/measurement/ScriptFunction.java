// Stand-in for a function of the measurement SDK's script engine (CrossProcessLock).
package measurement;

import java.util.List;

import tracking.ConstraintTrackers;

public interface ScriptFunction {
    ScriptValue call(ConstraintTrackers trackers, List<ScriptValue> arguments);
}
