// Stand-in for the SDK's observer registration handle (CrossProcessLock).
package events;

public interface ObserverRegistration {
    void unregisterObserver(ObserverToken token);
}
