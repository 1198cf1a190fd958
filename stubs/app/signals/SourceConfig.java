// Stand-in for the ads-SDK default data-source factory (ads-SDK internal that no served package holds).
package app.signals;

public class SourceConfig implements SourceFactory {
    public Object listener;

    @Override
    public DataSource createDataSource() {
        return new DataSource();
    }
}
