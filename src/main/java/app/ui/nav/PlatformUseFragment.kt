/*
 * Builds the platform page by inflating its layout by hand and binding its children into a
 * ViewProvider. onCreateView looks up four images and four titles in a fixed order, moves on only
 * while each one is found, and throws if any is absent. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.ui.nav

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.trending.ViewProvider
import cc.elrotia.audiodownloader.R

class PlatformUseFragment : Fragment(R.layout.fragment_platform_use) {

    /**
     * Holds the binding built in onCreateView; it is null before the view exists and again after
     * onDestroyView.
     */
    private var binding: ViewProvider? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_platform_use, container, false)
        val rootView = view as NestedScrollView
        // Tracks the id being looked up so a missing view can be reported
        var missingId = R.id.platform_img_1
        val platformImg1 = ViewBindings.findChildViewById<View>(view, R.id.platform_img_1) as ImageView?
        if (platformImg1 != null) {
            // Each view that is found moves missingId to the next id before that id is looked up,
            // so after the first failed lookup missingId names exactly that view.
            missingId = R.id.platform_img_2
            val platformImg2 = ViewBindings.findChildViewById<View>(view, R.id.platform_img_2) as ImageView?
            if (platformImg2 != null) {
                missingId = R.id.platform_img_3
                val platformImg3 = ViewBindings.findChildViewById<View>(view, R.id.platform_img_3) as ImageView?
                if (platformImg3 != null) {
                    missingId = R.id.platform_img_4
                    val platformImg4 = ViewBindings.findChildViewById<View>(view, R.id.platform_img_4) as ImageView?
                    if (platformImg4 != null) {
                        missingId = R.id.platform_title_1
                        val platformTitle1 = ViewBindings.findChildViewById<View>(view, R.id.platform_title_1) as TextView?
                        if (platformTitle1 != null) {
                            missingId = R.id.platform_title_2
                            val platformTitle2 = ViewBindings.findChildViewById<View>(view, R.id.platform_title_2) as TextView?
                            if (platformTitle2 != null) {
                                missingId = R.id.platform_title_3
                                val platformTitle3 = ViewBindings.findChildViewById<View>(view, R.id.platform_title_3) as TextView?
                                if (platformTitle3 != null) {
                                    missingId = R.id.platform_title_4
                                    val platformTitle4 = ViewBindings.findChildViewById<View>(view, R.id.platform_title_4) as TextView?
                                    if (platformTitle4 != null) {
                                        // The scroll view is passed twice, once as the root and
                                        // once as its own field; this point is reached only when
                                        // all eight lookups succeeded.
                                        val created = ViewProvider(
                                            rootView, rootView, platformImg1, platformImg2, platformImg3,
                                            platformImg4, platformTitle1, platformTitle2, platformTitle3,
                                            platformTitle4
                                        )
                                        binding = created
                                        return created.root as View
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if platform_title_3 is absent, missingId still holds its id and the message
        // ends with its full resource name in package:id/platform_title_3 form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from referencing the destroyed view
        // hierarchy while it sits on the back stack.
        binding = null
    }
}
