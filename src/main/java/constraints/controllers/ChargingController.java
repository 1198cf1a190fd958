package constraints.controllers;

import android.content.Context;

import androidx.annotation.NonNull;

import model.WorkSpec;

import trackers.ConstraintTrackers;
import app.executor.ExecutorHolder;

public class ChargingController extends ConstraintController<Boolean> {
    public ChargingController(@NonNull Context context, @NonNull ExecutorHolder appExecutors) {
        super(ConstraintTrackers.getInstance(context, appExecutors).batteryChargingTracker);
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.charging;
    }

    @Override
    public boolean isConstrained(@NonNull Boolean value) {
        // Met only while the tracked value is true. Null never reaches here because notifyListener
        // handles it first.
        return !value;
    }
}
