package k3

import android.graphics.drawable.ColorDrawable
import android.view.View
import cc.elrotia.app.ui.search.Search2Fragment
import cc.elrotia.audiodownloader.R

/**
 * Shows the loaded native ad in the fragment's ad slot.
 */
class Search2AdLoadedListener(
    private val fragment: Search2Fragment
) : a9.b_2.c_2 {
    override fun a(nativeAd: a9.b_2) {
        // When b0() is false the ad goes to a() and the slot stays unchanged.
        if (!fragment.b0()) {
            nativeAd.a()
        } else {
            val style = j6.a_2()
            style.a = ColorDrawable(fragment.U().getColor(R.color.white))

            // Binding must still be set here; a null binding throws.
            val adView = fragment.binding!!.layoutAd
            adView.setStyles(style)
            adView.setNativeAd(nativeAd)

            val visibleAdView = fragment.binding!!.layoutAd
            visibleAdView.setVisibility(View.VISIBLE)
        }
    }
}
