// Stand-in for the Play services internal listener registry.
package registry;

public class ListenerRegistry {
    public final Object lock = new Object();
    public final java.util.Set<Object> listeners = new java.util.HashSet<>();
}
