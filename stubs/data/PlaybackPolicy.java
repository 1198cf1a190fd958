// Stand-in for a dependency type of an SDK-internal repository factory (no served package holds it).
package data;

public class PlaybackPolicy {
}
