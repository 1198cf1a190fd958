// Stand-in for an ads-SDK queued task type (ads-SDK internal that no served package holds).
package app.signals;

public interface Task {
}
