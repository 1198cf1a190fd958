/*
 * Shows search suggestions in a RecyclerView, each row a title with an icon that marks whether the
 * suggestion came from the database or elsewhere. submitList diffs the old and new suggestions
 * with MixedItemDiffCallback, swaps the list contents and dispatches the row changes to this
 * adapter. A row tap hands only the suggestion's title string to the listener.
 */
package k3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cc.elrotia.audiodownloader.databinding.ItemSearchSuggestionBinding
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cc.elrotia.app.vo.SearchSuggest
import cc.elrotia.audiodownloader.R
import app.music.MixedItemDiffCallback

class SearchSuggestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Its contents are replaced by submitList, which also notifies the RecyclerView of the changed
     * rows.
     */
    val suggestions = mutableListOf<SearchSuggest>()
    var listener: OnSuggestClickListener? = null

    interface OnSuggestClickListener {
        fun onSuggestionClick(suggestion: String)
    }

    override fun getItemCount(): Int = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_suggestion, parent, false)
        // Holds the ID about to be checked, so the exception below names the first missing view.
        var missingId = R.id.item_image_favicon
        val faviconView = ViewBindings.findChildViewById<ImageView>(view, R.id.item_image_favicon)
        if (faviconView != null) {
            missingId = R.id.item_text_title
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.item_text_title)
            if (titleText != null) {
                val layout = view as ConstraintLayout
                val binding = ItemSearchSuggestionBinding(layout, faviconView, titleText)
                return SearchSuggestViewHolder(binding)
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val suggestHolder = holder as SearchSuggestViewHolder
        val item = suggestions[position]
        suggestHolder.titleView.text = item.title

        // fromDb selects the history icon, and all other suggestions get the search icon; both
        // branches set the icon because holders are recycled.
        if (item.fromDb) {
            suggestHolder.iconView.setImageResource(R.drawable.ic_historysearch_24)
        } else {
            suggestHolder.iconView.setImageResource(R.drawable.ic_search_suggest_24_black)
        }
    }

    fun submitList(newSuggestions: List<SearchSuggest>) {
        val diffCallback = MixedItemDiffCallback(suggestions, newSuggestions, 3)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // Contents are replaced in place before dispatching, so rebinds read the new suggestions.
        suggestions.clear()
        suggestions.addAll(newSuggestions)

        // AdapterListUpdateCallback turns the diff into insert, remove, move and change
        // notifications.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    inner class SearchSuggestViewHolder(
        binding: ItemSearchSuggestionBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        val iconView: ImageView = binding.itemImageFavicon as ImageView
        val titleView: TextView = binding.itemTextTitle as TextView

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Only the title string is passed on, so the listener never sees fromDb; -1
            // (NO_POSITION) taps are dropped.
            if (adapterPosition != -1) {
                listener?.onSuggestionClick(suggestions[adapterPosition].title)
            }
        }
    }
}
