// Stand-in for the ads-SDK settable result that waiters read (ads-SDK internal that no served package holds).
package util;

public class ResultCallback {
    public Object result;
    public boolean done;

    public synchronized void complete(Object value) {
        result = value;
        done = true;
        notifyAll();
    }
}
