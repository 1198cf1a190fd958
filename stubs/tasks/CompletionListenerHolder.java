// Stand-in for the Play services tasks' internal holder of an OnCompleteListener.
package tasks;

public class CompletionListenerHolder {
    public final Object lock = new Object();
    public Object listener;
}
