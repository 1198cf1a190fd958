package app.base;

import java.util.Objects;

public final class ProvidersModule implements le.a_2 {
    public static sh.z_2 provideDispatcher() {
        sh.z_2 coroutineDispatcher = sh.k0_2.b;
        // Enforces the Dagger rule that a non-@Nullable provider must never return null.
        Objects.requireNonNull(coroutineDispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return coroutineDispatcher;
    }
}
