// Stand-in for an ads-SDK media data source (ads-SDK internal that no served package holds).
package app.signals;

public class DataSource {
}
