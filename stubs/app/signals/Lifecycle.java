// Stand-in for an ads-SDK lifecycle marker type (ads-SDK internal that no served package holds).
package app.signals;

public interface Lifecycle {
}
