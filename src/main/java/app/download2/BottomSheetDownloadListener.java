/*
 * Single-method callback that receives a BottomSheetDownloadFragment through onFragmentReady.
 */
package app.download2;

import cc.elrotia.app.ui.dialog.BottomSheetDownloadFragment;

public interface BottomSheetDownloadListener {
   void onFragmentReady(BottomSheetDownloadFragment fragment);
}
