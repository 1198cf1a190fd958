/*
 * Click handler for the three buttons of the what's-new dialog, selected by the tag the caller
 * passes in. Each button logs its own analytics event and then leaves the dialog by a different
 * route. Tag 0 returns with a result, tag 1 flags loading and pops the back stack, and any other
 * tag navigates up.
 */
package app.download2;

import android.view.View;

import cc.elrotia.app.MainSharedViewModel;
import cc.elrotia.app.ui.dialog.WhatsNewDialogFragment;
import app.download.OneTimeEvent;
import kotlin.collections.MapsKt;

import analytics.Analytics;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class WhatsNewClickListener implements View.OnClickListener {

    public final int type;
    public final WhatsNewDialogFragment fragment;

    public WhatsNewClickListener(WhatsNewDialogFragment whatsNewDialogFragment, int which) {
        this.type = which;
        this.fragment = whatsNewDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                WhatsNewDialogFragment whatsNewDialogFragment = this.fragment;
                int defaultValue = WhatsNewDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(whatsNewDialogFragment, "this$0");
                // The event carries a single map entry: latest_version set to use_now.
                Analytics.logEvent("pop_latest_version", MapsKt.mapOf(new Pair<>("latest_version", "use_now")));
                whatsNewDialogFragment.navigateBackWithResult();
                return;
            }
            case 1: {
                WhatsNewDialogFragment whatsNewDialogFragment = this.fragment;
                int defaultValue = WhatsNewDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(whatsNewDialogFragment, "this$0");
                Analytics.logEvent("download_now");
                // Wraps TRUE in a OneTimeEvent and sets it as the view model's loading state; this
                // happens before popBackStack, so the update is made while the fragment is still
                // on the back stack.
                whatsNewDialogFragment.getViewModel().loadingState.setValue(new OneTimeEvent<>(Boolean.TRUE));
                whatsNewDialogFragment.getNavController().popBackStack();
                return;
            }
            default: {
                WhatsNewDialogFragment whatsNewDialogFragment = this.fragment;
                int defaultValue = WhatsNewDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(whatsNewDialogFragment, "this$0");
                Analytics.logEvent("remind_later");
                whatsNewDialogFragment.getNavController().navigateUp();
                return;
            }
        }
    }
}
