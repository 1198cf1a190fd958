/*
 * Single-method callback that is handed the what's-new dialog fragment instance.
 */
package app.download2;

import cc.elrotia.app.ui.dialog.WhatsNewDialogFragment;

public interface WhatsNewCallback {

    void onWhatsNew(WhatsNewDialogFragment dialog);
}
