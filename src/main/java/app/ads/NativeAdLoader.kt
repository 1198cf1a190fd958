/*
 * Requests a native ad from a list of ad unit IDs and moves to the next ID when a request fails.
 * loadNativeAd calls itself with startIndex + 1 from its failure callback, so the caller hears of
 * the first success or, after the last ID, the final error. loadNativeAdFromFragment gets the
 * fragment's activity and starts the same chain.
 */
package app.ads

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Loads native ads from AdMob.
 * can tries alternative ad units if first fails.
 * */


object NativeAdLoader {



    @JvmStatic
    fun loadNativeAd(
        activity: Activity,
        nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener?,
        adFailListener: AdListener?,
        adIdList: List<String>,
        startIndex: Int
    ) {

        if("onlineGoogleFull" != "online") return

        // Throws IndexOutOfBoundsException when the list is empty or startIndex is out of range,
        // before any request is built.
        val currentAdId = adIdList[startIndex]

        val loader = AdLoader.Builder(activity, currentAdId)
            .forNativeAd { nativeAd ->
                if (activity.isDestroyed) {
                    // An ad that arrives after its activity is destroyed is released here and
                    // never reaches the listener.
                    nativeAd.destroy()
                    return@forNativeAd
                }
                nativeAdLoadedListener?.onNativeAdLoaded(nativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Example with three IDs from index 0: failures at indexes 0 and 1 retry with
                    // 1 and 2; at index 2, 3 < 3 is false, so adFailListener gets only the last
                    // error.
                    if (startIndex + 1 < adIdList.size) {
                        loadNativeAd(activity, nativeAdLoadedListener, adFailListener, adIdList, startIndex + 1)
                    } else {
                        // all ad units failed
                        adFailListener?.onAdFailedToLoad(adError)
                    }


                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .build()


        // Create ad request with test device
        val adRequest = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()

        loader.loadAd(adRequest)
    }

    @JvmStatic
    fun loadNativeAdFromFragment(
        fragment: Fragment,
        listener: NativeAd.OnNativeAdLoadedListener?,
        adFailListener: AdListener?,
        adIdList: List<String>,
        startIndex: Int = 0
    ) {
        // When the fragment has no activity, this is null, so nothing is requested and neither
        // listener is called.
        fragment.activity?.let { activity ->
            loadNativeAd(activity, listener, adFailListener, adIdList, startIndex)
        }
    }
}
