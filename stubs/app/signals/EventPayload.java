// Stand-in for an ads-SDK named task event (ads-SDK internal that no served package holds).
package app.signals;

public class EventPayload {
    public final Object source;
    public final String name;

    public EventPayload(Object source, String name) {
        this.source = source;
        this.name = name;
    }
}
