/*
 * Shows a bottom sheet listing the audio and video formats of the video passed in through
 * navigation arguments, so that one can be picked for download. onCreateView collects the sheet's
 * child views into a ViewProvider, and onViewCreated fills it with the cover, the title and one
 * inflated row per format. Each row goes into the audio or the video Flow depending on whether its
 * height is zero. A row is greyed and checked when a file with its built name already exists in
 * the download directory, and row clicks go to DownloadOptionClickListener.
 */
package cc.elrotia.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.download.formatCount
import app.download.formatMegabytes
import app.download.loadThumbnail
import app.download2.DownloadOptionClickListener
import app.download2.DownloadSheetArgs
import app.download2.HiltBottomSheetFragment
import app.download2.NavigateToDownloadObserver
import app.media.buildFileName
import app.media.getDownloadDir
import app.trending.ViewProvider
import androidx.viewbinding.ViewBindings
import databinding.ConstraintTrackers
import timber.log.Timber
import cc.elrotia.audiodownloader.R
import java.io.File

class BottomSheetDownloadFragment : HiltBottomSheetFragment() {
    private val navArgs by navArgs<DownloadSheetArgs>()
    /** The nav args, for the format click listener. */
    val args get() = navArgs
    val viewModel: BottomSheetDownloadViewModel by viewModels()

    /**
     * Set in onViewCreated from the video's expireTime. It stays false when that value is null or
     * empty, and is exposed as a plain Java field.
     */
    @JvmField
    var videoInfoExpired = false

