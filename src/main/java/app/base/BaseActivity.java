/*
 * Joins the MainActivity and launch-activity injector contracts with Hilt's activity entry points
 * for view-model factories and fragment component builders; it adds no members.
 */
package app.base;

import app.launch.LaunchActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivity implements ActivityInjector, LaunchActivityInjector, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
