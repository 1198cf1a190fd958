// Stand-in for androidx.core's package-private CallbackWithHandler, the unused first argument of the callback runnables.
package font.provider;

public interface LibraryMediaDao {
}
