package app.download2;

import android.content.DialogInterface;

import cc.elrotia.app.ui.dialog.DownloadViaLinkDialogFragment;

/**
 * Holds no state, so the single INSTANCE can be shared by any dialog button that should do
 * nothing.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only reads the fragment's static field; the click itself does nothing.
        int initialValue = DownloadViaLinkDialogFragment.INITIAL_VALUE;
    }
}
