// Stand-in for the ads-SDK offline ping writer, applied to a database (ads-SDK internal that no served package holds).
package app.signals;

public interface ReportListener {
    Object apply(Object database);
}
