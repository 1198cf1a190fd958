// Stand-in for an ads-SDK JSON result callback (ads-SDK internal that no served package holds).
package app.signals;

public interface JsonCallback {
}
