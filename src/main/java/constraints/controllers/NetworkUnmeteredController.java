package constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import model.WorkSpec;

import androidx.work.NetworkType;
import constraints.NetworkState;
import trackers.ConstraintTrackers;
import app.executor.ExecutorHolder;

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(
            @NonNull Context context,
            @NonNull ExecutorHolder appExecutors) {
        super(ConstraintTrackers.getInstance(context, appExecutors).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        NetworkType type = workSpec.constraints.networkType;
        // TEMPORARILY_UNMETERED WorkSpecs match only from API 30. Below that this controller
        // ignores them.
        return type == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                && type == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        // Example: connected and metered gives true, so the constraint is not met.
        return !value.isConnected || value.isMetered;
    }
}
