package constraints.controllers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

/**
 * Tracks the IDs of WorkSpecs that need one constraint and tells the listener whenever the tracked
 * value or that ID set changes.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {

    /**
     * Null until the tracker reports a state. notifyListener treats null as not met.
     */
    @Nullable
    public T mCurrentValue;

    @Nullable
    public ConstraintController.Listener mListener;
    /**
     * Rebuilt on each replace(). When it is empty, nothing is tracked and no callback fires.
     */
    public final List<String> mMatchingWorkSpecIds = new ArrayList<>();

    @NonNull
    public ConstraintTracker<T> mTracker;

    public ConstraintController(@NonNull ConstraintTracker<T> tracker) {
        mTracker = tracker;
    }

    @Override
    public void onConstraintChanged(T newState) {
        mCurrentValue = newState;
        notifyListener(mListener, mCurrentValue);
    }

    /**
     * Replaces the current set of tracked WorkSpecs with those in
     * {@code workSpecs} that match this constraint.
     *
     * @param workSpecs The {@link WorkSpec}s to check
     */
    public void replace(Iterable<WorkSpec> workSpecs) {
        mMatchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                mMatchingWorkSpecIds.add(workSpec.id);
            }
        }

        // With no matching WorkSpecs the controller stops listening. The notify at the end then
        // returns early because the list is empty.
        if (mMatchingWorkSpecIds.isEmpty()) {
            mTracker.removeListener(this); // case 1 (remove this listener from tracking)
        } else {
            // case 2 (need to track this listener)
            // Registration, the initial read and startTracking share the tracker lock, so a second
            // listener cannot see currentState before it is set.
            // The first listener reads the initial state and starts tracking.
            // Runs only when add reports a new listener. An already registered controller
            // relies on the notify below.
            mTracker.addListener(this);
        }

        // Needed even when already tracking, because the ID set may change while the value stays
        // the same.
        notifyListener(mListener, mCurrentValue);
    }

    /**
     * The listener must be a ConstraintsCallbackHandler or the cast throws. Callbacks get the live
     * ID list, which the next replace() clears.
     */
    public final void notifyListener(ConstraintController.Listener listener, @Nullable T newValue) {
        if (mMatchingWorkSpecIds.isEmpty() || listener == null) {
            return;
        }

        if ((newValue == null || isConstrained(newValue))) {
            List<String> workSpecIds = mMatchingWorkSpecIds;
            WorkConstraintsTracker handler = (WorkConstraintsTracker) listener;
            handler.onConstraintNotMet(workSpecIds);
        } else {
            List<String> workSpecIds = mMatchingWorkSpecIds;
            WorkConstraintsTracker handler = (WorkConstraintsTracker) listener;
            // Only IDs the handler reports as fully met are passed on. This list may be empty
            // and is still delivered.
            handler.onConstraintMet(workSpecIds);
        }
    }

    public abstract boolean matchesWorkSpec(@NonNull WorkSpec workSpec);

    /**
     * True means the constraint is not met for this value.
     */
    public abstract boolean isConstrained(@NonNull T value);



    public interface Listener {}

}
