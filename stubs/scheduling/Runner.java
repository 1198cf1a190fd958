// Stand-in for an ads-SDK job posted to a handler (ads-SDK internal that no served package holds).
package scheduling;

public interface Runner extends Runnable {
}
