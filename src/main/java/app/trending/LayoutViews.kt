package app.trending

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import me.relex.circleindicator.CircleIndicator2

/** The views of fragment_tutorial that an AdLoader of kind 3 holds, typed, under its field names. */
class TutorialViews(binding: AdLoader) {
    val root = binding.root
    val label = binding.label as ImageView
    val errors = binding.errors as TextView
    val holder = binding.holder as CircleIndicator2
    val result = binding.result as RecyclerView
    val lock = binding.lock as ImageView
}

/** The views of fragment_add_to_playlist that an AdLoader of kind 1 holds, typed, under its field names. */
class AddToPlaylistViews(binding: AdLoader) {
    val label = binding.label as ImageButton
    val holder = binding.holder as LinearLayout
    val errors = binding.errors as RecyclerView
    val result = binding.result as RelativeLayout
    val lock = binding.lock as Toolbar
}
