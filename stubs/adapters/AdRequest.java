// Stand-in for the ads-SDK custom-event ad request (ads-SDK internal that no served package holds).
package adapters;

public class AdRequest {
}
