// Stand-in for the ads-SDK media data-source factory (ads-SDK internal that no served package holds).
package app.signals;

public interface SourceFactory {
    DataSource createDataSource();
}
