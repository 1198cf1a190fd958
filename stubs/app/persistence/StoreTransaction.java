// Stand-in for a datatransport store transaction (SDK internal).
package app.persistence;

public class StoreTransaction {
}
