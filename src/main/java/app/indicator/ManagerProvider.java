/*
 * Provider whose switchId picks what get() builds, each call making a new object. Id 0 builds an
 * InstallManager from a Context and a DirectorySizeCalculator. Any other id builds a
 * PackCoordinator from a PackRegistry and a lazily resolved second dependency. Both branches use
 * the two providers in the same order.
 */
package app.indicator;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import packs.PackCoordinator;
import packs.PackRegistry;

public final class ManagerProvider implements Provider {
    public final int switchId;
    public final Provider<Context> contextProvider;
    public final Provider<DirectorySizeCalculator> directoryProvider;

    public ManagerProvider(final Provider contextProvider, final Provider directoryProvider, final int switchId) {
        this.switchId = switchId;
        // Both branches store the same fields, so switchId only matters in get().
        switch (switchId)
        {
            case 1:
                this.contextProvider = contextProvider;
                this.directoryProvider = directoryProvider;
                break;
            default:
                this.contextProvider = contextProvider;
                this.directoryProvider = directoryProvider;
                break;
        }
    }

    @Override public final Object get() {
        switch (switchId)
        {
            case 0:
            {
                // contextProvider must be a ContextProvider here, or the cast fails.
                Context applicationContext= ((ContextProvider) contextProvider).getContext();
                DirectorySizeCalculator storageManager= (DirectorySizeCalculator) directoryProvider.get();

                return new InstallManager(applicationContext, storageManager);
            }
            default:
            {
                // In this branch the fields carry other types than their names and generic types
                // say: the first provider must yield a PackRegistry.
                Object registry= contextProvider.get();
                // DoubleCheck.lazy defers the second provider until the coordinator first asks for
                // it, then reuses that one result.
                Lazy lazyDirectory= DoubleCheck.lazy(directoryProvider);
                return new PackCoordinator((PackRegistry) registry, lazyDirectory);
            }
        }
    }
}
