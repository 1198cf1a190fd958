// Stand-in for an ads-SDK request config (ads-SDK internal that no served package holds).
package requests;

public class RequestConfig {
}
