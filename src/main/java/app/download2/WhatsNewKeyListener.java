/*
 * Makes the back key on the what's-new dialog return with a result, the same exit as the dialog's
 * tag-0 button; all other keys are ignored.
 */
package app.download2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cc.elrotia.app.ui.dialog.WhatsNewDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsNewKeyListener implements DialogInterface.OnKeyListener {

    public final WhatsNewDialogFragment fragment;

    public WhatsNewKeyListener(WhatsNewDialogFragment whatsNewDialogFragment) {
        this.fragment = whatsNewDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        WhatsNewDialogFragment whatsNewDialogFragment = this.fragment;
        int defaultValue = WhatsNewDialogFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(whatsNewDialogFragment, "this$0");
        // 4 is the back key
        if (keyCode == 4) {
            whatsNewDialogFragment.navigateBackWithResult();
        }
        // Returning false leaves the key unconsumed, so the dialog's own back handling still runs
        // after navigateBackWithResult.
        return false;
    }
}
