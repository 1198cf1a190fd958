/*
 * Holds back WorkSpecs that require a metered network, reading the shared network-state tracker.
 * Meteredness is checked only from API 26.
 */
package constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;

import app.work.core.Logger2;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkMeteredController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger2.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(@NonNull Context context, @NonNull TaskExecutor appExecutors) {
        super(Trackers.getInstance(context, appExecutors).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        if (Build.VERSION.SDK_INT < 26) {
            // Below API 26 every check logs this debug message and falls back to connectivity
            // alone, so any connected network passes.
            Logger2.get().debug(
                    TAG,
                    "Metered network constraint is not supported before API 26, only checking for"
                            + " connected state.");
            return !value.isConnected();
        }

        // From API 26 both must hold. A connected unmetered network still constrains, and so does
        // a disconnected metered one.
        return !(value.isConnected() && value.isMetered());
    }
}
