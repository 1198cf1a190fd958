/*
 * The Hilt base class casts its generated component to this type and calls inject on attach.
 */
package app.download2;

import cc.elrotia.app.ui.dialog.HomeMenuBottomSheetFragment;

public interface HomeMenuBottomSheetInjector {
   void inject(HomeMenuBottomSheetFragment fragment);
}
