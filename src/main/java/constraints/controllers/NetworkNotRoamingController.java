package constraints.controllers;

import android.content.Context;

import androidx.annotation.NonNull;

import model.WorkSpec;

import app.work.core.Logger2;
import androidx.work.NetworkType;
import constraints.NetworkState;
import trackers.ConstraintTrackers;
import app.executor.ExecutorHolder;

public class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    static {
        Logger2.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(@NonNull Context context, @NonNull ExecutorHolder appExecutors) {
        super(ConstraintTrackers.getInstance(context, appExecutors).networkStateTracker);
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.networkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        // Not met when disconnected or when roaming. Unlike the connected and metered checks, this
        // one has no API-level branch.
        return !(value.isConnected && value.isNotRoaming);
    }
}
