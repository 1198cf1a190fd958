package cc.elrotia.app.worker

import analytics.Analytics
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.dao.Migrations
import app.repository.DownloadRecordRepository
import app.repository.InsertRecordCoroutine
import app.repository.VideoInfoRepository
import cc.elrotia.app.MainActivity
import cc.elrotia.app.db.DownloadRecordDatabase
import cc.elrotia.app.db.VideoInfoDatabase
import cc.elrotia.app.ui.JobSteps
import cc.elrotia.app.ui.splash.SplashActivity
import cc.elrotia.app.vo.DownloadRecord
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mediahost.MediaHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import stubserver.StubServer
import java.io.File
import java.net.URL

/** The launcher start on a fresh install: the splash installs the engine from the local bundle host. */
abstract class EngineTestBase {
    val app = RuntimeEnvironment.getApplication()
    val host = MediaHost()
    val dm = app.getSystemService(DownloadManager::class.java)
    val records = DownloadRecordRepository(
        Room.databaseBuilder(app, DownloadRecordDatabase::class.java, "download_record")
            .addMigrations(Migrations.downloadRecordMigration1, Migrations.downloadRecordMigration2,
                Migrations.downloadRecordMigration3).build().downloadRecordDao(), Dispatchers.IO)
    val infos = VideoInfoRepository(
        Room.databaseBuilder(app, VideoInfoDatabase::class.java, "video_info")
            .addMigrations(Migrations.videoInfoMigration).build().videoInfoDao(), Dispatchers.IO)
    val broadcasts = mutableListOf<Intent>()
    lateinit var server: StubServer
    lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // As the process starts and App.onCreate runs: Firebase, analytics, WorkManager with the
        // app's workers, the local receiver of MainActivity.
        app.contentResolver.acquireContentProviderClient("cc.elrotia.audiodownloader.firebaseinitprovider")
        Analytics.context = app
        // The device's storage layout: public folders such as Download/ lie inside external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        // A new process starts with no FileProvider paths cached from an earlier test's folders
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<Any, Any>())
        // The App's own workers (AppComponent2's factories), in the default process as the host names it
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val config = Configuration.Builder().setWorkerFactory(factory).setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts.add(intent)
            }
        }, IntentFilter("download_finished").apply { addAction("download_video_info_expired") })
        // The launcher, with the app's hosts on this machine; Android starts the splash it asks for
        server = StubServer.start()
        JobSteps.supportSite(host)
        activity = JobSteps.startApp()
        // Remote Config serves library_url from the local bundle host, set after the app's own defaults
        waitUntil { FirebaseRemoteConfig.getInstance().getString("library_url").isNotEmpty() }
        val defaults = FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf("library_url" to host.url("/library/youtubedl-android.zip")))
        waitUntil { defaults.isComplete }
        Robolectric.buildActivity(SplashActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup()
        // The system DownloadManager's part: fetch the enqueued file and report it complete
        waitUntil { shadowOf(dm).requestCount == 1 }
        val id = dm.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(dm).getRequest(id))
        // The system never starts a request that allows no network type
        assertTrue(request.allowedNetworkTypes != 0)
        val bytes = URL(request.uri.toString()).readBytes()
        File(request.destination.path!!).writeBytes(bytes)
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        waitUntil { finished("worker_ytdlp") }
    }

    @After
    fun tearDown() {
        server.stop()
        host.stop()
    }

    fun waitUntil(condition: () -> Boolean) = JobSteps.waitUntil(condition)

    fun states(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().map { it.state }

    fun finished(name: String) = states(name).run { isNotEmpty() && all { it.isFinished } }

    // A record as the format sheet inserts it
    fun record(url: String, title: String = "Tone") = runBlocking {
        InsertRecordCoroutine(records, DownloadRecord(url, title, "", 1L, status = 0, formatId = "a128",
            abr = 128, fileExtension = "m4a", duration = 3))()
        url
    }

    fun recordOf(url: String) = runBlocking { records.getRecord(url, "a128", "0", 128)!! }

    // Unique work of the info worker and then the given ones, as
    // DownloadViewModel.updateExpireVideoInfoAndDownload enqueues it
    fun refresh(url: String, vararg then: OneTimeWorkRequest, wait: Boolean = true): String {
        val name = "${url}a1280128_download"
        val info = OneTimeWorkRequestBuilder<YtGetInfoWorker>()
            .setInputData(YtGetInfoWorker.createInputData(url, "a128", "0", 128)).build()
        WorkManager.getInstance(app).beginUniqueWork(name, ExistingWorkPolicy.APPEND_OR_REPLACE, info)
            .run { if (then.isEmpty()) this else then(then.toList()) }.enqueue().result.get()
        if (wait) waitUntil { finished(name) }
        return name
    }
}
