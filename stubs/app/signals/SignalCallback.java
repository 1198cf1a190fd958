// Stand-in for an ads SDK internal callback type; TaggedHolder calls none of its members.
package app.signals;

public interface SignalCallback {
}
