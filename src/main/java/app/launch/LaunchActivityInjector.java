package app.launch;

import cc.elrotia.app.ui.splash.SplashActivity;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Injects dependencies into the given SplashActivity.
 */
public interface LaunchActivityInjector extends ActivityComponent {
    void injectSplashActivity(SplashActivity splashActivity);
}
