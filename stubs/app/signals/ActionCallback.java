// Stand-in for an ads-SDK JS bridge action callback (ads-SDK internal that no served package holds).
package app.signals;

public interface ActionCallback {
}
