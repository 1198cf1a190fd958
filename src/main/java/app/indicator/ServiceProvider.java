/*
 * Picks one of three results from a single wrapped provider. Id 0 passes its UpdateManager through
 * after a null check. Id 1 wraps a PackRegistry in a new PackTracker. Any other id wraps a Context
 * in a new ContextHelper. Only id 0 returns the inner object itself.
 */
package app.indicator;

import android.content.Context;

import javax.inject.Provider;
import helpers.ContextHelper;
import packs.PackRegistry;
import packs.PackTracker;

/* Embedded dependency provider */
public final class ServiceProvider implements Provider {
    public final int switchId;
    public final Provider<UpdateManager> provider;

    public ServiceProvider(final Provider provider, final int switchId) {
        this.switchId = switchId;
        // Every branch stores the same provider, so switchId only steers get(), and each case
        // there casts that provider's result to a different type.
        switch (switchId)
        {
            case 0:
                this.provider = provider;
                break;
            case 1:
                this.provider = provider;
                break;
            default:
                this.provider = provider;
                break;
        }
    }

    @Override
    public final Object get() {
        switch (switchId)
        {
            case 0:
                UpdateManager downloader = provider.get();
                if (downloader != null) {
                    return downloader;
                }
                // A missing UpdateManager fails here, at the point of supply, rather than later
                // where it is used.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 1: {
                Object registry = provider.get();
                return new PackTracker((PackRegistry) registry);
            }
            default: {
                Object context = provider.get();
                return new ContextHelper((Context) context);
            }
        }
    }
}
