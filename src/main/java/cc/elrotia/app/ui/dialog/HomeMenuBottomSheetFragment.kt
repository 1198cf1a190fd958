/*
 * Shows a bottom sheet with three menu entries, each of which navigates elsewhere. onCreateView
 * inflates the layout, checks each required TextView in turn and stores them in StatsBinding.
 * onViewCreated attaches a HomeMenuClickListener with indices 0, 1 and 2, all sharing this
 * fragment's NavController. The binding is valid only between onCreateView and onDestroyView.
 */
package cc.elrotia.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.trending.StatsBinding
import cc.elrotia.audiodownloader.R
import app.download2.HiltHomeMenuBottomSheetFragment
import app.download2.HomeMenuClickListener

/**
 * A custom dialog fragment for home menu btn
 *
 **/
class HomeMenuBottomSheetFragment : HiltHomeMenuBottomSheetFragment() {

    /**
     * Non-null only while the view exists; onViewCreated relies on it having been set just before.
     */
    private var binding: StatsBinding? = null

    companion object{
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogView = inflater.inflate(R.layout.fragment_bottom_sheet_home_menu, container, false)
        // Tracks the ID being looked up so the exception reports the first missing view.
        var missingViewId = R.id.historyBtn
        val btnHistory = dialogView.findViewById<TextView>(R.id.historyBtn)
        if (btnHistory != null) {
            missingViewId = R.id.howToUseBtn
            val btnHowToUse = dialogView.findViewById<TextView>(R.id.howToUseBtn)
            if (btnHowToUse != null) {
                missingViewId = R.id.linkBtn
                val btnDownloadLink = dialogView.findViewById<TextView>(R.id.linkBtn)
                if (btnDownloadLink != null) {
                    // The cast requires the layout root to be a ConstraintLayout.
                    binding = StatsBinding(dialogView as ConstraintLayout, btnHistory, btnHowToUse, btnDownloadLink, 2)
                    return binding!!.root
                }
            }
        }

        // Reached only when one of the three lookups returned null.
        val missingId = dialogView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // itself may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The index passed with each listener is the only thing that tells the three handlers
        // apart.
        val nav = findNavController()
        binding!!.valueView.setOnClickListener(HomeMenuClickListener(nav, 0))
        binding!!.subtitleView.setOnClickListener(HomeMenuClickListener(nav, 1))
        binding!!.titleView.setOnClickListener(HomeMenuClickListener(nav, 2))
    }
}
