/*
 * Sets up the process at startup: after Hilt injection in super.onCreate(), onCreate configures
 * Umeng, Firebase and Flurry analytics, loads the supported-site patterns, prepares the download
 * engine, silences Timber, registers the download notification channel and starts a Remote Config
 * fetch. The class also supplies WorkManager's configuration, so workers are built by the injected
 * Hilt factory. The Remote Config fetch completes after onCreate returns, through its listener.
 */
package cc.elrotia.app

import android.app.Notification
import android.app.NotificationChannel
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.work.Configuration
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorkerFactory
import analytics.Analytics
import app.base.ActivityLifecycleGuard
import app.base.HiltBaseApplication
import app.FirebaseAnalyticsHolder
import app.base.RemoteConfigActivator
import app.base.StringListHolder
import cc.elrotia.audiodownloader.R
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryModule
import com.flurry.android.FlurryPerformance
import com.google.firebase.ktx.Firebase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber
import ytdl.Downloader

@HiltAndroidApp
class App : HiltBaseApplication(), Configuration.Provider {
    /**
     * Set by Hilt during super.onCreate(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager builds its workers through Hilt's factory, so workers can receive injected
     * arguments; it keeps only ERROR-level logs.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .setMinimumLoggingLevel(android.util.Log.ERROR)
                .build()
    }

    override fun onCreate() {
        // Hilt performs field injection inside this call, so workerFactory is usable only
        // afterwards.
        super.onCreate()
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "GOOGLE", UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        // Page views are recorded only where screens report them explicitly, not collected
        // automatically.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        // 开启错误统计
        MobclickAgent.setCatchUncaughtExceptions(true);

        Analytics.context = applicationContext
        // The sites whose links the download screens take (isSupportedUrl reads this list)
        StringListHolder.items.addAll(resources.getStringArray(R.array.supported_site_patterns))
        // Tags the analytics user with the same distribution channel passed to Umeng above.
        FirebaseAnalyticsHolder.getAnalytics(Firebase).setUserProperty("channel", "google")
        registerActivityLifecycleCallbacks(ActivityLifecycleGuard())
        // The yt-dlp engine's folder; its bundle is unpacked there by the "worker_ytdlp" work
        Downloader.init(this)
        // Flurry analytics setup
        val apiKey = "YOUR_FLURRY_API_KEY"
        val modules = ArrayList<FlurryModule>()
        val performanceMetrics = FlurryPerformance.NONE
        // Logging off, level 2 (verbose), crash capture, 10 s session continuation, background
        // sessions counted; an empty key stops startup with an exception.
        FlurryAgent.Builder()
            .withLogEnabled(false)
            .withLogLevel(2)
            .withCaptureUncaughtExceptions(true)
            .withContinueSessionMillis(10000L)
            .withIncludeBackgroundSessionsInMetrics(true)
            .withPerformanceMetrics(performanceMetrics)
            .build(this, apiKey)
        // Plant a tree that discards all log output
        val silentLogTree: Timber.Tree = SilentLogTree()
        // Every Timber call in the app now reaches SilentLogTree's empty log method, so nothing is
        // printed.
        Timber.plant(silentLogTree)
        // 注册通知渠道
        val sdkInt = Build.VERSION.SDK_INT
        // Notification channels exist only from API 26; on older versions this block is skipped.
        if (sdkInt >= 26) {
            val channelName = getString(R.string.download)
            val alertSound = Settings.System.DEFAULT_NOTIFICATION_URI
            val audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
            val notificationManager = NotificationManagerCompat.from(this)
            val notificationChannel: NotificationChannel?
            if (sdkInt < 26) {
                notificationChannel = null
            } else {
                // Importance 4 is the platform's IMPORTANCE_HIGH; notifications posted with id
                // "id_download" take this channel's sound, badge and light settings.
                notificationChannel = NotificationChannel("id_download", channelName, 4)
                notificationChannel.setDescription(null)
                notificationChannel.setGroup(null)
                notificationChannel.setShowBadge(true)
                // Default notification sound with default audio attributes, while lights and
                // vibration below stay off.
                notificationChannel.setSound(alertSound, audioAttributes)
                notificationChannel.enableLights(false)
                notificationChannel.setLightColor(0)
                notificationChannel.setVibrationPattern(null)
                notificationChannel.enableVibration(false)
            }
            if (sdkInt >= 26) {
                // When a channel with this id already exists, the platform keeps its
                // user-changeable settings such as sound and vibration. Changes above therefore
                // apply only where the channel is created fresh.
                notificationManager.createNotificationChannel(notificationChannel!!)
            }
        }
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // A zero interval lets every fetch go to the server instead of reusing a recently fetched
        // config.
        configSettingsBuilder.setMinimumFetchIntervalInSeconds(0L)
        val configSettings = configSettingsBuilder.build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The listener runs when the fetch-and-activate task completes, whether it succeeded or
        // failed.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(RemoteConfigActivator(mFirebaseRemoteConfig, 0) as OnCompleteListener<Boolean>)
    }

    /**
     * A Timber tree whose log drops every message, whatever its priority, tag or throwable.
     */
    class SilentLogTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // do nothing
        }
    }
}
