/*
 * Supplies one titled section of a sectioned list, with each row showing a MyFilesData entry's
 * cover, title and song count. The section library asks for header and row holders, then binds
 * rows by index into files. Binding a row also decides whether the count and a divider are shown,
 * and routes taps to OnItemClickListener. update does not change files itself; it hands new
 * playlists to a FragmentObserver built on the listener.
 */
package app.ui.library

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.setDebouncedClickListener
import app.ui.listeners.FragmentObserver
import cc.elrotia.app.ui.download.MyFilesData
import cc.elrotia.app.ui.playlist.AddToPlaylistFragment
import cc.elrotia.app.vo.PlaylistWithSongs
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import cc.elrotia.audiodownloader.R
import timber.log.Timber

/**
 * Row count and row binding both index files, so the section has exactly as many rows as files has
 * entries.
 */
class MyFilesAdapter(
        val header: String,
        @JvmField
        val files: List<MyFilesData>,
        var listener: OnItemClickListener?
) : Section(SectionParameters.builder().itemResourceId(R.layout.item_myfiles_child).build()) {

    interface OnItemClickListener {
        fun onItemClick(mediaData: MyFilesData)
    }

    /**
     * Replaces the rows with the given playlists; the work is FragmentObserver's
     * AddToPlaylistFragment branch, which reads this section back from the fragment.
     */
    fun update(playlists: List<PlaylistWithSongs>) {
        // Requires listener to be an AddToPlaylistFragment. A null or other listener makes the
        // cast throw before any update happens.
        FragmentObserver(listener as AddToPlaylistFragment).onChanged(playlists)
    }

    override fun getContentItemsTotal(): Int {
        return files.size
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val vh = holder as HeaderHolder
        vh.headerText.text = header
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ItemHolder
        val item = files[position]
        Timber.d("")

        vh.titleText.text = item.title
        // The count is formatted into the playlist_song_count string from totalSongCount.
        vh.songCountText.text = String.format(
                vh.songCountText.context.getString(R.string.playlist_song_count, item.totalSongCount))
        // titleRes is passed as a drawable id for the cover, not used as text.
        vh.coverImage.setImageResource(item.titleRes)

        // Type 4 rows hide the song count; every other type shows it.
        vh.songCountText.visibility = if (item.type == 4) View.GONE else View.VISIBLE
        // Only a type 3 row titled with the favorites string shows the divider, and only when
        // files has more than two entries. With three files that row gets a divider; with two it
        // does not.
        if (item.type == 3) {
            if (item.title == vh.titleText.resources.getString(R.string.favorites) &&
                            files.size > 2) {
                vh.divider.visibility = View.VISIBLE
            } else {
                vh.divider.visibility = View.GONE
            }
        } else {
            vh.divider.visibility = View.GONE
        }

        (vh.itemLayout).setDebouncedClickListener {
            listener?.onItemClick(item)
        }
    }

    /**
     * Looks up the row views once per holder, so binding only sets their content.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemLayout: View = itemView.findViewById(R.id.layout_playlist_item)
        val coverImage: ImageView = itemView.findViewById(R.id.my_files_image_cover)
        val titleText: TextView = itemView.findViewById(R.id.item_text_title)
        val songCountText: TextView = itemView.findViewById(R.id.item_text_songs)
        val divider: View = itemView.findViewById(R.id.layout_divider)
    }

    inner class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerText: TextView = itemView.findViewById(R.id.headerText)
    }
}
