/*
 * Builds a force-update alert from an inflated layout by binding its four required child views by
 * hand, and throws if any of them is missing. Touches outside the dialog can't dismiss it,
 * ForceUpdateOnCancel handles cancellation, and a FragmentClickListener is attached to the
 * binding's iconView.
 */
package app.download2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.trending.ItemViewHolder
import app.ui.listeners.FragmentClickListener
import androidx.viewbinding.ViewBindings
import cc.elrotia.audiodownloader.R

class ForceUpdateDialog : DialogFragment() {
    @JvmField
    var updateListener: ForceUpdateListener? = null
    /**
     * Assigned only after every lookup in onCreateDialog succeeds, so reading it earlier throws.
     */
    lateinit var binding: ItemViewHolder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_force_update, null, false)
        // Look up every required child view; the first one missing is reported below
        var missingId = R.id.description
        // missingId is moved forward before each lookup, so it always names the view that came
        // back null. For example, if description and headerImage are found but text_update isn't,
        // the message names text_update.
        val description = ViewBindings.findChildViewById<View>(view, R.id.description) as TextView?
        if (description != null) {
            missingId = R.id.headerImage
            val headerImage = ViewBindings.findChildViewById<View>(view, R.id.headerImage) as ImageView?
            if (headerImage != null) {
                missingId = R.id.text_update
                val textUpdate = ViewBindings.findChildViewById<View>(view, R.id.text_update) as TextView?
                if (textUpdate != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                    if (title != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws.
                        binding = ItemViewHolder(view as ConstraintLayout, description, headerImage, textUpdate, title)
                        (binding.iconView as TextView).setOnClickListener(FragmentClickListener(this))
                        return AlertDialog.Builder(requireActivity())
                            .setView(binding.rootLayout)
                            .setOnCancelListener(ForceUpdateOnCancel)
                            .create().apply {
                                // Only outside touches are blocked; a back press can still cancel
                                // the dialog and reach ForceUpdateOnCancel.
                                setCanceledOnTouchOutside(false)
                            }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object

    interface ForceUpdateListener {
        fun onUpdateRequested()
    }
}
