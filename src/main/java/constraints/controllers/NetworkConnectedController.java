/*
 * Holds back WorkSpecs that require any connected network, reading the shared network-state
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

public class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(@NonNull Context context, @NonNull TaskExecutor appExecutors) {
        super(Trackers.getInstance(context, appExecutors).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        // Only CONNECTED matches here; METERED, UNMETERED and NOT_ROAMING match the other network
        // controllers instead.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        // From API 26 the network must also be validated, so a connected but unvalidated network
        // on API 28 still constrains. Below 26, being connected is enough.
        if (Build.VERSION.SDK_INT >= 26) {
            return !(value.isConnected() && value.isValidated());
        } else {
            // If we aren't connected, then the constraint is not met.
            return !value.isConnected();
        }
    }
}
