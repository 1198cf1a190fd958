// Stand-in for the Play services internal listener-removal handle.
package callbacks;

public class RemovalHandle {
    public final Object lock = new Object();
    public Object pending;
}
