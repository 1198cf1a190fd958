/*
 * Holds back WorkSpecs that require a network that is not roaming, reading the shared
 * network-state tracker.
 */
package constraints.controllers;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;

import app.work.core.Logger2;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    static {
        Logger2.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(@NonNull Context context, @NonNull TaskExecutor appExecutors) {
        super(Trackers.getInstance(context, appExecutors).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        // Only NOT_ROAMING specs are tracked here.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        // Needs both a connection and no roaming. Being connected while roaming constrains, and so
        // does being disconnected whatever the roaming flag says.
        return !(value.isConnected() && value.isNotRoaming());
    }
}
