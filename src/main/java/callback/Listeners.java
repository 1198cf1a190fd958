/*
 * Declares a nested callback that delivers a Result of type T.
 */
package callback;

public interface Listeners<T> {

    interface Listener<T> {
        void onResult(Result<T> result);
    }

}
