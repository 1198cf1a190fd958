// Stand-in for the ads-SDK key that groups queued ad requests (ads-SDK internal that no served package holds).
package app.media;

public final class RequestKey {
}
