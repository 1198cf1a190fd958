// Stand-in for a datatransport store query (SDK internal).
package app.persistence;

public interface StoreQuery {
    Object query();
}
