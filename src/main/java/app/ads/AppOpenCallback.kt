package app.ads

import cc.elrotia.app.advertisement.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Full-screen callback that sets isShowingAd on the given AppOpenManager when the ad is shown.
 */
class AppOpenCallback(private val appOpenManager: AppOpenManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        throw NullPointerException()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        throw NullPointerException()
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        appOpenManager.isShowingAd = true
        throw NullPointerException()
    }
}
