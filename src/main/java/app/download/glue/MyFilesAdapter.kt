/*
 * Renders one section of a sectioned RecyclerView: a header with a fixed title, and one row per
 * MyFilesData entry. Each row shows a song count, a downloading badge and a cover image, and
 * passes clicks to a Listener. The row count and both bind methods read dataList, which items
 * exposes as the same object. Edits made through items therefore change what the section shows
 * once it is rebound. A bind with a PartialUpdatePayload first does a full bind, then rewrites the
 * title, count text, badge and cover.
 */
package app.download.glue

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.download.setDebouncedClickListener
import cc.elrotia.app.ui.download.MyFilesData
import cc.elrotia.app.vo.PlaylistWithSongs
import cc.elrotia.audiodownloader.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class MyFilesAdapter(
    private val headerTitle: String,
    private val dataList: List<MyFilesData>,
    private var listener: Listener?
) : Section(

    (
        SectionParameters.builder().apply {
            itemResourceId(R.layout.item_myfiles_child)
            headerResourceId(R.layout.item_myfiles_header)
        }
    ).build()

) {

    /** The rows, refilled in place by MyFilesObserver. */
    @JvmField val items: MutableList<MyFilesData> = dataList as MutableList<MyFilesData>

    // Carries no data; only its type is matched in the payload bind.
    class PartialUpdatePayload

    interface Listener {
        fun onPlaylistClick(playlist: PlaylistWithSongs)
        fun onItemClick(data: MyFilesData)
    }

    // Counts the same list object that items exposes, so adding or removing through items changes
    // the row count.
    override fun getContentItemsTotal(): Int = dataList.size

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).headerText.text = headerTitle
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val data = dataList[position]

        itemHolder.titleText.text = data.title

        // getString already substitutes the count; the outer String.format receives no arguments.
        itemHolder.songCountText.text =
            String.format(
                itemHolder.songCountText.context.getString(
                    R.string.playlist_song_count,
                    data.totalSongCount
                )
            )
        // As in a payload update, a row with downloads in progress shows the badge and the
        // combined count, and any other row hides the badge.
        itemHolder.downloadingCountText.text = data.downloadingCount.toString()
        itemHolder.downloadingCountText.isVisible = data.downloadingCount > 0
        // For example, 12 songs with 3 downloading shows a badge of 3 and the downloading text
        // built from 12 and 3. With 0 downloading, the plain count text stays and the badge is
        // hidden.
        if (data.downloadingCount > 0) {
            itemHolder.songCountText.text = itemHolder.songCountText.context.getString(
                R.string.playlist_downloading_content,
                data.totalSongCount,
                data.downloadingCount
            )
        }
        itemHolder.coverImage.setImageResource(data.titleRes)
        // Type 4 rows hide the count text, even though it was filled in above.
        itemHolder.songCountText.isVisible = data.type != 4

        when (data.type) {
            3 -> {
                // The divider shows only under the row whose title equals the localized favorites
                // string, and only when the section has more than two rows. Because it compares
                // titles, the result depends on the current locale.
                if (data.title == itemHolder.titleText.resources.getString(R.string.favorites) && dataList.size > 2) {
                    itemHolder.divider.visibility = View.VISIBLE
                } else {
                    itemHolder.divider.visibility = View.GONE
                }
                itemHolder.controlButton.visibility = View.VISIBLE
            }

            else -> {
                itemHolder.controlButton.visibility = View.GONE
                itemHolder.divider.visibility = View.GONE
            }
        }
        // Listeners are replaced on every bind, so a recycled holder always acts on the data at
        // its current position. The control button does nothing when the row has no
        // playlistWithSongs.
        itemHolder.controlButton.setDebouncedClickListener {
            data.playlistWithSongs?.let { listener?.onPlaylistClick(it) }
        }
        itemHolder.layoutItem.setDebouncedClickListener { listener?.onItemClick(data) }
    }

    override fun onBindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Runs the full bind first, so the payload branch only repeats fields that are already
        // set. Payloads of any other type add nothing beyond that full bind.
        onBindItemViewHolder(holder, position)

        val itemHolder = holder as ItemViewHolder
        val data = dataList[position]

        payloads.forEach { payload ->
            when (payload) {
                is PartialUpdatePayload -> {
                    itemHolder.titleText.text = data.title
                    if (data.downloadingCount > 0) {
                        itemHolder.downloadingCountText.text = data.downloadingCount.toString()
                        itemHolder.downloadingCountText.visibility = View.VISIBLE
                        itemHolder.songCountText.text =
                            String.format(
                                itemHolder.songCountText.context.getString(
                                    R.string.playlist_downloading_content,
                                    data.totalSongCount,
                                    data.downloadingCount
                                )
                            )
                    } else {
                        itemHolder.downloadingCountText.visibility = View.GONE
                        itemHolder.songCountText.text =
                            String.format(
                                itemHolder.songCountText.context.getString(
                                    R.string.playlist_song_count,
                                    data.totalSongCount
                                )
                            )
                    }
                    itemHolder.coverImage.setImageResource(data.titleRes)
                }
            }
        }
        itemHolder.layoutItem.setDebouncedClickListener { listener?.onItemClick(data) }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerText: TextView = itemView.findViewById(R.id.headerText)
    }

    // Each child view is looked up once, when the holder is created, and every later bind reuses
    // these references.
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layoutItem: View = itemView.findViewById(R.id.layout_playlist_item)
        val coverImage: ImageView = itemView.findViewById(R.id.my_files_image_cover)
        val titleText: TextView = itemView.findViewById(R.id.item_text_title)
        val songCountText: TextView = itemView.findViewById(R.id.item_text_songs)
        val downloadingCountText: TextView = itemView.findViewById(R.id.text_downloading_count)
        val controlButton: ImageButton = itemView.findViewById(R.id.item_button_control)
        val divider: View = itemView.findViewById(R.id.layout_divider)
    }
}
