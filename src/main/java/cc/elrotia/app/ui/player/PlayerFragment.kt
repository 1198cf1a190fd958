/*
 * Shows a full-screen player dialog that mirrors the shared playback state and sends the user's
 * taps to the music service. onViewCreated registers observers on the view models and the playlist
 * source, and attaches click and seek listeners. The observers and listeners live in helper
 * classes that take this fragment and an integer code. The fields currentSong, playlistSongs,
 * isFavorite and updatesProgress hold state shared between those helpers and the update methods
 * here. Views are reached only through the binding, so view work must happen between onCreateView
 * and onDestroyView.
 */
package cc.elrotia.app.ui.player

import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import cc.elrotia.app.MainViewModel
import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.app.vo.Song
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import cc.elrotia.audiodownloader.databinding.FragmentPlayerBinding
import cc.elrotia.audiodownloader.databinding.ItemNewSongsToastBinding

import app.player.tasks.BaseFragment
import app.player.tasks.DynamicLinkListener
import app.player.tasks.LoadPlaylistTask
import app.player.tasks.PlayerClickListener
import app.player.tasks.PlayerObserver
import app.player.tasks.ShortLinkTask
import app.player.tasks.ToggleFavoriteTask

import app.download.DebouncedClickListener
import app.download.buildShareLink
import app.download.dpToPx
import app.download.isNetworkAvailable
import app.download.loadThumbnail
import app.download.setDebouncedClickListener
import app.download.shareAudioFile
import app.download.toThumbnailUrl
import app.repository.PreferencesStore
import app.repository.UpdateViewModel
import app.playback.DeviceMusicSource
import app.playback.DownloadMusicSource
import app.playback.PlayListMusicSource
import ui.arrowtoast.ArrowToast
import analytics.Analytics
import app.util.showToast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.umeng.analytics.MobclickAgent

import jp.wasabeef.glide.transformations.BlurTransformation

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Calls setStyle and uses dialog, so the base class behaves as a DialogFragment, and the player is
 * shown as a full-screen dialog.
 */
class PlayerFragment : BaseFragment() {

    private var _binding: FragmentPlayerBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * playerViewModel is scoped to this fragment, while mainViewModel is shared with the host
     * activity, so the activity and other screens see the same songs, modes and service
     * connection.
     */
    val playerViewModel: PlayerViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    // Song and playback state
    var currentSong: Song? = null
    var playbackState: PlaybackStateCompat? = null

    /**
     * Cleared while the user drags the seek bar, and set back once the seek has been sent.
     */
    var updatesProgress = true

    /**
     * Scoped to this fragment through viewModels(), so it is a separate instance from any
     * activity-scoped one.
     */
    val playListViewModel: PlayListViewModel by viewModels()

    /**
     * These lateinit fields must be assigned before onViewCreated runs. subscribeToObservers reads
     * playListMusicSource, the share handler reads remoteConfigRepository and the toggles read
     * pref; an unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var remoteConfigRepository: UpdateViewModel
    lateinit var pref: PreferencesStore
    lateinit var dataSource: DownloadMusicSource
    lateinit var playListMusicSource: PlayListMusicSource
    lateinit var appSettings: DeviceMusicSource
    var playlist: PlaylistEntity? = null

    /**
     * A song counts as favorite when any entry's id equals its mediaId. The list starts empty, so
     * no song is favorite until it is filled.
     */
    var playlistSongs: MutableList<SongEntity> = ArrayList()

    /**
     * Holds the result of the last updateFavoriteState call.
     */
    var isFavorite: Boolean = false

