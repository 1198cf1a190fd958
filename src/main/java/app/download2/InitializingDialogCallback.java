/*
 * Single-method callback that is handed the initializing dialog fragment instance.
 */
package app.download2;

import cc.elrotia.app.ui.dialog.InitializingDialogFragment;

public interface InitializingDialogCallback {

    void onInitializing(InitializingDialogFragment dialog);
}
