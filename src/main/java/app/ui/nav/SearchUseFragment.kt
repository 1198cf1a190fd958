/*
 * Builds the search page by inflating its layout and binding three images and three titles into an
 * ItemMusicPlaylistBinding, throwing if any of them is absent. Once the view exists, onViewCreated
 * hides the third title and the third image. The binding is set in onCreateView and cleared in
 * onDestroyView, so it is valid only while the view is alive.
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
import app.trending.ItemMusicPlaylistBinding
import cc.elrotia.audiodownloader.R

class SearchUseFragment : Fragment(R.layout.fragment_search_use) {

    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    private var binding: ItemMusicPlaylistBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search_use, container, false)
        val rootView = view as NestedScrollView
        // Tracks the id being looked up so a missing view can be reported
        var missingId = R.id.search_download_img_1
        val searchDownloadImg1 = ViewBindings.findChildViewById<View>(view, R.id.search_download_img_1) as ImageView?
        if (searchDownloadImg1 != null) {
            missingId = R.id.search_download_img_2
            val searchDownloadImg2 = ViewBindings.findChildViewById<View>(view, R.id.search_download_img_2) as ImageView?
            if (searchDownloadImg2 != null) {
                missingId = R.id.search_download_img_3
                val searchDownloadImg3 = ViewBindings.findChildViewById<View>(view, R.id.search_download_img_3) as ImageView?
                if (searchDownloadImg3 != null) {
                    missingId = R.id.search_download_title_1
                    val searchDownloadTitle1 = ViewBindings.findChildViewById<View>(view, R.id.search_download_title_1) as TextView?
                    if (searchDownloadTitle1 != null) {
                        missingId = R.id.search_download_title_2
                        val searchDownloadTitle2 = ViewBindings.findChildViewById<View>(view, R.id.search_download_title_2) as TextView?
                        if (searchDownloadTitle2 != null) {
                            // The third title uses the id search_title_3, not the
                            // search_download_title pattern of the first two, so the layout must
                            // define it under that name.
                            missingId = R.id.search_title_3
                            val searchTitle3 = ViewBindings.findChildViewById<View>(view, R.id.search_title_3) as TextView?
                            if (searchTitle3 != null) {
                                val created = ItemMusicPlaylistBinding(
                                    rootView, rootView, searchDownloadImg1, searchDownloadImg2,
                                    searchDownloadImg3, searchDownloadTitle1, searchDownloadTitle2,
                                    searchTitle3
                                )
                                binding = created
                                return created.root as View
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view, for example
        // search_download_img_2 when the second image is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The assertion holds because onCreateView either stored a binding or threw, and
        // onViewCreated runs only after a view was returned.
        val binding = binding!!
        if ("online" == "online") {
            // GONE also removes both views from the layout, so the page shows only the first two
            // entries.
            binding.searchTitle3.visibility = View.GONE
            binding.searchDownloadImg3.visibility = View.GONE
        }
    }
}