    /**
     * Builds an arrow popup anchored to the favorite icon, with a 300 ms fade-out as its exit
     * animator, then shows it directly through its dialog. Call it only while the binding is
     * valid.
     */
    fun showAddFavoriteToast() {
        val toastBinding = ItemNewSongsToastBinding.inflate(LayoutInflater.from(requireContext()))
        toastBinding.textToast.text = getString(R.string.add_to_my_favorite)
        val toast = ArrowToast(requireActivity())
        toast.contentView = toastBinding.root
        toast.setArrowDirection(0)
        toast.container?.setPadding(dpToPx(24), dpToPx(12), dpToPx(24), dpToPx(12))
        toast.touchOutsideDismiss = true
        toast.rootView.setOnTouchListener(toast.outsideTouchListener)
        toast.setCancelable(false)
        val fadeOut = ObjectAnimator.ofFloat(
            toast.rootView.findViewById(R.id.rlParentForAnimate),
            "alpha", 1.0f, 0.0f
        ).setDuration(300)
        toast.exitAnimators.add(fadeOut)
        toast.setAnchorView(binding.imageFavorite)
        toast.handler.sendEmptyMessageDelayed(1, 10000L)
        val toastDialog = toast.dialog
        // Without a dialog, nothing is shown and the toast is left configured but unused.
        if (toastDialog != null) {
            // Throws a RuntimeException when no content view is set.
            if (toast.contentView == null) {
                throw RuntimeException("\u60a8\u662f\u5426\u672a\u8c03\u7528setLayout()\u6216\u8005setLayoutResourceId()\u65b9\u6cd5\u6765\u8bbe\u7f6e\u8981\u663e\u793a\u7684\u5185\u5bb9\u5462\uff1f")
            }
            // Removes earlier children so the container holds only this content view.
            if (toast.container.childCount > 0) {
                toast.container.removeAllViews()
            }
            toast.container.addView(toast.contentView)
            Timber.d("show() called")
            toastDialog.show()
            // Enter animators run together, and only when both the set and a non-empty list exist.
            val animatorSet = toast.animatorSet
            if (animatorSet != null) {
                val enterAnimators = toast.enterAnimators
                if (enterAnimators != null && enterAnimators.size > 0) {
                    animatorSet.playTogether(enterAnimators)
                    animatorSet.start()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the full-screen theme to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenWhiteDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the fragment manager attaches
        // it.
        _binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume, and the page name must match in both calls.
        MobclickAgent.onPageEnd("PlayerFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PlayerFragment")
    }

    /**
     * Formats a position in milliseconds as minutes and seconds. The UTC zone keeps the local
     * offset out of the result, so 83000 gives "01:23". Only minutes and seconds are shown, so
     * 3600000 gives "00:00".
     */
    fun updateCurrentTime(position: Long) {
        binding.textCurrentTime.text = SimpleDateFormat("mm:ss", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(position)
    }

    fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            binding.imageFavorite.setImageResource(R.drawable.ic_player_add_favorite)
        } else {
            binding.imageFavorite.setImageResource(R.drawable.ic_player_remove_favorite)
        }
    }

    /**
     * Resets the flag, then scans every entry in playlistSongs. With a null song, or no matching
     * id, the flag stays false. The icon is refreshed in every case.
     */
    fun updateFavoriteState(mediaItem: Song?) {
        isFavorite = false
        mediaItem?.let {
            playlistSongs.forEach { item ->
                if (item.id == mediaItem.mediaId) isFavorite = true
            }
        }
        updateFavoriteIcon(isFavorite)
    }

    /**
     * A null song changes nothing, so the previous title and images stay on screen. Selecting the
     * title lets a marquee-ellipsized TextView scroll.
     */
    fun updateTitleAndSongImage(mediaItem: Song?) {
        Timber.i("updateTitleAndSongImage: ${mediaItem?.title}")
        mediaItem?.let {
            binding.textTitle.text = it.title
            binding.textTitle.isSelected = true
            loadThumbnail(binding.imageCover,
                it.imageUrl,
                it.songUrl,
                R.drawable.img_player_default
            )
            // Blurred background, falling back to the thumbnail derived from the song url
            val background = binding.imageBackground
            // Both the image and its fallback use a blur of radius 25 with a sampling factor of 3.
            // The fallback request runs only when the first load fails.
            Glide.with(background)
                .load(it.imageUrl)
                .apply(RequestOptions().transform(BlurTransformation(25, 3)))
                .error(
                    Glide.with(background)
                        .load(toThumbnailUrl(it.songUrl))
                        .apply(RequestOptions().transform(BlurTransformation(25, 3)))
                )
                .into(background)
        }
    }

    /**
     * Sets the window animation, subscribes the observers, wires every control and logs the
     * scene-show event once per view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setWindowAnimations(R.style.PlayerDialogAnimation)

        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Each one gets this fragment and a distinct code from 0 to 7.
        fun subscribeToObservers() {
            Timber.i("subscribeToObservers")

            playListMusicSource.whenReady(LoadPlaylistTask(this))
            playListViewModel.favoritePlaylist.observe(viewLifecycleOwner, PlayerObserver(this, 0))
            // The observer is registered first, and then the favorite playlist load is requested.
            playListViewModel.getFavoritePlaylistEntity()

            mainViewModel.songs.observe(viewLifecycleOwner, PlayerObserver(this, 1))
            mainViewModel.mediaMetadata.observe(viewLifecycleOwner, PlayerObserver(this, 2))
            playerViewModel.playbackState.observe(viewLifecycleOwner, PlayerObserver(this, 3))
            playerViewModel.duration.observe(viewLifecycleOwner, PlayerObserver(this, 4))
            playerViewModel.position.observe(viewLifecycleOwner, PlayerObserver(this, 5))
            mainViewModel.shuffleMode.observe(viewLifecycleOwner, PlayerObserver(this, 6))
            mainViewModel.repeatMode.observe(viewLifecycleOwner, PlayerObserver(this, 7))
        }

        subscribeToObservers()

        // The arrow, play/pause, previous and next buttons share PlayerClickListener, told apart
        // by codes 0 to 3.
        binding.imageArrowDown.setOnClickListener(PlayerClickListener(this, 0))
        binding.imagePlayPause.setOnClickListener(PlayerClickListener(this, 1))
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags update the time text here, so progress set from code does not touch
            // it.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    updateCurrentTime(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Analytics.logEvent("progress_bar")
                updatesProgress = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    // The seek bar progress is passed as the seek position in milliseconds. When
                    // transportControls is null, no seek is sent, but updatesProgress is still
                    // restored.
                    mainViewModel.musicServiceConnection.transportControls?.seekTo(it.progress.toLong())
                    updatesProgress = true
                }
            }
        })
        binding.imageSkipPrevious.setOnClickListener(PlayerClickListener(this, 2))
        binding.imageSkipNext.setOnClickListener(PlayerClickListener(this, 3))
        // Taps within 2000 ms of the previous one are ignored. When the current song or its url is
        // null, the tap does nothing.
        binding.imageShare.setOnClickListener(
            DebouncedClickListener(2000L) {
                Analytics.logEvent("share")

                Timber.d("player songUrl:${currentSong?.songUrl}, mediaId:${currentSong?.mediaId}")

                currentSong?.songUrl?.let { songUrl ->
                    if (songUrl == "library") {
                        shareAudioFile(requireContext(), currentSong?.mediaId!!)
                    } else if (requireActivity().isNetworkAvailable()) {
                        Timber.d("song url:${songUrl}")

                        // An empty or null remote value falls back to the built-in site.
                        val remoteWebSite = remoteConfigRepository.websiteUrl.value
                        val webSite =
                            if (remoteWebSite.isNullOrEmpty()) "https://www.audio-share.example/page11/"
                            else remoteWebSite
                        Timber.d("webSite remote url:${webSite}")

                        val shareLink = buildShareLink(songUrl, webSite)
                        // The link is shortened asynchronously. DynamicLinkListener code 0 handles
                        // success and code 1 handles failure.
                        FirebaseDynamicLinks.getInstance().shortLinkAsync(ShortLinkTask(shareLink))
                            .addOnSuccessListener(
                                DynamicLinkListener(this, 0)
                            )
                            .addOnFailureListener(DynamicLinkListener(this, 1))
                    } else {
                        this.showToast(R.string.toast_alert_no_network)
                    }
                }
            }
        )
        // Finds the index of the controller's current mode in shuffleModes. Index 1 goes to
        // SHUFFLE_MODE_NONE, and any other index goes to SHUFFLE_MODE_ALL, including -1 for a null
        // controller. The choice is saved before it is sent to the service, and errors from the
        // service are only logged.
        binding.imageShuffle.setDebouncedClickListener {
            val model = mainViewModel
            val currentShuffleMode = model.musicServiceConnection.mediaController?.shuffleMode
            // Switches between no shuffle and shuffle all
            val targetShuffleMode = when (model.shuffleModes.indexOf(currentShuffleMode)) {
                1 -> PlaybackStateCompat.SHUFFLE_MODE_NONE
                else -> PlaybackStateCompat.SHUFFLE_MODE_ALL
            }
            model.pref.preferences.edit().putInt("PLAYER_SHUFFLE_MODE", targetShuffleMode).apply()
            try {
                model.musicServiceConnection.transportControls?.setShuffleMode(targetShuffleMode)
            } catch (e: Exception) {
                Timber.e(e)
            }

            // The stored values 0 and 1 match SHUFFLE_MODE_NONE and SHUFFLE_MODE_ALL. A toast is
            // shown only when shuffle is on.
            when (pref.preferences.getInt("PLAYER_SHUFFLE_MODE", 0)) {
                0 -> {
                    Analytics.logEvent("order")
                }
                1 -> {
                    Analytics.logEvent("random")
                    Toast.makeText(context, R.string.shuffle_mode, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // ONE and ALL alternate, and any other value goes to ALL, including NONE, GROUP and null.
        // So this toggle never selects REPEAT_MODE_NONE. As with shuffle, the choice is saved
        // first and errors from the service are logged.
        binding.imageRepeat.setDebouncedClickListener {
            val model = mainViewModel
            val currentRepeatMode = model.musicServiceConnection.mediaController?.repeatMode
            Timber.d("nowRepeatMode:$currentRepeatMode")
            // Switches between repeating one song and repeating all
            val targetRepeatMode = when (currentRepeatMode) {
                PlaybackStateCompat.REPEAT_MODE_ONE -> PlaybackStateCompat.REPEAT_MODE_ALL
                PlaybackStateCompat.REPEAT_MODE_ALL -> PlaybackStateCompat.REPEAT_MODE_ONE
                else -> PlaybackStateCompat.REPEAT_MODE_ALL
            }
            Timber.d("targetRepeatMode:$targetRepeatMode")
            model.pref.preferences.edit().putInt("PLAYER_REPEAT_MODE", targetRepeatMode).apply()
            try {
                model.musicServiceConnection.transportControls?.setRepeatMode(targetRepeatMode)
            } catch (e: Exception) {
                Timber.e(e)
            }

            // A missing key counts as REPEAT_MODE_ALL, and each of the two modes shows its own
            // toast.
            when (pref.preferences.getInt("PLAYER_REPEAT_MODE", PlaybackStateCompat.REPEAT_MODE_ALL)) {
                PlaybackStateCompat.REPEAT_MODE_ONE -> {
                    Analytics.logEvent("repeat_single")
                    Toast.makeText(context, R.string.repeat_single_mode, Toast.LENGTH_SHORT)
                        .show()
                }
                PlaybackStateCompat.REPEAT_MODE_ALL -> {
                    Analytics.logEvent("repeat_all")
                    Toast.makeText(context, R.string.repeat_all_mode, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // Does nothing without a current song. Otherwise it runs ToggleFavoriteTask on the IO
        // dispatcher in the fragment's lifecycleScope, which cancels it when the fragment is
        // destroyed.
        binding.imageFavorite.setDebouncedClickListener {
            currentSong?.let {
                Analytics.logEvent("favorites")
                lifecycleScope.launch(
                    Dispatchers.IO
                ) { ToggleFavoriteTask(this@PlayerFragment, it)() }
            }
        }
        Analytics.logEvent(
            "music_scene_show", bundleOf("music_show" to "music_scene")
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
