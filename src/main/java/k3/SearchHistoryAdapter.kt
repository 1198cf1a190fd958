/*
 * Shows a changeable list of search-history entries in a RecyclerView, each row with a title, or
 * the URL when the title is blank, and a delete button. submitList diffs the current items against
 * the new list with HistoryDiffCallback, replaces the contents of items, then dispatches the
 * computed changes so that only the affected rows update. Holders pass the tapped SearchHistory
 * object, not a position, to the listener's onItemClick or onDeleteClick. Rows are inflated by
 * hand and fail with the ID of the first missing child view.
 */
package k3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cc.elrotia.app.vo.SearchHistory
import cc.elrotia.audiodownloader.R
import databinding.SearchItemBinding
import app.download.glue.HistoryDiffCallback

class SearchHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Its contents are replaced by submitList, which also tells the RecyclerView which rows
     * changed.
     */
    val items: MutableList<SearchHistory> = mutableListOf()
    var listener: OnSearchHistoryClickListener? = null

    /**
     * Both callbacks receive the entry itself, looked up from items at the holder's current
     * position.
     */
    interface OnSearchHistoryClickListener {
        fun onDeleteClick(history: SearchHistory)
        fun onItemClick(history: SearchHistory)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false)
        // Holds the ID about to be checked, so the exception below names the first missing view.
        var missingId = R.id.item_button_delete
        val button = ViewBindings.findChildViewById<ImageButton>(view, R.id.item_button_delete)
        if (button != null) {
            missingId = R.id.item_image_favicon
            val faviconView = ViewBindings.findChildViewById<ImageView>(view, R.id.item_image_favicon)
            if (faviconView != null) {
                missingId = R.id.item_text_title
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.item_text_title)
                if (titleText != null) {
                    missingId = R.id.item_text_url
                    val urlText = ViewBindings.findChildViewById<TextView>(view, R.id.item_text_url)
                    if (urlText != null) {
                        val layout = view as ConstraintLayout
                        val binding = SearchItemBinding(layout, button, faviconView, titleText, urlText, 1)
                        return SearchHistoryViewHolder(binding)
                    }
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val historyHolder = holder as SearchHistoryViewHolder
        val item = items[position]

        // Every branch sets visibility because holders are recycled.
        if (item.title.takeUnless { it.isBlank() } != null) {
            historyHolder.titleView.text = item.title
            historyHolder.titleView.visibility = View.VISIBLE
        } else {
            historyHolder.titleView.visibility = View.GONE
        }

        // For example, title "Docs" with url "a.com" shows only the title, title "" with url
        // "a.com" shows only the URL, and when both are blank both views are hidden.
        val url = item.url.takeUnless { it.isBlank() }
        if (url != null) {
            historyHolder.urlView.text = url
            // The url is only shown when there is no title
            historyHolder.urlView.visibility = if (item.title.isBlank()) View.VISIBLE else View.GONE
        } else {
            historyHolder.urlView.visibility = View.GONE
        }
    }

    fun submitList(newList: List<SearchHistory>) {
        // The old list is copied with toList before items is cleared, so the diff compares against
        // the previous contents rather than an empty list.
        val diffCallback = HistoryDiffCallback(items.toList(), newList, 1)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // Contents are swapped before dispatching, so rebinds triggered by the updates read the
        // new entries.
        items.clear()
        items.addAll(newList)

        // AdapterListUpdateCallback turns the diff into insert, remove, move and change
        // notifications on this adapter.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    inner class SearchHistoryViewHolder(
        binding: SearchItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        val titleView: TextView = binding.itemTextTitle
        val urlView: TextView = binding.itemTextUrl
        /**
         * In this layout the binding's button is the delete button.
         */
        val deleteButton: ImageButton = binding.button

        init {
            itemView.setOnClickListener(this)
            deleteButton.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The row and the delete button share this handler; the clicked view decides which
            // callback runs.
            if (view == itemView) {
                // Checking for -1 (NO_POSITION) first prevents an out-of-range items lookup for a
                // holder that is no longer bound.
                if (adapterPosition != -1) {
                    listener?.onItemClick(items[adapterPosition])
                }
            } else if (view == deleteButton && adapterPosition != -1) {
                listener?.onDeleteClick(items[adapterPosition])
            }
        }
    }
}
