/*
 * Runs the feedback form. It inflates and binds twelve required child views, wires the toolbar to
 * navigation and the submit button to a FragmentClickListener, and watches the question field.
 * Each edit updates a character counter, trims input past 200 characters and enables submit only
 * for non-empty text within the limit. Submission outcomes arrive through the view model's
 * submitResult LiveData, which a FeedbackResultObserver handles with the navigation controller.
 * The binding exists from onCreateView until onDestroyView, and onViewCreated and the watcher read
 * it with non-null assertions.
 */
package cc.elrotia.app.ui.me

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import app.trending.MusicPlaylistBinding
import app.ui.listeners.FragmentClickListener
import app.ui.nav.BaseFragment
import app.ui.nav.FeedbackFragmentArgs
import app.ui.nav.FeedbackResultObserver
import cc.elrotia.audiodownloader.R

class FeedbackFragment : BaseFragment(R.layout.fragment_feedback) {

    /**
     * A public JVM field that is set in onCreateView and nulled in onDestroyView. It holds a value
     * only within that window.
     */
    @JvmField var binding: MusicPlaylistBinding? = null
    /**
     * Limit on the question text. It is shown as the denominator of the counter and checked in
     * afterTextChanged.
     */
    private val maxLength = 200
    /**
     * Whole text of the question field after the latest change. It is recorded in onTextChanged
     * and measured in afterTextChanged.
     */
    private var lastText: String = ""
    val viewModel: FeedbackViewModel by viewModels()
    private val args: FeedbackFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated here with attachToRoot false. The layout id passed to BaseFragment is not what
        // builds this view.
        val view = inflater.inflate(R.layout.fragment_feedback, container, false)
        // Look up each required view; the id is kept so a missing one can be reported
        var id = R.id.edit_user_email
        val editUserEmail = ViewBindings.findChildViewById<EditText>(view, R.id.edit_user_email)
        if (editUserEmail != null) {
            id = R.id.edit_user_question
            val editUserQuestion = ViewBindings.findChildViewById<EditText>(view, R.id.edit_user_question)
            if (editUserQuestion != null) {
                id = R.id.img_feedback
                val imgFeedback = ViewBindings.findChildViewById<ImageView>(view, R.id.img_feedback)
                if (imgFeedback != null) {
                    id = R.id.layout_submit_container
                    val layoutSubmitContainer =
                        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_submit_container)
                    if (layoutSubmitContainer != null) {
                        id = R.id.question_title
                        val questionTitle = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.question_title)
                        if (questionTitle != null) {
                            id = R.id.submit_btn
                            val submitBtn = ViewBindings.findChildViewById<TextView>(view, R.id.submit_btn)
                            if (submitBtn != null) {
                                id = R.id.text_feedback_desc
                                val textFeedbackDesc =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.text_feedback_desc)
                                if (textFeedbackDesc != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        id = R.id.tv_email_content
                                        val tvEmailContent =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_email_content)
                                        if (tvEmailContent != null) {
                                            id = R.id.tv_email_title
                                            val tvEmailTitle =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_email_title)
                                            if (tvEmailTitle != null) {
                                                id = R.id.tv_feedback_count
                                                val tvFeedbackCount =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_feedback_count)
                                                if (tvFeedbackCount != null) {
                                                    id = R.id.tv_question_content
                                                    val tvQuestionContent =
                                                        ViewBindings.findChildViewById<TextView>(
                                                            view,
                                                            R.id.tv_question_content
                                                        )
                                                    if (tvQuestionContent != null) {
                                                        // Built only when every lookup above found its view.
                                                        // The root must be a ConstraintLayout or the cast
                                                        // throws.
                                                        binding = MusicPlaylistBinding(
                                                            view as ConstraintLayout,
                                                            editUserEmail,
                                                            editUserQuestion,
                                                            imgFeedback,
                                                            layoutSubmitContainer,
                                                            questionTitle,
                                                            submitBtn,
                                                            textFeedbackDesc,
                                                            toolbar,
                                                            tvEmailContent,
                                                            tvEmailTitle,
                                                            tvFeedbackCount,
                                                            tvQuestionContent
                                                        )
                                                        return binding!!.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view. For example, it names R.id.submit_btn when everything from
        // the email field through the question title was found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val controller = NavHostFragment.findNavController(this)
        val appBarConfiguration = AppBarConfiguration(controller.graph)
        // With the graph's start destination as the only top-level destination, the toolbar shows
        // an up arrow here unless this screen is that start destination.
        binding!!.toolbar.setupWithNavController(controller, appBarConfiguration)
        // Clicks on submit go to a FragmentClickListener that is given this fragment.
        binding!!.submitBtn.setOnClickListener(FragmentClickListener(this))
        binding!!.editUserQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // s.toString() stores the whole current text, not only the changed range.
                lastText = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
                // Counts the Editable itself. For example, 57 characters shows 57/200.
                binding!!.tvFeedbackCount.text = "${s.length}/$maxLength"
                // Cursor bounds are kept in fields so the trimming branch can cut the character
                // just before the cursor.
                selectionStart = binding!!.editUserQuestion.selectionStart
                selectionEnd = binding!!.editUserQuestion.selectionEnd
                //输入框已经输入了的文本
                val length = lastText.length
                //输入框总共可以输入的文本
                if (length > maxLength) {
                    //去掉多余输入的字符S
                    s.delete(selectionStart - 1, selectionEnd)
                    // s.delete and setText each run this watcher again, which rewrites lastText
                    // and the selection fields. The end position is copied before setText resets
                    // the cursor, so it can be put back afterwards.
                    val tempSelection = selectionEnd
                    binding!!.editUserQuestion.setText(s)
                    binding!!.editUserQuestion.setSelection(tempSelection)
                } else {
                    // Submit changes state only within the limit. Empty text disables it, and any
                    // 1 to 200 characters enable it.
                    binding!!.submitBtn.isEnabled = length != 0
                }

            }
        })
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again with a new view.
        viewModel.submitResult.observe(viewLifecycleOwner, FeedbackResultObserver(this, controller))
    }

    /**
     * Cursor start and end from the latest afterTextChanged call, shared with the trimming step.
     */
    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0

    companion object {

    }
}
