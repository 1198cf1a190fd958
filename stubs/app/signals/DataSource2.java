// Stand-in for an ads-SDK chunk data source (ads-SDK internal that no served package holds).
package app.signals;

public class DataSource2 {
}
