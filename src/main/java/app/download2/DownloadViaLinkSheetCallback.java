/*
 * Single-method callback that is handed the bottom-sheet link-download dialog fragment.
 */
package app.download2;

import cc.elrotia.app.ui.dialog.DownloadViaLinkBottomSheetDialogFragment;

public interface DownloadViaLinkSheetCallback {

    void onDownloadViaLinkSheet(DownloadViaLinkBottomSheetDialogFragment dialog);
}
