/*
 * Hosts the home screen's mixed sections in one vertical list. Each HomeMusicItem supplies its own
 * view type and binds itself into the holder made for that type. Each holder configures its nested
 * RecyclerView once: the layout manager, the spacing decoration and, for trending, snapping.
 * Content is replaced as a whole through setItems.
 */
package app.music

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import model.HomeMusicItem
import androidx.recyclerview.widget.LinearSnapHelper
import app.trending.LayoutBannerBinding
import app.trending.LayoutGenreListBinding
import app.trending.LayoutNewSingleListBinding
import app.trending.LayoutRankListBinding
import app.trending.TrendingBinding
import ui.arrowtoast.ItemSpacingDecoration

class HomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changed only through setItems, which refreshes every row.
     */
    private val items = mutableListOf<HomeMusicItem>()

    override fun getItemCount() = items.size

    /**
     * The returned type must be one of those handled in onCreateViewHolder. Any other value falls
     * into the else branch.
     */
    override fun getItemViewType(position: Int) = items[position].viewType()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each item receives the holder created for the view type it reported itself, so the item
        // decides how that holder is filled.
        items[position].bind(holder, position)
    }

    // View types: 1 trending, 2 genres, 3 ranking, 4 banner, 5 new singles
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        4 -> BannerViewHolder(LayoutBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        5 -> NewSingleViewHolder(LayoutNewSingleListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        2 -> GenreViewHolder(LayoutGenreListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        3 -> RankViewHolder(LayoutRankListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The trending list is set up here at creation rather than in bind, so setup runs once per
        // holder even though holders are reused.
        1 -> {
            val binding = TrendingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.listTrending.apply {
                layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
            }
            // After a fling, the list snaps so the card nearest the centre settles in the middle.
            LinearSnapHelper().attachToRecyclerView(binding.listTrending)
            // Decorations accumulate, so adding one in onBindViewHolder would widen the spacing on
            // every rebind. Adding it once here avoids that.
            binding.listTrending.addItemDecoration(ItemSpacingDecoration(16, 4))
            TrendingViewHolder(binding)
        }
        else -> {
            // Unknown view types get a trending holder without the layout manager, snap helper or
            // spacing set up in case 1.
            TrendingViewHolder(TrendingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun setItems(newItems: Collection<HomeMusicItem>) {
        // An empty collection is ignored and the current rows stay, so this method cannot clear
        // the list.
        if (newItems.isNotEmpty()) {
            items.clear()
            items.addAll(newItems)
            // Every section is rebound, because the replacement can change both count and view
            // types.
            notifyDataSetChanged()
        }
    }

    inner class TrendingViewHolder(itemBinding: TrendingBinding) :
        RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {
        val trendingList = itemBinding.listTrending

        override fun onClick(v: View) {
            itemView.setOnClickListener(this)
        }
    }

    inner class BannerViewHolder(binding: LayoutBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val carousel = binding.carousel
        val indicator = binding.indicator
    }

    inner class GenreViewHolder(binding: LayoutGenreListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val genreList = binding.listGenre
        val moreText = binding.textGenreMore

        /**
         * The init block runs once per holder, so the horizontal layout and the single spacing
         * decoration survive recycling.
         */
        init {
            genreList.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            genreList.addItemDecoration(ItemSpacingDecoration(16, 4))

            moreText.apply {
                // Assigning flags replaces every existing paint flag, so anti-aliasing has to be
                // turned back on on the next line.
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }
        }
    }

    inner class RankViewHolder(binding: LayoutRankListBinding) : RecyclerView.ViewHolder(binding.root) {
        val rankList = binding.listRank

        init {
            rankList.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            rankList.addItemDecoration(ItemSpacingDecoration(16, 4))
        }
    }

    inner class NewSingleViewHolder(binding: LayoutNewSingleListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val newSingleList = binding.listNewSingle
        val moreText = binding.textNewSingleMore

        init {
            newSingleList.apply {
                // Unlike the other sections, new singles stack vertically.
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }

            moreText.apply {
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }
        }
    }
}
