/*
 * Shows a fixed list of new singles as rows with a cover image, a title and an artist. The list is
 * taken once in the constructor and never replaced, so the row count stays equal to its size.
 * Clicks are handed to NewSingleItemClickAction together with this adapter, and callers can set
 * the public listener field.
 */
package app.music

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.trending.ItemNewSingleListBinding
import app.discover.NewSingleItemClickAction
import com.bumptech.glide.Glide
import cc.elrotia.app.dto.NewSingleDataItem
import cc.elrotia.audiodownloader.R

class NewSingleListAdapter(private val newSingleList: List<NewSingleDataItem>) :
    RecyclerView.Adapter<NewSingleListAdapter.NewSingleViewHolder>() {
    
    interface NewSingleClickListener {
        fun onItemClick(item: NewSingleDataItem, position: Int)
    }

    var listener: NewSingleClickListener? = null

    inner class NewSingleViewHolder(binding: ItemNewSingleListBinding) : RecyclerView.ViewHolder(binding.root) {
        val imageCover: ImageView = binding.imageCover
        val textTitle: TextView = binding.textTitle
        val textSubtitle: TextView = binding.textSubtitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewSingleViewHolder {
        val binding = ItemNewSingleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewSingleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewSingleViewHolder, position: Int) {
        val item = newSingleList[position]
        
        // The cover URL is built from the item's YouTube video id in the maxresdefault thumbnail
        // form, and the placeholder drawable is shown while it loads.
        Glide.with(holder.itemView)
            .load("https://img.youtube.com/vi/${item.youtubeVid}/maxresdefault.jpg")
            .placeholder(R.drawable.img_placeholder)
            .into(holder.imageCover)
        
        holder.textTitle.text = item.name
        holder.textSubtitle.text = item.artist
        // The position is captured at bind time; because the list never changes, it stays valid
        // for the life of the row.
        holder.itemView.setOnClickListener(NewSingleItemClickAction(this, item, position))
    }

    override fun getItemCount(): Int = newSingleList.size
}
