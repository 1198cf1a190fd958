// Stand-in for the ads-SDK factory of chunk data sources (ads-SDK internal that no served package holds).
package app.signals;

public interface EncryptedSourceFactory {
    DataSource2 createSource();
}
