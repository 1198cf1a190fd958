// Stand-in for androidx.hilt:hilt-work's HiltWorkerFactory (not served): builds each worker through the assisted factory registered under its class name.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

public final class HiltWorkerFactory extends WorkerFactory {
    private final Map<String, ? extends Provider<?>> workerFactories;

    public HiltWorkerFactory(Map<String, ? extends Provider<?>> workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<?> factoryProvider = workerFactories.get(workerClassName);
        if (factoryProvider == null) {
            return null;
        }
        // The map here takes any providers, so a provider giving something other than a
        // WorkerAssistedFactory fails at this cast; Hilt types the map to WorkerAssistedFactory
        // providers.
        return ((WorkerAssistedFactory<?>) factoryProvider.get()).create(appContext, workerParameters);
    }
}