    /**
     * Holds the looked-up views from onCreateView until onDestroyView; any binding!! access
     * outside that window throws.
     */
    private var binding: ViewProvider? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_download, container, false)
        // Id of the child being looked up, reported if it is missing
        var missingId = R.id.flow_formats_audio
        // missingId is reassigned just before each lookup, so the first null ends run early and
        // the message names exactly that id. The root must also be a NestedScrollView, or the cast
        // throws.
        binding = run {
            val flowFormatsAudio = ViewBindings.findChildViewById(view, R.id.flow_formats_audio) as Flow?
                ?: return@run null
            missingId = R.id.flow_formats_video
            val flowFormatsVideo = ViewBindings.findChildViewById(view, R.id.flow_formats_video) as Flow?
                ?: return@run null
            missingId = R.id.image_cover
            val imageCover = ViewBindings.findChildViewById(view, R.id.image_cover) as ImageView?
                ?: return@run null
            missingId = R.id.layout_constraint
            val layoutConstraint = ViewBindings.findChildViewById(view, R.id.layout_constraint) as ConstraintLayout?
                ?: return@run null
            missingId = R.id.text_choose_type
            val textChooseType = ViewBindings.findChildViewById(view, R.id.text_choose_type) as TextView?
                ?: return@run null
            missingId = R.id.text_title
            val textTitle = ViewBindings.findChildViewById(view, R.id.text_title) as TextView?
                ?: return@run null
            missingId = R.id.text_type_audio
            val textTypeAudio = ViewBindings.findChildViewById(view, R.id.text_type_audio) as TextView?
                ?: return@run null
            missingId = R.id.text_type_video
            val textTypeVideo = ViewBindings.findChildViewById(view, R.id.text_type_video) as TextView?
                ?: return@run null
            missingId = R.id.view_separator
            val viewSeparator = ViewBindings.findChildViewById<View>(view, R.id.view_separator)
                ?: return@run null
            ViewProvider(
                view as NestedScrollView, flowFormatsAudio, flowFormatsVideo, imageCover, layoutConstraint,
                textChooseType, textTitle, textTypeAudio, textTypeVideo, viewSeparator
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        return binding!!.scrollRoot
    }

    // Releases the view binding
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val videoInfo = navArgs.videoInfo
        Timber.i("downloadSource:${navArgs.argDownloadSource}")

        // Expiry is checked only when expireTime is present. An empty string leaves
        // videoInfoExpired false, and a non-numeric one makes toLong throw. Example: expireTime
        // "5000" gives a threshold of 4000 seconds, so a current time of 4001 marks the info
        // expired while 4000 does not.
        videoInfo.expireTime?.let { expireTime ->
            if (expireTime.isNotEmpty()) {
                val jsonExpireTimeSeconds = expireTime.toLong() - 1000
                val currentTimeSeconds = System.currentTimeMillis() / 1000
                Timber.i("json expireTime: $jsonExpireTimeSeconds, currentTime:$currentTimeSeconds")
                videoInfoExpired = currentTimeSeconds - jsonExpireTimeSeconds > 0
            }

            Timber.i("videoInfoExpired: $videoInfoExpired")
        }

        // The observer receives the nav controller and this fragment, and the fragment itself
        // serves as lifecycle owner.
        viewModel.loadState.observe(this, NavigateToDownloadObserver(navController, this))


        loadThumbnail(binding!!.imageCover as ImageView, videoInfo.thumbnail, videoInfo.originUrl)
        (binding!!.labelText as TextView).text = videoInfo.title

        // A null format list leaves both flows empty. Audio and video rows are counted separately,
        // so the wrap modes and the audio header can be set once every row is placed.
        videoInfo.videoFormats?.let { videoFormats ->
            var videoCount = 0
            var audioCount = 0
            videoFormats.forEach { videoFormat ->
                val itemView = requireActivity().layoutInflater.inflate(
                    R.layout.item_bottomsheet_videoformats,
                    binding!!.scrollRoot,
                    false
                )
                var missingId = R.id.image_checker
                val item = run {
                    val imageChecker = ViewBindings.findChildViewById(itemView, R.id.image_checker) as ImageView?
                        ?: return@run null
                    missingId = R.id.text_format_size
                    val textFormatSize = ViewBindings.findChildViewById(itemView, R.id.text_format_size) as TextView?
                        ?: return@run null
                    missingId = R.id.text_format_title
                    val textFormatTitle = ViewBindings.findChildViewById(itemView, R.id.text_format_title) as TextView?
                        ?: return@run null
                    ConstraintTrackers(itemView as LinearLayout, imageChecker, textFormatSize, textFormatTitle)
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                )

                // Height 0 marks an audio-only format, so the name is tagged with its bitrate
                // instead of its height: abr 128 gives "128K", and height 720 gives "720P". The
                // same name is then looked up in the download directory.
                val fileName = buildFileName(
                    videoInfo.title, videoFormat.ext, if (videoFormat.height == 0) {
                        "${videoFormat.abr}K"
                    } else {
                        "${videoFormat.height}P"
                    }
                )
                // existed drives all of the styling below (the mine_shaft_30 text colors, the
                // visible checker and the existed background), and it is passed to the click
                // listener.
                val existed = File(getDownloadDir(), fileName).exists()

                (item.textFormatTitle as TextView).text = if (videoFormat.height == 0) {
                    "${videoFormat.abr.formatCount()} - ${videoFormat.ext.uppercase()}"
                } else {
                    "${videoFormat.height}P - ${videoFormat.ext.uppercase()}"
                }
                if (existed) (item.textFormatTitle as TextView).setTextColor(
                    (item.textFormatTitle as TextView).resources.getColor(
                        R.color.mine_shaft_30
                    )
                )

                // A size of zero or less leaves the size view untouched, with whatever visibility
                // the item layout gives it.
                if (videoFormat.fileSize > 0) {
                    (item.textFormatSize as TextView).visibility = View.VISIBLE
                    (item.textFormatSize as TextView).text = "${videoFormat.fileSize.formatMegabytes()} MB"
                    if (existed) (item.textFormatSize as TextView).setTextColor(
                        (item.textFormatSize as TextView).resources.getColor(
                            R.color.mine_shaft_30
                        )
                    )
                }

                (item.imageChecker as ImageView).visibility = if (existed) View.VISIBLE else View.GONE

                (item.root as LinearLayout).let { root ->
                    if (existed)
                        root.setBackgroundResource(R.drawable.selector_item_format_bg_file_existed)

                    // Width 0 with wrap-content height lets the constraints set by the Flow size
                    // each row. These params replace the ones inflate derived from scrollRoot.
                    root.layoutParams =
                        ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)

                    // Flow tracks its members by view id, so each row needs a generated id. Each
                    // row is also added to layoutConstraint before a Flow references it.
                    root.id = View.generateViewId()
                    root.setOnClickListener(
                        DownloadOptionClickListener(item, existed, this, videoInfo, videoFormat)
                    )
                    (binding!!.layoutConstraint as ConstraintLayout).addView(item.root as LinearLayout)
                }

                // Height 0 rows go to the audio flow. All other rows go to the Flow held as
                // secondaryView and count as video.
                if (videoFormat.height == 0) {
                    (binding!!.flowFormatsAudio as Flow).addView(item.root as LinearLayout)
                    audioCount += 1
                } else {
                    (binding!!.secondaryView as Flow).addView(item.root as LinearLayout)
                    videoCount += 1
                }
            }

            // A flow with fewer than three rows has its wrap mode set to 1, while three or more
            // keep the layout's own mode. The audio header and flow are made visible only when at
            // least one audio row exists; the video side is not toggled here.
            if (videoCount < 3) (binding!!.secondaryView as Flow).setWrapMode(1)
            if (audioCount > 0) {
                (binding!!.textTypeAudio as TextView).visibility = View.VISIBLE
                (binding!!.flowFormatsAudio as Flow).visibility = View.VISIBLE
            }
            if (audioCount < 3) (binding!!.flowFormatsAudio as Flow).setWrapMode(1)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
