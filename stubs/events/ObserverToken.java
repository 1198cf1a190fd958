// Stand-in for the token the SDK hands back when an observer registers (CrossProcessLock).
package events;

public class ObserverToken {
}
