/*
 * Shows a bottom-sheet dialog for creating a playlist: it inflates the layout, binds its views by
 * hand into a DialogCreatePlaylistBinding, then hands user input to helper objects that each
 * receive this fragment. Typing in the name field goes to PlaylistNameWatcher, and the clear,
 * create and cancel buttons share PlaylistDialogClickListener, told apart by the codes 0, 1 and 2.
 * Status changes from the view model reach FragmentObserver. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated relies on it having been set first.
 */
package cc.elrotia.app.ui.playlist.dialog

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.audiodownloader.R
import dialogbinding.DialogCreatePlaylistBinding
import app.ui.listeners.FragmentObserver
import playlistdialog.HiltBottomSheetFragment
import playlistdialog.PlaylistDialogClickListener
import playlistdialog.PlaylistNameWatcher
import app.download.showKeyboard

class CreatePlaylistDialogFragment : HiltBottomSheetFragment() {

    companion object

    val viewModel: PlayListViewModel by viewModels()
    /**
     * Null before onCreateView and after onDestroyView, so each binding!! outside that window
     * throws.
     */
    @JvmField
    var binding: DialogCreatePlaylistBinding? = null
    val maxNameLength = 100
    var playlistName = ""

    var savedState = 0

    var pendingState = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because a DialogFragment reads it when it builds its
        // dialog, which happens after onCreate.
        setStyle(
            STYLE_NORMAL,
            R.style.DownloadViaDialogStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_create_playlist, container, false)
        // Id of the view that is looked up next, reported if it is missing
        var missingId = R.id.btn_cancel
        // Each lookup sets missingId before it runs, so a null result leaves that id behind when
        // return@run exits the block. For example, a layout without btn_create ends with missingId
        // set to R.id.btn_create, and the exception names that resource.
        run {
            val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel) ?: return@run
            missingId = R.id.btn_clear
            val btnClear = ViewBindings.findChildViewById<ImageButton>(view, R.id.btn_clear) ?: return@run
            missingId = R.id.btn_create
            val btnCreate = ViewBindings.findChildViewById<TextView>(view, R.id.btn_create) ?: return@run
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) ?: return@run
            missingId = R.id.edit_name
            val editName = ViewBindings.findChildViewById<EditText>(view, R.id.edit_name) ?: return@run
            missingId = R.id.image_error
            val imageError = ViewBindings.findChildViewById<ImageView>(view, R.id.image_error) ?: return@run
            missingId = R.id.layout_error
            val layoutError = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_error) ?: return@run
            missingId = R.id.layout_title
            val layoutTitle = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_title) ?: return@run
            missingId = R.id.text_error
            val textError = ViewBindings.findChildViewById<TextView>(view, R.id.text_error) ?: return@run
            missingId = R.id.tv_playlist_name_count
            val tvPlaylistNameCount =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_playlist_name_count) ?: return@run
            // The cast requires the inflated root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            binding = DialogCreatePlaylistBinding(
                view as ConstraintLayout,
                btnCancel,
                btnClear,
                btnCreate,
                divider,
                editName,
                imageError,
                layoutError,
                layoutTitle,
                textError,
                tvPlaylistNameCount
            )
            // This returns from onCreateView itself, so the exception below is reached only when
            // some view was missing.
            return binding!!.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** Closes the dialog once the playlist is made. */
    fun dismissDialog() = dismiss()

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view tree while the fragment itself may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logEvent("create_pop")
        // A tap outside the sheet does not close the dialog.
        dialog?.setCanceledOnTouchOutside(false)

        // Code 0 marks the clear button, 1 the create button and 2 the cancel button, all through
        // the same listener class.
        binding!!.btnClear.setOnClickListener(PlaylistDialogClickListener(this,0))
        // The watcher is attached before focus is requested, so it sees every edit the user makes.
        binding!!.editName.addTextChangedListener(PlaylistNameWatcher(this))
        binding!!.editName.apply {
            requestFocus()
            showKeyboard(requireActivity(), this)
        }
        binding!!.btnCreate.setOnClickListener(PlaylistDialogClickListener(this,1))
        binding!!.btnCancel.setOnClickListener(PlaylistDialogClickListener(this,2))

        // Observing with viewLifecycleOwner ties the observation to the view, so status updates
        // stop when the view is torn down.
        viewModel.getStatus().observe(viewLifecycleOwner, FragmentObserver(this))
    }

    /**
     * Callback that receives the PlaylistEntity produced by this dialog.
     */
    interface PlaylistCreatedListener {
        fun onPlaylistCreated(create: PlaylistEntity)
    }

    @JvmField
    var listener: PlaylistCreatedListener? = null
}
