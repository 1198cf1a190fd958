/*
 * Single-method callback that is handed the link-download dialog fragment.
 */
package app.download2;

import cc.elrotia.app.ui.dialog.DownloadViaLinkDialogFragment;

public interface DownloadViaLinkCallback {

    void onDownloadViaLink(DownloadViaLinkDialogFragment dialog);
}
