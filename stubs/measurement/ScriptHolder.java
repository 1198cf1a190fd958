// Stand-in for the measurement SDK's script run state, whose field c is the current scope (CrossProcessLock).
package measurement;

public class ScriptHolder {
    public ScriptScope c = new ScriptScope();
}
