/*
 * Shows the about screen. It inflates its layout by hand, wraps four required child views in an
 * ItemViewHolder, links the toolbar to the navigation controller and fills in the version text.
 * The holder is set in onCreateView, read with non-null assertions in onViewCreated and cleared in
 * onDestroyView, so those callbacks must run in that order.
 */
package cc.elrotia.app.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import app.trending.ItemViewHolder
import cc.elrotia.audiodownloader.R

class AboutFragment : Fragment(R.layout.fragment_about) {

    /**
     * Non-null only between onCreateView and onDestroyView, and onViewCreated relies on that.
     */
    private var binding: ItemViewHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Because onCreateView is overridden, this inflation builds the view, not the layout id
        // given to the constructor. attachToRoot is false because the container attaches the
        // returned view.
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // Look up each required view; the id is kept so a missing one can be reported
        var id = R.id.guideline
        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
        if (guideline != null) {
            id = R.id.image_logo
            val imageLogo = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.image_logo)
            if (imageLogo != null) {
                id = R.id.text_version
                val textVersion = ViewBindings.findChildViewById<TextView>(view, R.id.text_version)
                if (textVersion != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        // Reached only when all four lookups succeed. The root is cast to
                        // ConstraintLayout, so any other root type throws here.
                        binding = ItemViewHolder(
                            view as ConstraintLayout,
                            guideline,
                            imageLogo,
                            textVersion,
                            toolbar
                        )
                        return binding!!.root
                    }
                }
            }
        }
        // Reports the first id that was not found. For example, it reports R.id.text_version when
        // the guideline and logo exist but the version text does not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val controller = findNavController()
        // The graph's start destination is the only top-level destination, so the toolbar shows an
        // up arrow on any other destination.
        val appBarConfiguration = AppBarConfiguration(controller.graph)
        binding!!.toolbar.setupWithNavController(controller, appBarConfiguration)
        val context = requireContext()
        // The fixed suffix, with its leading space, is appended directly to the label from
        // R.string.version.
        val versionName = context.getString(R.string.version) + " V1.1.1_google"
        binding!!.textVersion.text = versionName
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
