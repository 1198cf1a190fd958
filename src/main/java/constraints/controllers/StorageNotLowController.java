package constraints.controllers;

import android.content.Context;

import androidx.annotation.NonNull;

import model.WorkSpec;

import trackers.ConstraintTrackers;
import app.executor.ExecutorHolder;

public class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(@NonNull Context context, @NonNull ExecutorHolder appExecutors) {
        super(ConstraintTrackers.getInstance(context, appExecutors).storageNotLowTracker);
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.storageNotLow;
    }

    @Override
    public boolean isConstrained(@NonNull Boolean value) {
        // Met only while the tracked value is true. Null never reaches here because notifyListener
        // handles it first.
        return !value;
    }
}
