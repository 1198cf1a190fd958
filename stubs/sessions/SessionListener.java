// Stand-in for the ads-SDK check run on a session update (ads-SDK internal that no served package holds).
package sessions;

public interface SessionListener {
    Object evaluate();
}
