/*
 * Static entry point that passes the ApplicationContextModule to Hilt's own factory and returns
 * that Application unchanged.
 */
package app.config;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

/**
 * Provides the Application of the app module.
 */
public final class DI_AppModule_ProvideApplicationFactory {
    public static Application provideApplication(ApplicationContextModule module) {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(module);
    }
}
