/*
 * Supplies Dispatchers.IO as the CoroutineDispatcher. The static provideScope and the Provider's
 * get return the same dispatcher, and a null would throw NullPointerException with the given
 * message.
 */
package app.base;

import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ProvidersModule implements Provider<CoroutineDispatcher> {
    public static CoroutineDispatcher provideScope() {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
        Objects.requireNonNull(coroutineDispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return coroutineDispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideScope();
    }
}
