/*
 * Single-method callback through which a ClipboardDownloadDialogFragment is passed to the
 * implementer.
 */
package app.ui.listeners;

import cc.elrotia.app.ui.clipboard.ClipboardDownloadDialogFragment;

public interface ClipboardDialogCallback {
    void onClipboardDialog(ClipboardDownloadDialogFragment clipboardDownloadDialogFragment);
}
