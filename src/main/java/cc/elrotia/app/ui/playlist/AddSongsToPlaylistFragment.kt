/*
 * Builds the add-songs screen, binding each layout child by hand into a CheckableListItemBinding
 * and throwing if any is missing. onViewCreated wires the list adapter and click listeners, then
 * starts a device media load on IO for the playlist id from the navigation arguments and observes
 * the result. Each song check writes into mediaList and recomputes the select-all checkbox and the
 * enabled look of the title view. onCreateView must run before onViewCreated, onSongChecked or
 * updateSelectAllState, since those read binding with !!.
 */
package cc.elrotia.app.ui.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.download.glue.getDeviceMediaWithPlaylistCoroutine
import cc.elrotia.app.MainViewModel
import cc.elrotia.app.ui.download.DeviceFileViewModel
import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.vo.DeviceMedia
import cc.elrotia.audiodownloader.R
import app.trending.CheckableListItemBinding
import app.ui.library.AddSongsClickListener
import app.ui.library.AddSongsToPlaylistBaseFragment
import app.ui.library.AddSongsToPlaylistFragmentArgs
import app.ui.library.DeviceMediaAdapter
import app.ui.library.FocusChangeRunnable
import app.ui.listeners.FragmentObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddSongsToPlaylistFragment :
    AddSongsToPlaylistBaseFragment(R.layout.fragment_add_songs),
    DeviceMediaAdapter.OnSongCheckedListener {

    /**
     * Null until onCreateView succeeds; every use asserts it with !!, so earlier calls throw.
     */
    @JvmField
    var binding: CheckableListItemBinding? = null

    /**
     * NONE skips synchronization, so this must only be first read from one thread.
     */
    val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        findNavController()
    }

    /**
     * Scoped to the activity, so it is shared with the activity's other fragments.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    val deviceFileViewModel: DeviceFileViewModel by viewModels()

    val playlistViewModel: PlayListViewModel by viewModels()

    val navArgs: AddSongsToPlaylistFragmentArgs by navArgs()

    /**
     * The fragment registers itself at construction, so checkbox changes in rows reach
     * onSongChecked.
     */
    @JvmField
    val adapter = DeviceMediaAdapter().apply {
        listener = this@AddSongsToPlaylistFragment
    }

    @JvmField
    val mediaList = mutableListOf<DeviceMedia>()


    /**
     * isChecked only seeds selectAll, so if every item is already in the playlist the checkbox
     * simply takes isChecked. Example: two eligible items, one selected, isChecked true gives an
     * unchecked checkbox and a clickable title view.
     */
    fun updateSelectAllState(isChecked: Boolean) {
        var selectAll = isChecked

        // Items already in the playlist are left out, so they neither block select-all nor count
        // as a selection.
        val iterator = mediaList.filter { !it.isExistInPlaylist }.iterator()

        // selectAll stays true only if every item is selected; selected turns true once any item is
        var selected = false
        do {
            // Runs once, after the last item, applying both flags to the views.
            if (!iterator.hasNext()) {
                binding!!.checkBox.isChecked = selectAll
                if (selected) {
                    binding!!.titleView.apply {
                        isClickable = true
                        setBackgroundResource(R.drawable.bg_add_songs)
                    }
                } else {
                    binding!!.titleView.apply {
                        isClickable = false
                        setBackgroundResource(R.drawable.bg_add_songs_disabled)
                    }
                }
                return
            }

            val media = iterator.next()

            selectAll = selectAll && media.isSelected
            if (!selected && !media.isSelected) {
                selected = false
                continue
            }

            // Once any selected item is seen, selected stays true for the rest of the walk.
            selected = true

        } while (true)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Not attached here because the fragment returns the view and the framework attaches it.
        val view = layoutInflater.inflate(R.layout.fragment_add_songs, viewGroup, false)
        // Each child is looked up in turn; the first missing one ends the lookup with its id
        var id = R.id.checkbox_select_all
        run {
            val checkBox = ViewBindings.findChildViewById(view, R.id.checkbox_select_all) as CheckBox? ?: return@run
            id = R.id.fab_add
            val fabAdd = ViewBindings.findChildViewById(view, R.id.fab_add) as TextView? ?: return@run
            id = R.id.image_action
            val imageAction = ViewBindings.findChildViewById(view, R.id.image_action) as ImageView? ?: return@run
            id = R.id.img_error
            val imgError = ViewBindings.findChildViewById(view, R.id.img_error) as ImageView? ?: return@run
            id = R.id.layout_no_content
            val layoutNoContent =
                ViewBindings.findChildViewById(view, R.id.layout_no_content) as ConstraintLayout? ?: return@run
            id = R.id.layout_select_all
            val layoutSelectAll =
                ViewBindings.findChildViewById(view, R.id.layout_select_all) as LinearLayout? ?: return@run
            id = R.id.layout_toolbar
            val layoutToolbar = ViewBindings.findChildViewById(view, R.id.layout_toolbar) as LinearLayout? ?: return@run
            id = R.id.list
            val list = ViewBindings.findChildViewById(view, R.id.list) as RecyclerView? ?: return@run
            id = R.id.progress
            val progress = ViewBindings.findChildViewById(view, R.id.progress) as ProgressBar? ?: return@run
            id = R.id.text_add_song
            val textAddSong = ViewBindings.findChildViewById(view, R.id.text_add_song) as TextView? ?: return@run
            id = R.id.text_error_message1
            val textErrorMessage1 =
                ViewBindings.findChildViewById(view, R.id.text_error_message1) as TextView? ?: return@run
            id = R.id.text_error_message2
            val textErrorMessage2 =
                ViewBindings.findChildViewById(view, R.id.text_error_message2) as TextView? ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar? ?: return@run
            // Assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = CheckableListItemBinding(
                root, checkBox, fabAdd, imageAction, imgError,
                layoutNoContent, layoutSelectAll, layoutToolbar, list, progress, textAddSong,
                textErrorMessage1, textErrorMessage2, toolbar
            )
            // Returns from onCreateView itself, so reaching the throw below means one lookup
            // failed.
            return root
        }
        // The resource name of the failing id makes the message name the missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * i indexes mediaList directly, so it must match the adapter position or the write throws or
     * marks the wrong item.
     */
    override fun onSongChecked(i: Int, deviceMedia: DeviceMedia, isChecked: Boolean) {
    mediaList[i].isSelected = isChecked
        if (isChecked) {
            // Posted so the focus change runs after the list's current layout pass, not during it.
            binding!!.listView.post(FocusChangeRunnable(this, i))
        }
        updateSelectAllState(isChecked)
    }

    /**
     * Each click target gets the same listener type with its own integer, 0 to 3, to tell them
     * apart.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding!!.toolbar.setTitle(R.string.add_songs)
        binding!!.coverImage
            .setOnClickListener(AddSongsClickListener(this, 0))

        binding!!.listView.apply {
            adapter = this@AddSongsToPlaylistFragment.adapter
            // Lets RecyclerView skip a full relayout when adapter contents change.
            this.setHasFixedSize(true)
        }

        binding!!.checkBox
            .setOnClickListener(AddSongsClickListener(this, 1))

        binding!!.titleView.apply {
            setOnClickListener(AddSongsClickListener(this@AddSongsToPlaylistFragment, 2))
            // Starts disabled; updateSelectAllState enables it once at least one song is selected.
            isClickable = false
        }

        binding!!.subtitleView
            .setOnClickListener(AddSongsClickListener(this, 3))


        // Both values are read on the main thread before the IO launch. The job runs in the view
        // model's scope, so it survives view recreation and ends only when that view model is
        // cleared.
        val viewModel = deviceFileViewModel
        val playlistId = navArgs.playlistId
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            getDeviceMediaWithPlaylistCoroutine(this, false, viewModel, playlistId)
        }

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        deviceFileViewModel.deviceMedia.observe(viewLifecycleOwner, FragmentObserver(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
