/*
 * Builds each row in code as a plain centred TextView, with no layout file and a single view type.
 * The adapter never changes its list, so the item count stays fixed.
 */
package app.website

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.glue.ItemClickListener
import cc.elrotia.app.vo.TrendingWebsite

/** Row of recommended websites: each shows its logo above its name; a tap goes to the listener. */
class TrendingWebsiteAdapter(val websites: List<TrendingWebsite>) :
    RecyclerView.Adapter<TrendingWebsiteAdapter.WebsiteViewHolder>() {

    interface OnWebsiteClickListener {
        fun onWebsiteClick(website: TrendingWebsite)
    }

    @JvmField
    var listener: OnWebsiteClickListener? = null

    class WebsiteViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebsiteViewHolder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER
        return WebsiteViewHolder(textView)
    }

    override fun onBindViewHolder(holder: WebsiteViewHolder, position: Int) {
        val website = websites[position]
        holder.textView.setText(website.titleRes)
        // Zeros leave the left, right and bottom drawables empty, so only the logo on top is
        // drawn.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, website.logoRes, 0, 0)
        // A new listener is set on every bind, so a recycled row reports the site it now shows.
        holder.itemView.setOnClickListener(ItemClickListener(this, website))
    }

    override fun getItemCount() = websites.size
}
