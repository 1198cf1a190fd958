/*
 * Shows a four-page swipeable tutorial as a full-screen dialog that back press and outside touches
 * cannot dismiss. onCreateView logs a show event, inflates the layout and collects its required
 * child views into an AdLoader holder, which the binding property wraps in a new TutorialViews on
 * each read. onViewCreated turns binding.result into a horizontal list that snaps one page at a
 * time, links binding.holder to it with the same snap helper, and sets the click listeners. Scroll
 * callbacks save the settled page in currentPage and switch which controls are visible: position 3
 * hides binding.holder and binding.label and shows binding.errors.
 */
package cc.elrotia.app.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import app.download2.HomeMenuClickListener
import app.trending.AdLoader
import app.trending.TutorialViews
import cc.elrotia.app.ui.base.BaseFragment
import cc.elrotia.app.ui.base.TutorialAdapter
import cc.elrotia.app.ui.base.TutorialClickListener
import cc.elrotia.audiodownloader.R
import me.relex.circleindicator.CircleIndicator2

class TutorialFragment : BaseFragment() {

    /**
     * Holds the page list; onViewCreated fills its items with 0 to 3 before the indicator is
     * attached.
     */
    private val adapter = TutorialAdapter()
    private var _binding: AdLoader? = null
    /**
     * Usable only after onCreateView has assigned _binding; a read before that fails on the
     * non-null assertion.
     */
    private val binding: TutorialViews
        get() = TutorialViews(_binding!!)
    /**
     * Adapter position of the page the list last settled on. It changes only when scrolling goes
     * idle, so onScrolled sees the previous page until the snap finishes.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set here, before the dialog is built, for the full-screen
        // transparent theme to take effect.
        setStyle(
            STYLE_NORMAL,
            R.style.FullScreenTransDialogFragment
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Analytics.logEvent(
            "new_lead_new", bundleOf(
                "show" to "newlead_show"
            )
        )

        val view = inflater.inflate(
            R.layout.fragment_tutorial,
            container,
            false
        )

        // The id of the first child view that cannot be found goes into the error message
        var id = R.id.button_continue
        val continueButton = ViewBindings.findChildViewById<ImageView>(view, id)
        if (continueButton != null) {
            id = R.id.button_go_home
            val goHomeButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (goHomeButton != null) {
                id = R.id.indicator
                val indicator = ViewBindings.findChildViewById<CircleIndicator2>(view, id)
                if (indicator != null) {
                    id = R.id.list_tutorial
                    val tutorialList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (tutorialList != null) {
                        id = R.id.text_back
                        val backButton = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (backButton != null) {
                            _binding = AdLoader(
                                view as ConstraintLayout,
                                continueButton,
                                goHomeButton,
                                indicator,
                                tutorialList,
                                backButton
                            )

                            // With both turned off, the tutorial can be left only through its own
                            // buttons.
                            dialog?.setCancelable(false)
                            dialog?.setCanceledOnTouchOutside(false)

                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and id still holds that view's ID. For example, a
        // layout without R.id.indicator reports the indicator's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val snapHelper = PagerSnapHelper()

        with(binding.result) {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            setHasFixedSize(true)
            adapter = this@TutorialFragment.adapter

            // Each fling now settles on exactly one page, so findFirstVisibleItemPosition at idle
            // gives the page on screen.
            snapHelper.attachToRecyclerView(this)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        currentPage =
                            (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        // START_PAGE is 0, so binding.lock is hidden only on the first page and
                        // shown from position 1 on.
                        binding.lock.visibility = if (currentPage > START_PAGE) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                        // Position 3 is the last of the four items. Settling on it hides the
                        // paging controls and shows binding.errors.
                        updateControls(this@TutorialFragment, currentPage == 3)
                    }
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // Uses the page saved at the last idle state. While dragging from page 3 back
                    // toward page 2, the controls keep their page-3 state until the snap ends.
                    binding.lock.visibility = if (currentPage > START_PAGE) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                    updateControls(this@TutorialFragment, currentPage == 3)
                }
            })
        }

        // Four entries, positions 0 to 3; the position-3 check in the scroll listener relies on
        // this count.
        val items = mutableListOf(0, 1, 2, 3)

        with(adapter) {
            this.items.clear()
            this.items.addAll(items)
            // The whole list is replaced, so a full data-set change notice is sent.
            this.notifyDataSetChanged()
        }

        // Shares the list's snap helper so the highlighted dot follows the snapped page.
        with(binding.holder) {
            attachToRecyclerView(
                binding.result,
                snapHelper
            )
        }

        // Starts hidden to match page 0, because no idle scroll event fires until the user swipes.
        binding.lock.visibility = View.INVISIBLE

        binding.label.setOnClickListener(TutorialClickListener(this, 0))
        binding.lock.setOnClickListener(TutorialClickListener(this, 1))

        binding.errors.setOnClickListener(HomeMenuClickListener(navController, 7))
    }

    companion object {
        private const val START_PAGE = 0

        /**
         * Puts the three controls in one of two opposite states: on the last page binding.errors
         * takes the place of binding.holder and binding.label, and on any other page the reverse.
         * INVISIBLE keeps their layout space, so the other views do not shift.
         */
        private fun updateControls(fragment: TutorialFragment, is3rdPage: Boolean) {
            if (is3rdPage) {
                fragment.binding.holder.visibility = View.INVISIBLE
                fragment.binding.label.visibility = View.INVISIBLE
                fragment.binding.errors.visibility = View.VISIBLE
            } else {
                fragment.binding.holder.visibility = View.VISIBLE
                fragment.binding.label.visibility = View.VISIBLE
                fragment.binding.errors.visibility = View.INVISIBLE
            }
        }
    }
}
