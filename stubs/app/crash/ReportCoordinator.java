// Stand-in for Crashlytics' report sender (SDK internal): owns the report file store.
package app.crash;

public final class ReportCoordinator {
    public final ReportFileStore reportStore;

    public ReportCoordinator(ReportFileStore reportStore) {
        this.reportStore = reportStore;
    }
}
