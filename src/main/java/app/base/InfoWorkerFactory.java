/*
 * Creates YtGetInfoWorker instances for WorkManager through Hilt's assisted worker factory. Each
 * worker gets both the download and video-info repositories, read from the component's
 * singletonComponent field at creation time.
 */
package app.base;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import cc.elrotia.app.worker.YtGetInfoWorker;

public class InfoWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {
    public final AppComponent2 component;

    public InfoWorkerFactory(AppComponent2 appComponent2) {
        this.component = appComponent2;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters workerParameters) {
        AppComponent2 appComponent = this.component.singletonComponent;
        return new YtGetInfoWorker(context, workerParameters, appComponent.downloadRepository(), appComponent.videoInfoRepository());
    }
}
