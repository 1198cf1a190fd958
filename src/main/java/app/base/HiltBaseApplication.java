package app.base;

import android.app.Application;

import app.di.ComponentHolder;
import cc.elrotia.app.App;

public abstract class HiltBaseApplication extends Application implements ComponentHolder {
    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

    @Override
    public final Object component() {
        return this.componentManager.i();
    }

    /**
     * Injection runs before super.onCreate(). The cast to App fails if the running application is
     * any other class.
     */
    @Override
    public void onCreate() {
        ((AppInitializer2) component()).initialize((App) this);
        super.onCreate();
    }
}
