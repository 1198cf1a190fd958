// Stand-in for the Flurry SDK's internal task that hands a value to a provider's observers.
package app.reporting;

import com.flurry.sdk.m;

public final class NotifyTask<T> extends SafeRunnable {
    public final m<T> provider;
    public final T value;

    public NotifyTask(m<T> provider, T value) {
        this.provider = provider;
        this.value = value;
    }

    @Override
    public void execute() {
        provider.notifyObservers(value);
    }
}
