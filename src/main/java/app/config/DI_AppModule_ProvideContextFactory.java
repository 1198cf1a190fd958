/*
 * Static entry point that asks Hilt's ApplicationContextModule factory for the application Context
 * and returns it unchanged.
 */
package app.config;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Provides the application Context of the app module.
 */
public final class DI_AppModule_ProvideContextFactory {
    public static Context provideContext(ApplicationContextModule module) {
        return ApplicationContextModule_ProvideContextFactory.provideContext(module);
    }
}
