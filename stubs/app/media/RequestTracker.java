// Stand-in for the ads-SDK tracker of running ad requests (ads-SDK internal that no served package holds).
package app.media;

public interface RequestTracker {
}
