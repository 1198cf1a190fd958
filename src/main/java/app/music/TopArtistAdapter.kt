/*
 * Lists ArtistItem entries as a numbered ranking, each row with a round avatar, a name and a click
 * handler. Callers fill the artists list, which items exposes to Java under another name, and both
 * getItemCount and binding read that list directly. onCreateViewHolder inflates the row and checks
 * five child views before wrapping them. onBindViewHolder styles the rank badge by position, so a
 * row's look depends on where it sits rather than on which artist it shows.
 */
package app.music

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.download2.ClickListener
import cc.elrotia.app.dto.ArtistItem
import cc.elrotia.audiodownloader.R
import cc.elrotia.audiodownloader.databinding.ItemTopArtistPlaylistBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide

class TopArtistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnArtistClickListener? = null
    val artists: MutableList<ArtistItem> = mutableListOf()

    /** The same list, as the Java observers read it. */
    @JvmField val items: MutableList<ArtistItem> = artists

    interface OnArtistClickListener {
        fun onArtistClick(artist: ArtistItem)
    }

    /**
     * Keeps four of the binding's views; the button space is checked at creation but not kept
     * here.
     */
    inner class ArtistViewHolder(binding: ItemTopArtistPlaylistBinding) : RecyclerView.ViewHolder(binding.root) {
        val numberLayout: RelativeLayout = binding.layoutNumber as RelativeLayout
        val numberText: TextView = binding.textNumber as TextView
        val avatarImage: ImageView = binding.itemImageCover as ImageView
        val artistText: TextView = binding.textArtist as TextView
    }

    override fun getItemCount(): Int {
        return artists.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val artist = artists[position]
        (holder as ArtistViewHolder).apply {
            // Each branch sets both the badge background and the text colour, so a recycled row
            // never keeps the top-three styling of its previous position. Positions 0 to 2 get
            // blue shades with white text, and all others get a light grey background with dark
            // text.
            when (position) {
                0 -> {
                    numberLayout.setBackgroundColor(Color.parseColor("#2887ec"))
                    numberText.setTextColor(itemView.resources.getColor(R.color.white))
                }

                1 -> {
                    numberLayout.setBackgroundColor(Color.parseColor("#4395ec"))
                    numberText.setTextColor(itemView.resources.getColor(R.color.white))

                }

                2 -> {
                    numberLayout.setBackgroundColor(Color.parseColor("#3680ce"))
                    numberText.setTextColor(itemView.resources.getColor(R.color.white))

                }

                else -> {
                    numberLayout.setBackgroundColor(Color.parseColor("#f5f5f5"))
                    numberText.setTextColor(Color.parseColor("#11355c"))
                }
            }
            Glide.with(itemView).load(artist.avatar).circleCrop().placeholder(2131231098).into(avatarImage)
            // Ranks are shown one-based, so position 0 displays 1.
            numberText.text = "${position + 1}"
            artistText.text = artist.artist
            itemView.setOnClickListener(ClickListener(this@TopArtistAdapter, artist))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_artist_playlist, parent, false)
        // missingId is updated before each lookup, so if the cover view is absent the exception
        // reports item_image_cover. Lookups run in the order space, cover, number layout, artist
        // text, number text.
        var missingId = R.id.item_button_control
        val buttonSpace = ViewBindings.findChildViewById<Space>(view, R.id.item_button_control) as Space?
        if (buttonSpace != null) {
            missingId = R.id.item_image_cover
            val imageCover = ViewBindings.findChildViewById<ImageView>(view, R.id.item_image_cover) as ImageView?
            if (imageCover != null) {
                missingId = R.id.layout_number
                val layoutNumber = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_number) as RelativeLayout?
                if (layoutNumber != null) {
                    missingId = R.id.text_artist
                    val textArtist = ViewBindings.findChildViewById<TextView>(view, R.id.text_artist) as TextView?
                    if (textArtist != null) {
                        missingId = R.id.text_number
                        val textNumber = ViewBindings.findChildViewById<TextView>(view, R.id.text_number) as TextView?
                        if (textNumber != null) {
                            // Only after all five views are found is the root cast to
                            // ConstraintLayout and the binding built.
                            val layout = view as ConstraintLayout
                            return ArtistViewHolder(ItemTopArtistPlaylistBinding(layout, buttonSpace, imageCover, layoutNumber, textArtist, textNumber))
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
