// Stand-in for the measurement SDK's tracker set that script functions run against (CrossProcessLock).
package tracking;

public class ConstraintTrackers {
}
