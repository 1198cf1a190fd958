package app.base;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Wraps one config instance for three task callbacks: logging a value, fetching both cached
 * configs, and activating the fetched result.
 */
public final class RemoteConfigActivator implements OnCompleteListener, SuccessContinuation, Continuation {
    public final FirebaseRemoteConfig configRepository;

    @Override
    public void onComplete(Task task) {
        FirebaseRemoteConfig firebaseRemoteConfig = configRepository;
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "$it");
        Timber.Forest.i(Intrinsics.stringPlus("library_url: ", firebaseRemoteConfig.getString("library_url")), new Object[0]);
    }

    @Override
    public Task then(Object obj) {
        FirebaseRemoteConfig firebaseRemoteConfig = configRepository;
        Void ignored = (Void) obj;
        // activate() combines the fetched and the activated configs before it continues, so it
        // sees both results together.
        return firebaseRemoteConfig.activate();
    }

    @Override
    public Object then(Task task) {
        FirebaseRemoteConfig firebaseRemoteConfig = configRepository;
        Objects.requireNonNull(firebaseRemoteConfig);
        // A failed task returns false. On success activate() has already cleared the fetched
        // cache and updated the ABT experiments.
        return task.isSuccessful();
    }

    public RemoteConfigActivator(FirebaseRemoteConfig firebaseRemoteConfig, int kind) {
        this.configRepository = firebaseRemoteConfig;
    }
}
