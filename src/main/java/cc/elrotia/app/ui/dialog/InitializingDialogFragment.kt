/*
 * Builds a progress dialog for background initialization from an inflated layout. It checks the
 * five required views one by one and keeps them in AdLoader. It attaches a FragmentClickListener
 * to the binding's label view. It then observes WorkManager info for the unique work named
 * "worker_ytdlp" through a WorkProgressObserver that receives this fragment and its activity.
 */
package cc.elrotia.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.trending.AdLoader
import cc.elrotia.audiodownloader.R
import app.download2.HiltInitializingDialogFragment
import app.download2.WorkProgressObserver
import app.ui.listeners.FragmentClickListener

class InitializingDialogFragment : HiltInitializingDialogFragment() {

    /**
     * Assigned in onCreateDialog, before any listener or observer that could use it is attached.
     */
    @JvmField
    var binding: AdLoader? = null

    companion object{
        const val INITIAL_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        val dialogView = layoutInflater.inflate(R.layout.dialog_initializing, null, false)

        // Each assignment precedes its lookup, so the thrown error names whichever view was absent
        // first.
        var missingViewId = R.id.button_confirm
        val btnConfirm = dialogView.findViewById<Button>(R.id.button_confirm)
        if (btnConfirm != null) {
            missingViewId = R.id.progress_initializing
            val progressInitializing = dialogView.findViewById<ProgressBar>(R.id.progress_initializing)
            if (progressInitializing != null) {
                missingViewId = R.id.text_message
                val textMessage = dialogView.findViewById<TextView>(R.id.text_message)
                if (textMessage != null) {
                    missingViewId = R.id.text_percentage
                    val textPercentage = dialogView.findViewById<TextView>(R.id.text_percentage)
                    if (textPercentage != null) {
                        missingViewId = R.id.text_title
                        val textTitle = dialogView.findViewById<TextView>(R.id.text_title)
                        if (textTitle != null) {
                            binding = AdLoader(dialogView as ConstraintLayout, btnConfirm, progressInitializing, textMessage, textPercentage, textTitle)
                            (binding!!.label as Button).setOnClickListener(FragmentClickListener(this))

                            // If the fragment has no activity yet, no work observer is registered,
                            // but the dialog is still created.
                            activity?.let { activity ->
                                WorkManager.getInstance(activity)
                                    .getWorkInfosLiveData(WorkQuery.Builder.fromUniqueWorkNames(listOf("worker_ytdlp")).build())
                                    .observe(this, WorkProgressObserver(this, activity))
                            }

                            // Has no title or buttons of its own; every control comes from the
                            // inflated view.
                            return AlertDialog.Builder(requireContext())
                                .setView(binding!!.root)
                                .create()
                        }
                    }
                }
            }
        }

        // Reached only when one of the five required views is missing from the layout.
        val missingId = dialogView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
