/*
 * Callback contract that hands an implementer a download fragment instance.
 */
package app.download.glue;

import cc.elrotia.app.ui.download.DownloadFragment;

public interface DownloadFragmentCallback {
    void onDownloadFragmentReady(DownloadFragment downloadFragment);
}
