package app.base;

import app.launch.LaunchActivityInjector;

/**
 * Gathers the activity-level injector interfaces into one type.
 */
public abstract class BaseActivity implements ActivityInjector, LaunchActivityInjector, ge.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2, ie.a_2 {
}
