package app.base;

import android.util.Log;

import cc.elrotia.app.App;

import com.google.firebase.abt.AbtException;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Wraps one config instance for three task callbacks: logging a value, fetching both cached
 * configs, and activating the fetched result.
 */
public final class RemoteConfigActivator implements ba.c_2, ba.f_2, ba.a_2 {
    public final kd.b_2 configRepository;

    @Override
    public void d(ba.g_2 task) {
        kd.b_2 firebaseRemoteConfig = configRepository;
        int counter = App.counter;
        x4.g_2.f(firebaseRemoteConfig, "$it");
        pj.a_2.a.f(x4.g_2.k("library_url: ", firebaseRemoteConfig.c("library_url")));
    }

    @Override
    public ba.g_2 h(Object obj) {
        kd.b_2 firebaseRemoteConfig = configRepository;
        Void ignored = (Void) obj;
        final ba.g_2<ld.e_2> fetchedTask = firebaseRemoteConfig.d.b();
        final ba.g_2<ld.e_2> activatedTask = firebaseRemoteConfig.e.b();
        // The continuation runs only after both tasks are combined, so it sees both results
        // together.
        return ba.j_2.f(fetchedTask, activatedTask).i(firebaseRemoteConfig.c, new s6.a_2(firebaseRemoteConfig, fetchedTask, activatedTask));
    }

    @Override
    public Object r(ba.g_2 task) {
        kd.b_2 firebaseRemoteConfig = configRepository;
        Objects.requireNonNull(firebaseRemoteConfig);
        // A failed task returns false and leaves the cached task and the stored file untouched.
        if (task.n()) {
            final ld.d_2 configCacheClient = firebaseRemoteConfig.d;
            synchronized (configCacheClient) {
                // Each client is locked separately: the in-memory task is cleared first, then its
                // backing file is deleted.
                configCacheClient.c = ba.j_2.d(null);
            }
            final ld.g_2 configStorageClient = configCacheClient.b;
            synchronized (configStorageClient) {
                configStorageClient.a.deleteFile(configStorageClient.b);
            }
            // A null result is only logged; the method still returns true.
            if (task.k() != null) {
                final JSONArray abtExperiments = ((ld.e_2) task.k()).d;
                if (firebaseRemoteConfig.b != null) {
                    // Experiment parse or update failures are only logged and never change the
                    // true result.
                    try {
                        List<Map<String, String>> experiments = kd.b_2.e(abtExperiments);
                        firebaseRemoteConfig.b.c(experiments);
                    } catch (JSONException ex) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", ex);
                    } catch (AbtException ex2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ex2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            return true;
        } else {
            return false;
        }
    }

    public RemoteConfigActivator(kd.b_2 firebaseRemoteConfig, int kind) {
        this.configRepository = firebaseRemoteConfig;
    }
}
