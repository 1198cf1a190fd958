/*
 * Holds back WorkSpecs that require an unmetered network, reading the shared network-state
 * tracker.
 */
package constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(
            @NonNull Context context,
            @NonNull TaskExecutor appExecutors) {
        super(Trackers.getInstance(context, appExecutors).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        NetworkType type = workSpec.constraints.getRequiredNetworkType();
        // TEMPORARILY_UNMETERED counts only from API 30, so on older devices such specs are not
        // tracked by this controller.
        return type == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                && type == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        // Constrained when disconnected or metered; only a connected unmetered network lets the
        // work run.
        return !value.isConnected() || value.isMetered();
    }
}
