/*
 * Creates YtInitWorker instances for WorkManager through Hilt's assisted worker factory, supplying
 * a download manager and the shared-preferences repository from the component's singletonComponent
 * field.
 */
package app.base;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import cc.elrotia.app.worker.YtInitWorker;

public class InitWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {
    public final AppComponent2 component;

    public InitWorkerFactory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters workerParameters) {
        AppComponent2 appComponent = this.component.singletonComponent;
        // downloadManagerProvider.get() runs on every create, so whether workers share one manager
        // depends on that provider's scope.
        return new YtInitWorker(context, workerParameters, appComponent.downloadManagerProvider.get(), appComponent.sharedPreferencesRepository());
    }
}
