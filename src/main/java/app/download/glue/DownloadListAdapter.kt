/*
 * Drives a RecyclerView list of download records with two row kinds: in-progress rows (type 0)
 * show progress, status, a control button and a cancel button, and completed rows (type 1) show
 * size, format and a playing indicator. The type of each ItemDownloadList entry picks the view
 * type, and its record fills the holder in onBindViewHolder. Holders pass clicks to the optional
 * ItemActionListener as adapter positions. setFilePath stores the current playing path and mode
 * flags, finds completed rows whose built file name matches that path, and requests rebinds so
 * that updatePlayerViews redraws the playing state.
 */
package app.download.glue

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.download.formatCount
import app.download.formatMegabytes
import app.download.loadThumbnail
import app.download.setDebouncedClickListener
import app.download.updatePlayerViews
import app.media.buildFileName
import app.media.findDownloadedFile
import app.trending.DeviceMediaItemBinding
import app.trending.ItemDownloadBinding
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.audiodownloader.R
import androidx.viewbinding.ViewBindings
import filename.FileNameBuilder
import java.io.File

class DownloadListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives row clicks as adapter positions read at click time, so a row that has moved reports
     * where it is now.
     */
    interface ItemActionListener {
        fun onItemClick(position: Int)
        fun onItemControlClick(position: Int)
        fun onItemCancelClick(position: Int)
    }

    /**
     * Backing list read directly by getItemCount, getItemViewType and binding. Code that changes
     * it must send the matching notify calls itself, because only setFilePath notifies from inside
     * the adapter.
     */
    @JvmField val items = mutableListOf<ItemDownloadList>()
    /**
     * When this is null, button clicks are dropped.
     */
    var listener: ItemActionListener? = null
    /**
     * These three are set together by setFilePath and passed to updatePlayerViews whenever a
     * completed row binds.
     */
    var isDownloadMode = false
    var isPlayingMode = false
    /**
     * Compared by file name only, through isRecordFile.
     */
    var filePath = ""
    /**
     * Adapter index of the row shown as playing, or -1 when there is none. setFilePath updates it,
     * and so does a completed-row bind whenever updatePlayerViews returns a value.
     */
    var playingPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item's type is used directly as the view type, so it must be 0 or 1, or
     * onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemList = items[position]
        // The tag is set before the record check, so even a row with no record carries its item.
        holder.itemView.tag = itemList
        // View type 0: download in progress, 1: completed download
        when (holder.itemViewType) {
            0 -> {
                holder as ProgressViewHolder
                // A type-0 item with a null record returns here and leaves whatever the recycled
                // holder showed before.
                val downloadRecord = itemList.record ?: return
                loadThumbnail(holder.coverImage, downloadRecord.thumbnail, downloadRecord.url)
                holder.titleText.text = downloadRecord.title
                // The bar gets the truncated float, while the text below formats the float itself:
                // progress 42.5 puts 42 on the bar and "42.5" into the percentage string.
                holder.progressBar.progress = downloadRecord.progress.toInt()
                holder.percentageText.text = String.format(
                    holder.itemView.context.getString(R.string.percentage),
                    (downloadRecord.progress * 100 / 100).toString()
                )
                // Every view that a status branch may change is reset first, because holders are
                // recycled and would otherwise keep the previous row's visibility, font and color.
                holder.cancelButton.visibility = View.VISIBLE
                holder.percentageText.visibility = View.VISIBLE
                holder.controlButton.visibility = View.VISIBLE
                holder.statusText.typeface = Typeface.DEFAULT
                holder.statusText.setTextColor(holder.statusText.resources.getColor(R.color.text))
                holder.parsingProgress.visibility = View.GONE
                // Status 0: downloading, 2 and 4: paused, 3: error, 5: converting
                when (downloadRecord.status) {
                    // A status not listed here keeps the reset visibility, but its status text and
                    // control icon stay as the recycled holder's previous bind left them.
                    0 -> {
                        holder.controlButton.setImageResource(R.drawable.ic_progress_pause_24)
                        // An mp3 at exactly 100 that is still in status 0 is shown as the sound
                        // optimization step, with percentage and control hidden.
                        if (downloadRecord.fileExtension == "mp3" && downloadRecord.progress == 100f) {
                            holder.statusText.text =
                                holder.itemView.resources.getString(R.string.sound_optimization)
                            holder.percentageText.visibility = View.INVISIBLE
                            holder.controlButton.visibility = View.INVISIBLE
                        } else {
                            holder.statusText.text =
                                holder.itemView.resources.getString(R.string.downloading)
                            holder.percentageText.visibility = View.VISIBLE
                            holder.controlButton.visibility = View.VISIBLE
                        }
                    }
                    // Statuses 2 and 4 render the same way: a download icon on the control and
                    // bold, theme-colored "paused" text.
                    2 -> {
                        holder.controlButton.setImageResource(R.drawable.ic_progress_download_24)
                        holder.statusText.text =
                            holder.statusText.resources.getString(R.string.paused)
                        holder.statusText.typeface = Typeface.DEFAULT_BOLD
                        holder.statusText.setTextColor(holder.statusText.resources.getColor(R.color.primary_theme_color))

                    }
                    // Error keeps the percentage and control visible from the reset and shows a
                    // menu icon on the control.
                    3 -> {
                        holder.controlButton.setImageResource(R.drawable.ic_more_menu_24_black)
                        holder.statusText.text =
                            holder.itemView.resources.getString(R.string.error)
                    }
                    4 -> {
                        holder.controlButton.setImageResource(R.drawable.ic_progress_download_24)
                        holder.statusText.text =
                            holder.statusText.resources.getString(R.string.paused)
                        holder.statusText.typeface = Typeface.DEFAULT_BOLD
                        holder.statusText.setTextColor(holder.statusText.resources.getColor(R.color.primary_theme_color))
                    }
                    5 -> {
                        holder.statusText.text =
                            holder.itemView.resources.getString(R.string.converting)
                        holder.percentageText.visibility = View.INVISIBLE
                        holder.controlButton.setImageResource(R.drawable.ic_progress_pause_24)
                    }
                }
                // The row itself takes no taps; only its cancel and control buttons respond.
                holder.itemView.setOnClickListener(null)
            }
            1 -> {
                holder as CompletedViewHolder
                val downloadRecord = itemList.record ?: return
                loadThumbnail(holder.coverImage, downloadRecord.thumbnail, downloadRecord.url)
                holder.titleText.text = downloadRecord.title

                // Read from the file on disk on each bind. File.length returns 0 for a missing
                // file, and the dimming below relies on that.
                val size = downloadRecord.findDownloadedFile().length()
                holder.sizeText.text = "${size.formatMegabytes()}MB"
                var tintColor = holder.itemView.context.resources.getColor(R.color.text)
                var tintAlpha = 1f
                // A zero-length or missing file dims the row: the cover goes to half alpha and the
                // three texts take the muted color.
                if (size <= 0) {
                    tintColor = holder.itemView.context.resources.getColor(R.color.mine_shaft_30)
                    tintAlpha = 0.5f
                }
                holder.coverImage.alpha = tintAlpha
                holder.titleText.setTextColor(tintColor)
                holder.sizeText.setTextColor(tintColor)
                holder.extensionText.setTextColor(tintColor)
                holder.pixelsText.setTextColor(tintColor)

                holder.extensionText.text = downloadRecord.fileExtension.uppercase()
                // The video height comes first, so "720" shows as "720P". Otherwise the audio
                // bitrate is shown through formatCount, otherwise nothing. A height of "0" is
                // treated as absent.
                holder.pixelsText.text = if (downloadRecord.videoHeightSize != "0") {
                    "${downloadRecord.videoHeightSize}P"
                } else if (downloadRecord.abr != 0) {
                    downloadRecord.abr.formatCount()
                } else {
                    ""
                }

                // If the holder has no position at bind time, no listener is set here and any
                // listener from an earlier bind stays.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    holder.itemView.setDebouncedClickListener {
                        listener?.onItemClick(holder.adapterPosition)
                    }
                }
                // updatePlayerViews draws the playing visuals from this position, the mode flags
                // and whether the record matches filePath. A non-null result becomes the adapter's
                // playingPosition.
                val playingPosition =
                    updatePlayerViews(
                        holder.playingBackground,
                        holder.playingBar,
                        holder.playingMask,
                        holder.playingIcon,
                        position,
                        isDownloadMode,
                        isRecordFile(downloadRecord, filePath),
                        isPlayingMode
                    )
                if (playingPosition != null) this.playingPosition = playingPosition.toInt()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 looks up its child views by hand and fails on the first one missing, type 1 uses
        // the generated inflate, and any other type throws.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_download_progress, parent, false)
                // Each required child view is looked up in turn; the first missing one is reported.
                var missingId = R.id.item_button_control
                val controlButton =
                    ViewBindings.findChildViewById<ImageButton>(view, R.id.item_button_control) as ImageButton?
                if (controlButton != null) {
                    missingId = R.id.item_image_cancel
                    val cancelImage =
                        ViewBindings.findChildViewById<ImageView>(view, R.id.item_image_cancel) as ImageView?
                    if (cancelImage != null) {
                        missingId = R.id.item_image_cover
                        val coverImage =
                            ViewBindings.findChildViewById<ImageView>(view, R.id.item_image_cover) as ImageView?
                        if (coverImage != null) {
                            missingId = R.id.item_progress
                            val progressBar =
                                ViewBindings.findChildViewById<ProgressBar>(view, R.id.item_progress) as ProgressBar?
                            if (progressBar != null) {
                                missingId = R.id.item_progress_parsing
                                val parsingProgress =
                                    ViewBindings.findChildViewById<ProgressBar>(view, R.id.item_progress_parsing) as ProgressBar?
                                if (parsingProgress != null) {
                                    missingId = R.id.item_text_percentage
                                    val percentageText =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.item_text_percentage) as TextView?
                                    if (percentageText != null) {
                                        missingId = R.id.item_text_status
                                        val statusText =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.item_text_status) as TextView?
                                        if (statusText != null) {
                                            missingId = R.id.item_text_title
                                            val titleText =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.item_text_title) as TextView?
                                            if (titleText != null) {
                                                // The root view is cast to ConstraintLayout, so the
                                                // item_download_progress layout must have one as its
                                                // root.
                                                return ProgressViewHolder(
                                                    DeviceMediaItemBinding(
                                                        view as ConstraintLayout,
                                                        controlButton,
                                                        cancelImage,
                                                        coverImage,
                                                        progressBar,
                                                        parsingProgress,
                                                        percentageText,
                                                        statusText,
                                                        titleText
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. missingId then holds that view's id,
                // so a layout without item_progress reports item_progress.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            1 -> {
                CompletedViewHolder(
                    ItemDownloadBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Only types 0 and 1 are produced, matching the type values that getItemViewType
                // returns from the items.
                throw Exception("unknown view type")
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, this falls back to the full bind above.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val bundle: Bundle = payloads[0] as Bundle
        }
    }

    /**
     * Caches the views of the progress row and sends cancel and control clicks to the adapter's
     * listener. It is an inner class so it can read that listener.
     */
    inner class ProgressViewHolder(binding: DeviceMediaItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        val coverImage = binding.itemImageCover
        val cancelButton = binding.itemImageCancel
        val titleText = binding.itemTextTitle
        val progressBar = binding.itemProgress
        val statusText = binding.itemTextStatus
        val percentageText = binding.itemTextPercentage
        val controlButton = binding.itemButtonControl
        val parsingProgress = binding.itemProgressParsing

        init {
            cancelButton.setOnClickListener(this)
            controlButton.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // A holder being removed has NO_POSITION, so its clicks are dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            when (view) {
                cancelButton -> {
                    listener?.onItemCancelClick(adapterPosition)
                }
                controlButton -> {
                    listener?.onItemControlClick(adapterPosition)
                }
            }
        }
    }

    /**
     * Caches the views of the completed row, including the four playing-state views handed to
     * updatePlayerViews. Its onClick forwards only control-button clicks; row taps go through the
     * debounced listener installed during binding.
     */
    inner class CompletedViewHolder(binding: ItemDownloadBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        val coverImage = binding.itemImageCover
        val titleText = binding.itemTextTitle
        val sizeText = binding.textSize
        val extensionText = binding.textExtension
        val pixelsText = binding.textPixels
        val controlButton = binding.itemButtonControl
        val playingBackground = binding.viewPlayingBg
        val playingBar = binding.viewPlayingBar
        val playingMask = binding.viewPlayingMask
        val playingIcon = binding.viewPlayingIcon

        init {
            binding.root.setOnClickListener(this)
            controlButton.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            when (view) {
                controlButton -> {
                    listener?.onItemControlClick(adapterPosition)
                }
            }
        }
    }

    /**
     * Matches by name only. The record's built file name, made from title, extension and the
     * suffix FileNameBuilder picks, is compared with the last segment of adapterPath, so
     * "/music/Song.mp3" compares as "Song.mp3", and a file with the same name in another folder
     * also matches.
     */
    fun isRecordFile(downloadRecord: DownloadRecord, adapterPath: String): Boolean {
        val fileName = buildFileName(
            downloadRecord.title,
            downloadRecord.fileExtension,
            FileNameBuilder.suffixFor(downloadRecord)
        )
        val fileAdapterName = File(adapterPath).name
        return fileName == fileAdapterName
    }

    /**
     * Stores the path and modes, then marks each matching completed row as playing and rebinds
     * both it and the row that was playing before. For example, with playingPosition 3 and a match
     * at 5, rows 5 and 3 are rebound and playingPosition becomes 5. If rows 5 and 7 both match,
     * the last one, 7, ends as playingPosition.
     */
    fun setFilePath(filePath: String, isDownloadMode: Boolean, isPlayingMode: Boolean) {
        this.filePath = filePath
        this.isDownloadMode = isDownloadMode
        this.isPlayingMode = isPlayingMode
        val previous = playingPosition
        var matched = false
        for ((index, item) in items.withIndex()) {
            // Only completed rows can be the playing row.
            if (item.type != 1) continue
            val record = item.record ?: continue
            if (!isRecordFile(record, filePath)) continue
            matched = true

            val old = playingPosition
            playingPosition = index
            notifyItemChanged(playingPosition)
            if (old != -1) notifyItemChanged(old)
        }
        // With no match, previous still holds the value from before this call, so that row is
        // redrawn as not playing.
        if (!matched) {
            playingPosition = -1
            if (previous != -1) notifyItemChanged(previous)
        }
    }
}
