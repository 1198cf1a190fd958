/*
 * Builds the "me" screen: it inflates a layout, collects the required child views into a
 * ViewProvider held in binding, and wires taps to navigation, sharing and update actions. On each
 * resume it asks the Play app update manager for update info and hands the result to an
 * UpdateInfoListener on the main thread. It also pairs Umeng page start and end calls across
 * resume and pause. The binding exists only between onCreateView and onDestroyView, so every
 * binding!! use depends on that window.
 */
package cc.elrotia.app.ui.me

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

import analytics.Analytics
import app.download.DynamicLinkConfig
import app.download.setDebouncedClickListener
import app.download.shareLink
import app.trending.ViewProvider
import app.ui.callbacks.UpdateInfoListener
import app.download2.HomeMenuClickListener
import app.ui.nav.MeBaseFragment
import app.ui.nav.MeClickListener
import app.ui.nav.MeObserver

import cc.elrotia.app.repository.DownloadProgressViewModel
import cc.elrotia.audiodownloader.R

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.TaskExecutors
import com.umeng.analytics.MobclickAgent

class MeFragment : MeBaseFragment(R.layout.fragment_me) {

    /**
     * Fragment-scoped and created on first access; it supplies the offline update check and the
     * preference store read in onViewCreated.
     */
    val viewModel by viewModels<MeViewModel>()
    val downloadViewModel by viewModels<DownloadProgressViewModel>()

    /**
     * Null outside the view's lifetime; clearing it in onDestroyView stops the fragment from
     * holding the destroyed view tree.
     */
    var binding: ViewProvider? = null
    /**
     * Assigned at the start of onCreateView, which runs before onResume reads it; an earlier read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appUpdateManager: AppUpdateManager
    var updateCheckPending = false

    var offlineCheckPending = false

    /**
     * -1 means no download; onViewCreated may load a saved id from the preference key
     * DOWNLOAD_UPDATE_REFERENCE_ID, which uses the same -1 default.
     */
    var downloadReferenceId: Long = -1

    /** True while the update APK download that downloadReferenceId names runs. */
    var apkDownloading = false

    /**
     * Resolved from the hosting activity on first access and then cached; that first access must
     * happen while attached, since requireActivity throws otherwise.
     */
    val downloadManager: DownloadManager by lazy {
        requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        val view = inflater.inflate(R.layout.fragment_me, container, false)
        // Id of the view that could not be found, reported when binding fails
        var missingId = R.id.animation_view
        // missingId is advanced before each lookup, so the exception names the first absent view:
        // if text_feedback is missing, the chain stops there and later views are never searched.
        val animationView = ViewBindings.findChildViewById<TextView>(view, R.id.animation_view)
        if (animationView != null) {
            missingId = R.id.text_about
            val textAbout = ViewBindings.findChildViewById<TextView>(view, R.id.text_about)
            if (textAbout != null) {
                missingId = R.id.text_feedback
                val textFeedback = ViewBindings.findChildViewById<TextView>(view, R.id.text_feedback)
                if (textFeedback != null) {
                    missingId = R.id.text_howto
                    val textHowto = ViewBindings.findChildViewById<TextView>(view, R.id.text_howto)
                    if (textHowto != null) {
                        missingId = R.id.text_settings
                        val textSettings = ViewBindings.findChildViewById<TextView>(view, R.id.text_settings)
                        if (textSettings != null) {
                            missingId = R.id.text_share
                            val textShare = ViewBindings.findChildViewById<TextView>(view, R.id.text_share)
                            if (textShare != null) {
                                missingId = R.id.text_update
                                val textUpdate = ViewBindings.findChildViewById<TextView>(view, R.id.text_update)
                                if (textUpdate != null) {
                                    missingId = R.id.text_user_group
                                    val textUserGroup =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.text_user_group)
                                    if (textUserGroup != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                        if (toolbar != null) {
                                            // The root must be a ConstraintLayout or this cast
                                            // throws; binding is set before returning so
                                            // onViewCreated can use it.
                                            binding = ViewProvider(
                                                view as ConstraintLayout, animationView, textAbout,
                                                textFeedback, textHowto, textSettings, textShare,
                                                textUpdate, textUserGroup, toolbar
                                            )
                                            return binding!!.root as View
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id becomes its full resource name and view
        // creation fails.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        updateCheckPending = false
        offlineCheckPending = false
        // After this, setAnimationVisible and other binding!! uses throw until onCreateView runs
        // again.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Closes the Umeng page session opened in onResume; both calls must pass the same page
        // name to be matched.
        MobclickAgent.onPageEnd("MeFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("MeFragment")

        // Build flavor check: the online flavor asks the update manager, the offline one the view model
        if ("online" == "online") {
            // The listener is registered anew on every resume, so each return to the screen issues
            // a fresh request, and it runs on the main thread where views can be touched.
            appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateInfoListener(this))
        } else {
            // This path skips the update manager and relies on the view model's IO check posting
            // to offlineUpdateInfo.
            updateCheckPending = false
            viewModel.checkOfflineUpdate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logEvent("me")
        val navController = NavHostFragment.findNavController(this)

        binding!!.toolbar.setTitle(R.string.title_me)

        binding!!.textUpdate.setOnClickListener(MeClickListener(this, 0))

        binding!!.textUserGroup.setOnClickListener(HomeMenuClickListener(navController, 3))

        binding!!.textHowto.setOnClickListener(HomeMenuClickListener(navController, 3))

        binding!!.textFeedback.setOnClickListener(HomeMenuClickListener(navController, 6))

        // The action logs a share event, then passes the current context and the dynamic-link
        // prefix to shareLink.
        binding!!.textShare.setDebouncedClickListener(clickAction = {
            Analytics.logEvent("share")
            shareLink(
                requireContext(),
                DynamicLinkConfig.shareLinkPrefix
            )
        })

        binding!!.textSettings.setOnClickListener(HomeMenuClickListener(navController, 5))

        binding!!.textAbout.setOnClickListener(MeClickListener(this, 1))

        // Observers bound to viewLifecycleOwner stop with the view, so a recreated view registers
        // fresh ones without stacking duplicates.
        if ("online" == "offline") {
            viewModel.offlineUpdateInfo.observe(viewLifecycleOwner, MeObserver(this, 0))
            downloadViewModel.progress.observe(viewLifecycleOwner, MeObserver(this, 1))
            downloadReferenceId =
                viewModel.repoSharedPref.preferences.getLong("DOWNLOAD_UPDATE_REFERENCE_ID", -1)
        }
    }

    /**
     * Call only while the view exists, since it dereferences binding; GONE also frees the
     * animation's space in the layout.
     */
    fun setAnimationVisible(visible: Boolean) {
        // The animation runs exactly while the update APK downloads.
        apkDownloading = visible
        binding!!.animationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
