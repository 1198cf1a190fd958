package cc.elrotia.app

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.room.Room
import app.dao.Migrations
import app.media.findDownloadedFile
import cc.elrotia.audiodownloader.R
import cc.elrotia.app.db.DownloadRecordDatabase
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Steps the player job tests share: a downloaded song on the device, the start, and waiting. */
object PlayerStart {
    val app get() = RuntimeEnvironment.getApplication()

    /** A finished download of `title` in the app's download table, with thirty seconds of silent WAV as its file. */
    fun downloaded(title: String): DownloadRecord {
        val record = DownloadRecord("https://media.example/$title", title, "", 2, status = 3, formatId = "wav",
            abr = 0, fileExtension = "wav", duration = 30)
        wav(record.findDownloadedFile())
        val db = Room.databaseBuilder(app, DownloadRecordDatabase::class.java, "download_record").addMigrations(
            Migrations.downloadRecordMigration1, Migrations.downloadRecordMigration2, Migrations.downloadRecordMigration3).build()
        runBlocking { db.downloadRecordDao().insertRecord(record) }
        db.close()
        return record
    }

    fun wav(file: File) = RandomAccessFile(file.apply { parentFile!!.mkdirs() }, "rw").use { f ->
        val le = { v: Int, n: Int -> ByteArray(n) { (v shr (8 * it)).toByte() } }
        f.write("RIFF".toByteArray() + le(36 + 480000, 4) + "WAVEfmt ".toByteArray() + le(16, 4) + le(1, 2) + le(1, 2) +
            le(8000, 4) + le(16000, 4) + le(2, 2) + le(16, 2) + "data".toByteArray() + le(480000, 4) + ByteArray(480000))
    }

    /** The launcher start with storage granted, as MainShellTest does. */
    fun start(intent: Intent? = null) = launch(intent).get()

    fun launch(intent: Intent?): ActivityController<MainActivity> {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun waitFor(what: String, cond: () -> Boolean) {
        repeat(1000) {
            if (cond()) return
            idle(50)
            Thread.sleep(5)
        }
        fail("timed out: $what")
    }

    /** Songs in the device's MediaStore: ids 1.., the titles given, files under Music/. */
    fun deviceSongs(vararg titles: String) {
        DeviceSongs.titles = titles.toList()
        DeviceSongs.scans = 0
        Robolectric.setupContentProvider(DeviceSongs::class.java, "media")
    }

    /**
     * The start, holding the main looper (and so the music service, which is bound through it) until
     * MainActivity's own check of the library has scanned the device. The service scans the device
     * too and saves what it finds as the library; the app leaves the order of the two to chance.
     */
    fun startAfterLibraryCheck(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        repeat(500) { if (DeviceSongs.scans == 0) Thread.sleep(10) }
        val checked = CountDownLatch(1)
        controller.get().mainViewModel.deviceMusicSource.whenReady { checked.countDown() }
        checked.await(5, TimeUnit.SECONDS)
        return controller.start().postCreate(null).resume().visible().get().also { idle() }
    }

    /** The screen (or dialog) the nav host shows now. */
    fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_container)!!
        .childFragmentManager.fragments.lastOrNull()
}

/** The device's MediaStore audio table (the album table answers no cover). */
class DeviceSongs : ContentProvider() {
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(p).apply {
        if (p!!.size == 9) titles.also { scans++ }.forEachIndexed { i, t -> addRow(arrayOf(i + 1L, t, "x", 1L, "al", 0L, 30000L, 480044L, "/sdcard/Music/$t.wav")) }
    }
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    companion object {
        var titles = listOf<String>()
        @Volatile var scans = 0
    }
}
