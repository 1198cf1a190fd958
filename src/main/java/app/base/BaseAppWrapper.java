/*
 * Joins the App initializer and the startup entry-point and injector contracts with Hilt's entry
 * points that build activity-retained and service components, so one generated instance answers
 * all of them; it declares no members.
 */
package app.base;

import app.startup.StartupEntryPoint;
import app.startup.StartupInjector;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseAppWrapper implements AppInitializer, StartupEntryPoint, StartupInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
