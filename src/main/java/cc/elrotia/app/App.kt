package cc.elrotia.app

import android.app.Notification
import android.app.NotificationChannel
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.work.Configuration
import app.analytics.Analytics
import app.base.ActivityLifecycleGuard
import app.base.HiltBaseApplication
import app.base.RemoteConfigActivator
import ba.j_2
import cc.elrotia.audiodownloader.R
import com.flurry.sdk.a1_2
import com.flurry.sdk.b1_2
import com.flurry.sdk.d0_2
import com.flurry.sdk.z0_2
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import dagger.hilt.android.HiltAndroidApp
import e6.e_2
import e6.f_2
import app.reporting.a3_2
import app.reporting.b3_2
import app.reporting.c0_2
import app.reporting.c3_2
import app.reporting.d3_2
import app.reporting.e3_2
import app.reporting.f3_2
import app.reporting.t2_2
import app.reporting.t_2
import app.reporting.u2_2
import app.reporting.u4_2
import app.reporting.v0_2
import app.reporting.v2_2
import app.reporting.w2_2
import app.reporting.x2_2
import app.reporting.y2_2
import app.reporting.z2_2
import javax.inject.Inject

@HiltAndroidApp
class App : HiltBaseApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: x0.a_2

    /**
     * Workers are built through the injected factory, and WorkManager logs only errors.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .setMinimumLoggingLevel(android.util.Log.ERROR)
                .build()
    }

    override fun onCreate() {
        // Must run first: Hilt injects fields such as workerFactory during super.onCreate.
        super.onCreate()
        // Logging is switched off before init so init itself writes nothing.
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "GOOGLE", UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        // Pages are recorded only when the app reports them, not automatically per activity.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        // 开启错误统计
        MobclickAgent.setCatchUncaughtExceptions(true);

        // Set before any analytics event can be sent from the setup below.
        Analytics.context = applicationContext
        cc.a_2.a(id.a_2.a).a.a(null, "channel", "google", false)
        registerActivityLifecycleCallbacks(ActivityLifecycleGuard())
        // Flurry analytics setup
        val apiKey = "YOUR_FLURRY_API_KEY"
        val modules = ArrayList<e_2>()
        val performanceMetrics = f_2.a
        // When this check returns false, the whole Flurry setup is skipped.
        if (e6.b_2.a()) {
            // An empty key stops startup with an exception instead of silently skipping analytics.
            if (TextUtils.isEmpty(apiKey)) {
                throw java.lang.IllegalArgumentException("API key not specified")
            } else {
                t_2.a = applicationContext
                c0_2.a().b = apiKey
                val flurryAgent = com.flurry.sdk.a_2.j()
                // This flag blocks a second init in the same process and turns true only after
                // every step below.
                if (com.flurry.sdk.a_2.j.get()) {
                    v0_2.b(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized")
                } else {
                    v0_2.b(2, "FlurryAgentImpl", "Initializing Flurry SDK")
                    if (com.flurry.sdk.a_2.j.get()) {
                        v0_2.b(2, "FlurryAgentImpl", "Invalid call to register. Flurry is already initialized")
                    } else {
                        // modules is empty here, so no extra modules are registered.
                        flurryAgent.i = modules
                    }
                    d0_2.a()
                    flurryAgent.e(com.flurry.sdk.a_2.b(flurryAgent, this, modules))
                    // Lazily creates one shared instance, and the lock keeps two threads from each
                    // creating one.
                    val providers = synchronized(a3_2::class.java) {
                        if (a3_2.p == null) {
                            a3_2.p = a3_2(0)
                        }
                        a3_2.p
                    }
                    val registry = u4_2.a()
                    // Providers are attached only when the registry exists; otherwise this step is
                    // skipped.
                    if (registry != null) {
                        registry.a.j(providers.g as y2_2)
                        registry.b.j(providers.h as b1_2)
                        registry.c.j(providers.e as a1_2)
                        registry.d.j(providers.f as x2_2)
                        registry.e.j(providers.k as f3_2)
                        registry.f.j(providers.c as v2_2)
                        registry.g.j(providers.d as w2_2)
                        registry.h.j(providers.j as d3_2)
                        registry.i.j(providers.a as t2_2)
                        registry.j.j(providers.i as z2_2)
                        registry.k.j(providers.b as c3_2)
                        registry.l.j(providers.l as u2_2)
                        registry.n.j(providers.m as e3_2)
                        registry.o.j(providers.n as b3_2)
                        registry.p.j(providers.o as z0_2)
                    }
                    val keyHolder = c0_2.a()
                    // If no key was set earlier, the key stored above is used.
                    if (TextUtils.isEmpty(keyHolder.a)) {
                        keyHolder.a = keyHolder.b
                    }
                    u4_2.a().i.a()
                    u4_2.a().f.k = true
                    v0_2.a = false
                    v0_2.b = 2
                    flurryAgent.e(com.flurry.sdk.a_2.a(flurryAgent, 10000L, null))
                    flurryAgent.e(com.flurry.sdk.a_2.e(flurryAgent, true, false))
                    flurryAgent.e(com.flurry.sdk.a_2.c(flurryAgent, performanceMetrics, this))
                    flurryAgent.e(com.flurry.sdk.a_2.d(flurryAgent, false))
                    com.flurry.sdk.a_2.j.set(true)
                }
            }
        }
        // Plant a tree that discards all log output
        val forest = pj.a_2.a
        val silentLogTree: pj.a_2.b_2 = SilentLogTree()
        require(silentLogTree !== forest) { "Cannot plant Timber into itself." }
        val trees = pj.a_2.b
        // The array snapshot is rebuilt under the same lock, so readers never see it out of step
        // with the list.
        synchronized(trees) {
            trees.add(silentLogTree)
            pj.a_2.c = trees.toTypedArray()
        }
        // 注册通知渠道
        val sdkInt = Build.VERSION.SDK_INT
        // Notification channels exist only from API 26; older devices get none.
        if (sdkInt >= 26) {
            val channelName = getString(R.string.download)
            val alertSound = Settings.System.DEFAULT_NOTIFICATION_URI
            val audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
            val notificationManager = e0.n_2(this)
            val notificationChannel: NotificationChannel?
            if (sdkInt < 26) {
                notificationChannel = null
            } else {
                // Importance 4 is IMPORTANCE_HIGH. Creating a channel whose id already exists does
                // not change its sound or importance.
                notificationChannel = NotificationChannel("id_download", channelName, 4)
                notificationChannel.setDescription(null)
                notificationChannel.setGroup(null)
                notificationChannel.setShowBadge(true)
                notificationChannel.setSound(alertSound, audioAttributes)
                notificationChannel.enableLights(false)
                notificationChannel.setLightColor(0)
                notificationChannel.setVibrationPattern(null)
                notificationChannel.enableVibration(false)
            }
            if (sdkInt >= 26) {
                notificationManager.b_4.createNotificationChannel(notificationChannel)
            }
        }
        val mFirebaseRemoteConfig = kd.b_2.b()
        val configSettingsBuilder = kd.c_2.b_2()
        configSettingsBuilder.a = 0L
        val configSettings = kd.c_2(configSettingsBuilder, null)
        j_2.b(mFirebaseRemoteConfig.c, kd.a_2(mFirebaseRemoteConfig, configSettings))
        mFirebaseRemoteConfig.d(R.xml.remote_config_defaults)
        mFirebaseRemoteConfig.a()
                .b(RemoteConfigActivator(mFirebaseRemoteConfig, 0))
    }

    /**
     * Gives Timber a tree to send to, and it drops every message, errors included.
     */
    class SilentLogTree : pj.a_2.b_2() {
        override fun g(priority: Int, tag: String?, message: String, t: Throwable?) {
            // do nothing
        }
    }
}
