/*
 * A base application owning a Hilt application component manager. Its supplier builds
 * AppComponent2 from the application context when the component is first requested, and the App is
 * injected before the framework onCreate runs.
 */
package app.base;

import android.app.Application;

import app.di.ComponentHolder;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import cc.elrotia.app.App;

public abstract class HiltBaseApplication extends Application implements ComponentHolder {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return new AppComponent2(new ApplicationContextModule(HiltBaseApplication.this), null);
                }
            });

    @Override
    public final Object component() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppInitializer) component()).initialize((App) this);
        super.onCreate();
    }
}
