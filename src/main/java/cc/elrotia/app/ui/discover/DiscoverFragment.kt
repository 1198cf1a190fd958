/*
 * Shows the discover screen: the layout's children are looked up by hand and wrapped in a
 * FragmentDiscoverBinding, then onViewCreated sets up a vertical list backed by a HomeAdapter. It
 * also shows the progress view, observes the view model's categoryResult through FragmentObserver
 * and asks the view model to load the music categories. The binding field is set in onCreateView
 * and cleared in onDestroyView, so every binding!! access is valid only between those two calls.
 * onResume and onPause bracket the page for MobclickAgent page tracking under one fixed name.
 */
package cc.elrotia.app.ui.discover

import app.music.HomeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import base.BaseFragment
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel
import cc.elrotia.audiodownloader.R
import com.umeng.analytics.MobclickAgent
import databinding.FragmentDiscoverBinding
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentObserver
import model.HomeMusicItem
import androidx.viewbinding.ViewBindings

class DiscoverFragment : BaseFragment(R.layout.fragment_discover) {

    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that window with
     * binding!! throws.
     */
    @JvmField
    var binding: FragmentDiscoverBinding? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException
     * because it is lateinit.
     */
    lateinit var homeMusicAdapter: HomeAdapter

    @JvmField
    var items: ArrayList<HomeMusicItem> = arrayListOf()

    /**
     * Scoped to this fragment and created lazily on first access, so it survives view recreation
     * but not removal of the fragment.
     */
    val viewModel: HomeMusicViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_discover, container, false)
        // look up every required child view; id holds the first one that is missing
        var id = R.id.img_error
        val imgError = ViewBindings.findChildViewById(view, id) as ImageView?
        if (imgError != null) {
            id = R.id.layout_network_error
            val layoutNetworkError = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
            if (layoutNetworkError != null) {
                id = R.id.list
                val list = ViewBindings.findChildViewById(view, id) as RecyclerView?
                if (list != null) {
                    id = R.id.progress
                    val progress = ViewBindings.findChildViewById(view, id) as RelativeLayout?
                    if (progress != null) {
                        id = R.id.text_error_message1
                        val textErrorMessage1 = ViewBindings.findChildViewById(view, id) as TextView?
                        if (textErrorMessage1 != null) {
                            id = R.id.text_error_message2
                            val textErrorMessage2 = ViewBindings.findChildViewById(view, id) as TextView?
                            if (textErrorMessage2 != null) {
                                id = R.id.text_refresh
                                val textRefresh = ViewBindings.findChildViewById(view, id) as TextView?
                                if (textRefresh != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById(view, id) as Toolbar?
                                    if (toolbar != null) {
                                        // Reached only when all eight children were found; the
                                        // root must be a ConstraintLayout, otherwise this cast
                                        // throws ClassCastException.
                                        binding = FragmentDiscoverBinding(
                                            view as ConstraintLayout, imgError, layoutNetworkError, list,
                                            progress, textErrorMessage1, textErrorMessage2, textRefresh, toolbar
                                        )
                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; id still names the first missing view, so if only
        // the list is absent, id is R.id.list and the message carries that resource's name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter first makes the RecyclerView unregister its observer from the
        // adapter before the binding reference is dropped.
        binding!!.list.adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The page name must match the one passed to onPageStart so the tracker pairs the two
        // calls.
        MobclickAgent.onPageEnd("DiscoverFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("DiscoverFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logEvent("discover")
        binding!!.toolbar.setTitle(R.string.title_discover)
        binding!!.textRefresh.setOnClickListener(FragmentClickListener(this))

        val list = binding!!.list
        homeMusicAdapter = HomeAdapter()
        list.layoutManager = LinearLayoutManager(requireContext()).apply {
            setOrientation(LinearLayoutManager.VERTICAL)
        }
        list.adapter = homeMusicAdapter

        // Made visible before the request below starts.
        binding!!.progress.setVisibility(View.VISIBLE)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed, in
        // step with the binding being cleared.
        viewModel.categoryResult.observe(viewLifecycleOwner, FragmentObserver(this))
        // Started after the observer is registered, so the result is delivered to it.
        viewModel.getMusicCategory()
    }

    companion object {

        const val START_INDEX = 0
    }
}
