/*
 * Shows a fixed list of search-history entries in a RecyclerView, each row with a Glide-loaded
 * favicon, a title and a URL, each text hidden when blank. Rows are inflated and bound by hand,
 * checking every required child view and throwing with the ID of the first one missing. A row tap
 * reports the adapter position to the listener's onItemClick, while the menu button is wired to a
 * DialogClickListener built from this adapter and the holder. The list is fixed at construction
 * and never modified by this class.
 */
package k3

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cc.elrotia.app.vo.SearchHistory
import cc.elrotia.audiodownloader.R
import databinding.SearchItemBinding
import app.download.glue.DialogClickListener

class Search2HistoryAdapter(
    val items: List<SearchHistory>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable; while no listener is set, row taps do nothing.
     */
    var listener: OnHistoryClickListener? = null

    /**
     * Callbacks receive adapter positions rather than items, so the receiver must look the entry
     * up in items itself.
     */
    interface OnHistoryClickListener {
        fun onItemClick(position: Int)
        fun onItemMenuClick(position: Int, view: View)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search2_history, parent, false)
        // Holds the ID about to be checked, so the exception below names the first missing view.
        var missingId = R.id.button_menu
        val button = ViewBindings.findChildViewById<ImageButton>(view, R.id.button_menu)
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
                        val binding = SearchItemBinding(layout, button, faviconView, titleText, urlText, 0)
                        return HistoryViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the message shows that view's
        // resource name.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val historyHolder = holder as HistoryViewHolder
        val item = items[position]

        // The favicon is requested from Google's favicon service using the row's URL as the
        // domain, and the placeholder shows while it loads.
        val request = Glide.with(historyHolder.itemView)
            .load("https://www.google.com/s2/favicons?domain=" + item.url)
        val scaledRequest = request.centerInside()
        scaledRequest.placeholder(R.drawable.ic_www_24_black).into(historyHolder.favicon)

        // Both branches set visibility because holders are recycled; a blank or whitespace-only
        // title hides the view, so no earlier item's title lingers.
        if (item.title.takeUnless { it.isBlank() } != null) {
            historyHolder.titleView.text = item.title
            historyHolder.titleView.visibility = View.VISIBLE
        } else {
            historyHolder.titleView.visibility = View.GONE
        }

        // The same rule applies to the URL: for example, "  " is blank, so the URL view becomes
        // GONE.
        val url = item.url.takeUnless { it.isBlank() }
        if (url != null) {
            historyHolder.urlView.text = url
            historyHolder.urlView.visibility = View.VISIBLE
        } else {
            historyHolder.urlView.visibility = View.GONE
        }
    }

    /**
     * Declared inner so that clicks can reach the adapter's listener; the holder itself also
     * serves as the row's click listener.
     */
    inner class HistoryViewHolder(
        binding: SearchItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        val urlView: TextView = binding.itemTextUrl
        val titleView: TextView = binding.itemTextTitle
        val favicon: ImageView = binding.itemImageFavicon

        init {
            itemView.setOnClickListener(this)
            // Menu-button taps go to a DialogClickListener that is given both this adapter and
            // this holder.
            binding.button.setOnClickListener(
                DialogClickListener(
                    this@Search2HistoryAdapter,
                    this
                )
            )
        }

        override fun onClick(view: View?) {
            // -1 is RecyclerView.NO_POSITION, which applies once the holder is no longer bound to
            // an item, for example during removal; such taps are dropped.
            if (adapterPosition != -1) {
                listener?.onItemClick(adapterPosition)
            }
        }
    }
}
