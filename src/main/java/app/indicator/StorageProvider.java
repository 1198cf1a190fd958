/*
 * Builds a storage helper from a Context. Id 0 reads the Context from a ContextProvider and
 * returns a new DirectorySizeCalculator. Any other id reads it from a PackContextProvider and
 * returns a new PackStorage.
 */
package app.indicator;

import android.content.Context;

import javax.inject.Provider;
import packs.PackContextProvider;
import packs.PackStorage;

public final class StorageProvider implements Provider {
    public final int switchId;
    public final Provider<Context> contextProvider;

    public StorageProvider(final Provider contextProvider, final int switchId)
    {
        this.switchId = switchId;
        // Both branches store the same provider. switchId only steers get(), where the cast
        // requires the provider class matching that id.
        switch(switchId)
        {
            case 1:
                this.contextProvider = contextProvider;
                break;
            default:
                this.contextProvider = contextProvider;
                break;
        }
    }

    @Override public final Object get() {
        switch(switchId) {
            case 0: {
                Context context = ((ContextProvider) contextProvider).getContext();
                return new DirectorySizeCalculator(context);
            }
            default: {
                Context context = ((PackContextProvider) contextProvider).getContext();
                return new PackStorage(context);
            }
        }
    }
}
