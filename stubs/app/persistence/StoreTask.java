// Stand-in for a datatransport store task (SDK internal).
package app.persistence;

public interface StoreTask {
    Object perform();
}
