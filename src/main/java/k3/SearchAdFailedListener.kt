/*
 * Hides SearchFragment's ad container when its ad fails to load.
 */
package k3

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import cc.elrotia.app.ui.search.SearchFragment

class SearchAdFailedListener(
    private val fragment: SearchFragment
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        val adView = fragment.binding!!.layoutAd
        // GONE rather than INVISIBLE, so the empty container takes no layout space.
        adView.setVisibility(View.GONE)
    }
}
