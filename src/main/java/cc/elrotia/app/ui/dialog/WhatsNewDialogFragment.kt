/*
 * Builds the what's-new dialog: it inflates a layout, looks up each required view by id into a
 * binding, then fills that binding according to the navigation argument's type. The updated-user
 * case parses a bundled whatsnew.json asset and picks a message by device language. The old-user
 * case parses the changelog JSON held by the injected repo. Both cases end in bindMessage, which
 * needs binding set first, and any parse failure is recorded with Crashlytics and leaves the texts
 * as inflated. navigateBackWithResult hands a flag to the previous back stack entry before popping
 * this destination.
 */
package cc.elrotia.app.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import analytics.Analytics
import cc.elrotia.app.MainSharedViewModel
import cc.elrotia.app.vo.WhatsNew
import cc.elrotia.app.vo.WhatsNewMessage
import cc.elrotia.audiodownloader.R
import com.squareup.moshi.Moshi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import app.trending.DeviceMediaItemBinding
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.navigation.fragment.NavHostFragment
import app.repository.UpdateViewModel
import androidx.viewbinding.ViewBindings
import app.download2.HiltWhatsNewDialogFragment
import app.download2.WhatsNewClickListener
import app.download2.WhatsNewDialogArgs
import app.download2.WhatsNewKeyListener
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class WhatsNewDialogFragment : HiltWhatsNewDialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Its type picks which branch of onCreateDialog fills the dialog.
     */
    private val navArgs: WhatsNewDialogArgs by navArgs()

    val viewModel: MainSharedViewModel by activityViewModels()

    /**
     * Only its changelog value is read, and only in the old-user branch.
     */
    @Inject
    lateinit var repo: UpdateViewModel

    private lateinit var binding: DeviceMediaItemBinding

    /**
     * NONE skips locking, so there is no guarantee if this is first accessed from more than one
     * thread.
     */
    val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        NavHostFragment.findNavController(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_whatsnew_content, null, false)
        // Binds the layout's views; the id of the first missing one is reported
        var missingId = 0
        // Writing each id to missingId just before its lookup is what lets the exception name it.
        // The block returns null at the first absent view, so later ids are never checked; a
        // layout lacking only text_title_2 yields a message naming text_title_2.
        binding = run bind@{
            missingId = R.id.button_later
            val buttonLater = ViewBindings.findChildViewById(view, R.id.button_later) as Button? ?: return@bind null
            missingId = R.id.button_use_now
            val buttonUseNow = ViewBindings.findChildViewById(view, R.id.button_use_now) as Button? ?: return@bind null
            missingId = R.id.image
            val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView? ?: return@bind null
            missingId = R.id.layout_content
            val layoutContent = ViewBindings.findChildViewById(view, R.id.layout_content) as LinearLayout? ?: return@bind null
            missingId = R.id.text_content_1
            val textContent1 = ViewBindings.findChildViewById(view, R.id.text_content_1) as TextView? ?: return@bind null
            missingId = R.id.text_content_2
            val textContent2 = ViewBindings.findChildViewById(view, R.id.text_content_2) as TextView? ?: return@bind null
            missingId = R.id.text_title_1
            val textTitle1 = ViewBindings.findChildViewById(view, R.id.text_title_1) as TextView? ?: return@bind null
            missingId = R.id.text_title_2
            val textTitle2 = ViewBindings.findChildViewById(view, R.id.text_title_2) as TextView? ?: return@bind null
            DeviceMediaItemBinding(
                view as ConstraintLayout,
                buttonLater,
                buttonUseNow,
                image,
                layoutContent,
                textContent1,
                textContent2,
                textTitle1,
                textTitle2
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        val builder = AlertDialog.Builder(requireActivity())
            .apply { setView(binding.root) }
        // The when needs no else branch because it covers both objects of the sealed
        // WhatsNewDialogType.
        when (navArgs.type) {
            WhatsNewDialogType.UpdatedUser -> {
                Analytics.logEvent("pop_latest_version", mapOf("latest_version" to "pop_show"))
                binding.image.setImageResource(R.drawable.ic_dialog_whatsnew)
                binding.buttonUseNow.setText(R.string.use_now)
                binding.buttonUseNow.setOnClickListener(
                    WhatsNewClickListener(
                        this,
                        DEFAULT_VALUE
                    )
                )
                // Only one action is offered in this case, so the later button is removed from the
                // layout.
                binding.buttonLater.isGone = true
                // The try covers opening and reading the asset as well as parsing, so a missing
                // file and malformed JSON both end as null.
                val whatsNew = try {
                    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    moshi.adapter(WhatsNew::class.java)
                        .fromJson(requireActivity().assets.open("whatsnew.json")
                            .bufferedReader().use { it.readText() }
                        )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }
                if (whatsNew != null) {
                    // Falls back to English when no message matches the device language
                    val message =
                        whatsNew.message.firstOrNull { it.language == Locale.getDefault().language }
                            ?: whatsNew.message.firstOrNull { it.language == "en" }
                    // If neither the device language nor English matches, message is null and the
                    // inflated texts stay; for example, device language fr with entries de and en
                    // picks en.
                    message?.let(::bindMessage)
                }
            }
            WhatsNewDialogType.OldUser -> {
                Analytics.logEvent("pop_show")
                binding.image.setImageResource(R.drawable.ic_dialog_whatsnew_old)
                binding.buttonUseNow.setText(R.string.download_now)
                binding.buttonUseNow.setOnClickListener(
                    WhatsNewClickListener(
                        this,
                        1
                    )
                )
                binding.buttonLater.isVisible = true
                binding.buttonLater.setOnClickListener(WhatsNewClickListener(this, 2))
                // A null changelog value skips binding entirely, leaving the layout's default
                // texts.
                repo.changelog.value?.let { json ->
                    val message = try {
                        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        moshi.adapter(WhatsNewMessage::class.java).fromJson(json)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        null
                    }
                    message?.let(::bindMessage)
                }
            }
        }
        // Setting the key listener on the builder means the created dialog carries it.
        builder.setOnKeyListener(WhatsNewKeyListener(this))
        val dialog = builder.create()
        // Clearing the window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * The flag is written before popBackStack so that the previous destination finds it in its
     * SavedStateHandle when it returns. With no previous entry, only the pop happens.
     */
    fun navigateBackWithResult() {
        navController.previousBackStackEntry?.savedStateHandle
            ?.set("key_check_new_songs", true)
        navController.popBackStack()
    }

    /**
     * A newline is added after every item except the last: listOf("a", "b") gives "a\nb", and an
     * empty list gives an empty string.
     */
    fun List<String>.joinLines() = StringBuilder("").apply {
        this@joinLines.forEachIndexed { index, message ->
            append(message)
            if (index != this@joinLines.size - 1) {
                append("\n")
            }
        }
    }.toString()

    /**
     * binding is lateinit, so this may be called only after onCreateDialog has assigned it.
     */
    fun bindMessage(message: WhatsNewMessage) {
        binding.textTitle1.text = message.newFeatureTitle
        binding.textContent1.text = message.newFeatureMsg.joinLines()
        binding.textTitle2.text = message.upcomingFeatureTitle
        binding.textContent2.text = message.upcomingFeatureMsg.joinLines()
    }
}
