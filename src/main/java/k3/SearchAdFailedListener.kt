package k3

import android.view.View
import cc.elrotia.app.ui.search.SearchFragment

class SearchAdFailedListener(
    private val fragment: SearchFragment
) : p8.b_2() {
    /**
     * Any load error hides the ad slot. The error is not inspected.
     */
    override fun c(adError: p8.k_2) {
        val adView = fragment.binding!!.layoutAd
        adView.setVisibility(View.GONE)
    }
}
