/*
 * Runs Hilt member injection for the activity the first time a context becomes available, using
 * the activity's own component and its injected flag so later context events do nothing.
 */
package app.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import cc.elrotia.app.MainActivity;

public class ActivityContextListener implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public ActivityContextListener(HiltBaseActivity hiltBaseActivity) {
        this.activity = hiltBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltBaseActivity hiltBaseActivity = this.activity;
        if (hiltBaseActivity.injected) {
            return;
        }
        // The flag is set before injecting so any later callback returns at the check above; the
        // cast means injection works only for a MainActivity.
        hiltBaseActivity.injected = true;
        ((ActivityInjector) hiltBaseActivity.component()).inject((MainActivity) hiltBaseActivity);
    }
}
