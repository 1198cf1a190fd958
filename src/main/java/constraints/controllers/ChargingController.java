/*
 * Holds back WorkSpecs that require charging, using the shared battery-charging tracker.
 */
package constraints.controllers;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class ChargingController extends ConstraintController<Boolean> {
    public ChargingController(@NonNull Context context, @NonNull TaskExecutor appExecutors) {
        super(Trackers.getInstance(context, appExecutors).getBatteryChargingTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }

    @Override
    public boolean isConstrained(@NonNull Boolean value) {
        // A false reading means the device is not charging, so matching work stays not met until
        // the tracker reports true.
        return !value;
    }
}
