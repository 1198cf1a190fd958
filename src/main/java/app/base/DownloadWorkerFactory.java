/*
 * Creates YtDownloadWorker instances for WorkManager through Hilt's assisted worker factory,
 * taking the worker's download repository from the component it was built with.
 */
package app.base;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import cc.elrotia.app.worker.YtDownloadWorker;

public class DownloadWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {
    public final AppComponent2 component;

    public DownloadWorkerFactory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // The repository comes from the component's singletonComponent field, which is read again
        // on each create call.
        AppComponent2 appComponent = this.component.singletonComponent;
        return new YtDownloadWorker(context, workerParameters, appComponent.downloadRepository());
    }
}
