package app.base;

import app.startup.StartupEntryPoint;
import app.startup.StartupInjector;

/**
 * Gathers the application startup, entry point and injector interfaces.
 */
public abstract class BaseAppWrapper implements AppInitializer, StartupEntryPoint, StartupInjector,
        dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2, ie.a_2 {
}
