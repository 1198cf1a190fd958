/*
 * Builds the settings screen: it collects required child views into a DownloadQueue binding, links
 * the toolbar to navigation, restores two switches from stored preferences, shows the download
 * directory, and shows or hides the alarm-push row from a LiveData value. Row taps and switch
 * changes go to SettingsClickListener and SettingsSwitchListener, each given this fragment and an
 * index. The two lateinit repositories must be assigned before onViewCreated runs.
 */
package cc.elrotia.app.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings

import app.media.getDownloadDir
import timber.log.Timber
import app.repository.UpdateViewModel
import app.trending.DownloadQueue
import schedule.ScheduleNotificationRepository
import app.ui.nav.SettingsBaseFragment
import app.ui.nav.SettingsClickListener
import app.ui.nav.SettingsSwitchListener

import cc.elrotia.audiodownloader.R

class SettingsFragment : SettingsBaseFragment(R.layout.fragment_settings) {

    val viewModel: SettingsViewModel by viewModels()

    /**
     * Set only when every required view is found, so onViewCreated's binding!! uses depend on
     * onCreateView having succeeded first.
     */
    var binding: DownloadQueue? = null

    /**
     * Read in onViewCreated; if still unassigned then, access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfigRepository: UpdateViewModel
    lateinit var scheduleNotificationRepository: ScheduleNotificationRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_settings, container, false)
        // Id of the view that could not be found, reported when binding fails
        var missingId = R.id.layout_alarm_push
        // missingId is advanced before each search, so the message names the first absent view,
        // for example switch_alarm_push when the three layouts exist but that switch does not.
        val layoutAlarmPush = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_alarm_push)
        if (layoutAlarmPush != null) {
            missingId = R.id.layout_download_path
            val layoutDownloadPath =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_download_path)
            if (layoutDownloadPath != null) {
                missingId = R.id.layout_sound
                val layoutSound = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_sound)
                if (layoutSound != null) {
                    missingId = R.id.switch_alarm_push
                    val switchAlarmPush = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switch_alarm_push)
                    if (switchAlarmPush != null) {
                        missingId = R.id.switch_download_alert
                        val switchDownloadAlert =
                            ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switch_download_alert)
                        if (switchDownloadAlert != null) {
                            missingId = R.id.text_alarm_push
                            val textAlarmPush = ViewBindings.findChildViewById<TextView>(view, R.id.text_alarm_push)
                            if (textAlarmPush != null) {
                                missingId = R.id.text_download_alert
                                val textDownloadAlert =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.text_download_alert)
                                if (textDownloadAlert != null) {
                                    missingId = R.id.text_download_path
                                    val textDownloadPath =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.text_download_path)
                                    if (textDownloadPath != null) {
                                        missingId = R.id.text_download_path_title
                                        val textDownloadPathTitle =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.text_download_path_title)
                                        if (textDownloadPathTitle != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                            if (toolbar != null) {
                                                // The layout root must be a ConstraintLayout for
                                                // this cast to succeed.
                                                binding = DownloadQueue(
                                                    view as ConstraintLayout, layoutAlarmPush,
                                                    layoutDownloadPath, layoutSound, switchAlarmPush,
                                                    switchDownloadAlert, textAlarmPush, textDownloadAlert,
                                                    textDownloadPath, textDownloadPathTitle, toolbar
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
        // Turns the missing id into its full resource name and aborts view creation.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = NavHostFragment.findNavController(this)

        // Built from the whole graph, the configuration treats only the graph's start destination
        // as top-level, so the toolbar shows Up here unless this screen is that destination.
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        binding!!.toolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.layoutSound.setOnClickListener(SettingsClickListener(this, 0))

        binding!!.switchDownloadAlert.apply {
            // The stored value is applied before the listener is attached, so restoring it does
            // not fire the change listener; a missing key reads as true.
            isChecked = viewModel.repoSharedPref.preferences.getBoolean(
                "ENABLE_DOWNLOAD_COMPLETE_SOUND",
                true
            )

            setOnCheckedChangeListener(SettingsSwitchListener(this@SettingsFragment, 0))
        }

        // Shows the absolute path from getDownloadDir, recomputed each time the view is created.
        binding!!.textDownloadPath.text = getDownloadDir().absolutePath

        binding!!.layoutDownloadPath.setOnClickListener(SettingsClickListener(this, 1))

        // The LiveData's current value is read once, not observed, so a value arriving later
        // changes nothing until the view is recreated.
        val alarmPushEnabled = remoteConfigRepository.updateRequired.value
        Timber.d("Remote config alarmPushEnabled :" + alarmPushEnabled)
        // Null leaves the row at its layout-defined visibility; false also cancels scheduled
        // notifications before hiding it.
        if (alarmPushEnabled != null) {
            if (alarmPushEnabled) {
                binding!!.layoutAlarmPush.visibility = View.VISIBLE
            } else {
                scheduleNotificationRepository.cancelScheduledNotifications()
                binding!!.layoutAlarmPush.visibility = View.GONE
            }
        }

        // Attached whether or not the row was hidden above.
        binding!!.layoutAlarmPush.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.switchAlarmPush.apply {
            // Same order as the download-alert switch: state restored first, defaulting to true,
            // then the listener attached.
            isChecked = viewModel.repoSharedPref.preferences.getBoolean(
                "ENABLE_ALARM_PUSH_NOTIFICATION",
                true
            )

            setOnCheckedChangeListener(SettingsSwitchListener(this@SettingsFragment, 1))
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
