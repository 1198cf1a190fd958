// Stand-in for an ads-SDK value consumer (ads-SDK internal that no served package holds).
package app.signals;

public interface Sink {
    void accept(Object value);
}
