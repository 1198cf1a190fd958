// Stand-in for an observer entry of the SDK's internal observer list (CrossProcessLock).
package events;

public class Observer {
}
