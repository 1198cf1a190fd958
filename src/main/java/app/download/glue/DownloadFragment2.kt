/*
 * Shows a list screen with an empty state and a play-all button, and wires its toolbar to
 * navigation. onCreateView inflates the layout by hand and binds twelve child views plus the root
 * into a MusicPlaylistBinding. Every other member reads that binding with !!, so it may only be
 * used after onCreateView has returned normally. The empty-view and play-all-count helpers post
 * their view changes to the main dispatcher on the fragment's lifecycle scope and drop them when
 * the fragment is detached. Playback goes through the activity-scoped main view model.
 */
package app.download.glue

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import timber.log.Timber
import app.media.toSong
import app.trending.MusicPlaylistBinding
import cc.elrotia.app.MainViewModel
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.audiodownloader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class DownloadFragment2 : Fragment(R.layout.fragment_download) {
    /**
     * Set once onCreateView finds all views and never cleared here, so it stays null only if that
     * lookup threw.
     */
    @JvmField var binding: MusicPlaylistBinding? = null
    /**
     * Scoped to the activity, so the same instance is shared with the activity and any other
     * fragment that asks for it there; the other two view models live only as long as this
     * fragment.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    val downloadViewModel: DownloadViewModel by viewModels()
    val playListViewModel by viewModels<PlayListViewModel>()
    /**
     * NONE skips locking, so it must only be read from the main thread, and the first read must
     * come after the fragment sits in a navigation host, or findNavController throws.
     */
    val navController by lazy(LazyThreadSafetyMode.NONE) {
        findNavController()
    }

    /**
     * Passing true shows only the no-content layout and hides the list and both play-all views;
     * false does the reverse, so the two states never show together.
     */
    fun handleEmptyView(show: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The launched block can run after the fragment has left its activity, so it checks
            // again before touching views.
            if (activity != null && isAdded) {
                if (show) {
                    binding!!.layoutNoContent.visibility = View.VISIBLE
                    binding!!.list.visibility = View.GONE
                    binding!!.layoutPlayAll.visibility = View.GONE
                    binding!!.btnPlayAll.visibility = View.GONE
                } else {
                    binding!!.layoutNoContent.visibility = View.GONE
                    binding!!.list.visibility = View.VISIBLE
                    binding!!.layoutPlayAll.visibility = View.VISIBLE
                    binding!!.btnPlayAll.visibility = View.VISIBLE
                }
            } else {
                Timber.d("fragment is detach")
            }
        }
    }


    /**
     * The file path becomes the media id and webUrl the display description, empty by default;
     * index is handed unchanged to the view model.
     */
    fun playMusicFile(filePath: String, index: Int, webUrl: String = "") {
        Timber.d("playMusicFile filePath:$filePath")
        val builder = MediaMetadataCompat.Builder()
        builder.putString(
            MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, webUrl
        )
        builder.putString(
            MediaMetadataCompat.METADATA_KEY_MEDIA_ID, filePath
        )
        // toSong yields a nullable result; when it is null nothing is played and the view model is
        // left untouched.
        val song = builder.build().toSong()
        song?.let {
            mainViewModel.apply {
                // Marked initialized before the play call, so that call already sees the flag set.
                initialized = true
                playOrToggleSongWithPlayMode(it, index)
            }
        }
    }

    /**
     * For a size of 5 the button reads the play_all string followed by " (5)".
     */
    fun showPlayListSize(size: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (activity != null && isAdded) {
                try {
                    binding!!.btnPlayAll.text = getString(R.string.play_all) + " ($size)"
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                Timber.d("fragment is detach")
            }
        }
    }

    /**
     * Each lookup runs only if the one before it succeeded; the first view that is not found stops
     * the chain, and its ID is what gets reported.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_download, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.btn_play_all
        val btnPlayAll = ViewBindings.findChildViewById<TextView>(view, R.id.btn_play_all)
        if (btnPlayAll != null) {
            missingId = R.id.img_error
            val imgError = ViewBindings.findChildViewById<ImageView>(view, R.id.img_error)
            if (imgError != null) {
                missingId = R.id.layout_no_content
                val layoutNoContent =
                    ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_no_content)
                if (layoutNoContent != null) {
                    missingId = R.id.layout_play_all
                    val layoutPlayAll =
                        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_play_all)
                    if (layoutPlayAll != null) {
                        missingId = R.id.layout_toolbar
                        val layoutToolbar =
                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_toolbar)
                        if (layoutToolbar != null) {
                            missingId = R.id.list
                            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
                            if (list != null) {
                                missingId = R.id.progress
                                val progress =
                                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.progress)
                                if (progress != null) {
                                    missingId = R.id.swipe
                                    val swipe =
                                        ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe)
                                    if (swipe != null) {
                                        missingId = R.id.text_error_message1
                                        val textErrorMessage1 =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.text_error_message1)
                                        if (textErrorMessage1 != null) {
                                            missingId = R.id.text_error_message2
                                            val textErrorMessage2 =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.text_error_message2)
                                            if (textErrorMessage2 != null) {
                                                missingId = R.id.text_goto_home
                                                val textGotoHome =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.text_goto_home)
                                                if (textGotoHome != null) {
                                                    missingId = R.id.toolbar
                                                    val toolbar =
                                                        ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                                    if (toolbar != null) {
                                                        // The inflated root is cast to ConstraintLayout, so
                                                        // a layout with a different root type throws
                                                        // ClassCastException here instead of the
                                                        // missing-view error.
                                                        binding = MusicPlaylistBinding(
                                                            view as ConstraintLayout, btnPlayAll, imgError,
                                                            layoutNoContent, layoutPlayAll, layoutToolbar, list,
                                                            progress, swipe, textErrorMessage1, textErrorMessage2,
                                                            textGotoHome, toolbar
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
                    }
                }
            }
        }
        // Reached only when some view was null; missingId then holds that view's ID, and its full
        // resource name goes into the thrown message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView release it while the fragment itself may be
        // kept.
        binding!!.list.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Define Top Level Destinations
        fun NavController.getTopLevelDestinations(): MutableSet<Int> {
            // Starts at the root graph and keeps following start destinations through nested
            // graphs until it reaches a destination that is not a graph; the !! throws if a
            // graph's start destination id is not among its nodes.
            var startDestination: NavDestination = graph
            while (startDestination is NavGraph) {
                startDestination = startDestination.findNode(startDestination.startDestination)!!
            }

            // Holds exactly one id, that innermost start destination, so the toolbar treats only
            // that screen as top level and shows an Up button on every other one.
            val topLevelDestinations = HashSet<Int>()
            topLevelDestinations.add(startDestination.id)
            return topLevelDestinations
        }

        val appBarConfiguration =
            AppBarConfiguration(
                /*topLevelDestinationIds =*/ navController.getTopLevelDestinations()
            )

        // Lets the toolbar title and Up button follow the current destination of navController.
        binding!!.toolbar.setupWithNavController(navController, appBarConfiguration)
    }
}
