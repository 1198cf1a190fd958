/*
 * Puts a newly loaded native ad into SearchFragment's ad template view, styled with a white main
 * background, and then makes that view visible.
 */
package k3

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.nativead.NativeAd
import cc.elrotia.app.ui.search.SearchFragment
import cc.elrotia.audiodownloader.R

class SearchAdLoadedListener(
    private val fragment: SearchFragment
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // An ad that arrives after the fragment is no longer added is destroyed at once, since
        // this path never displays it.
        if (!fragment.isAdded()) {
            nativeAd.destroy()
        } else {
            val style = NativeTemplateStyle()
            style.mainBackgroundColor = ColorDrawable(fragment.resources.getColor(R.color.white))

            val adView = fragment.binding!!.layoutAd
            adView.setStyles(style)
            adView.setNativeAd(nativeAd)

            val visibleAdView = fragment.binding!!.layoutAd
            visibleAdView.setVisibility(View.VISIBLE)
        }
    }
}
