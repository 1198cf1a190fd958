/*
 * Shows the genre list handed over in the nav args as a three-column grid and opens a genre's
 * playlist on tap. The binding exists only between onCreateView and onDestroyView. onViewCreated
 * gives the adapter the args' list and makes the fragment its click listener, so onCategoryClick
 * is the screen's only way onward.
 */
package cc.elrotia.app.ui.homeMusic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import analytics.Analytics
import app.download.navigateIfDestinationExists
import app.music.CategoryGridAdapter
import app.music.HomeFragmentDirections
import app.music.MoreGenreFragmentArgs
import app.trending.LayoutGenreListBinding
import cc.elrotia.app.dto.CategoryListItem
import cc.elrotia.audiodownloader.R
import music.BaseMoreGenreFragment

/**
 * Every genre of the discover page in a grid of three; a genre opens its playlist.
 */
class MoreGenreFragment : BaseMoreGenreFragment(R.layout.layout_genre_list),
    CategoryGridAdapter.OnCategoryGridClickListener {

    /**
     * Null outside the view's lifetime, so the fragment does not keep a destroyed view tree.
     */
    private var binding: LayoutGenreListBinding? = null
    private val navArgs: MoreGenreFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutGenreListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.listGenre.layoutManager = GridLayoutManager(requireContext(), 3)
        binding!!.listGenre.adapter = CategoryGridAdapter(navArgs.genreList).apply { listener = this@MoreGenreFragment }
    }

    override fun onCategoryClick(item: CategoryListItem) {
        // The category key is logged before the move. The action carries the category, display
        // name and image URL to the playlist screen.
        Analytics.logEvent(item.category)
        findNavController().navigateIfDestinationExists(
            HomeFragmentDirections.ActionGenreToPlaylist(item.category, item.displayName, item.imgUrl)
        )
    }
}
