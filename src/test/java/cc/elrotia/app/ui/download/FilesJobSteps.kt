package cc.elrotia.app.ui.download

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.AppComponent2
import cc.elrotia.app.MainActivity
import cc.elrotia.app.ui.JobSteps
import cc.elrotia.app.ui.homeMusic.startMain
import cc.elrotia.audiodownloader.R
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.Duration

/** The user's steps through My files, shared by the files job tests. */
object FilesJobSteps {
    val app get() = RuntimeEnvironment.getApplication()

    fun idle() = JobSteps.idle()

    /** A user's tap, a moment after the last one (the app ignores taps closer than 1.5 s). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
        idle()
    }

    /** Lets the app's background work run until [condition] holds or 20 s pass; the caller asserts what it shows. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    /** The app's own component: the databases the screens read. */
    val component get() = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    /** A database read off the main thread, as Room wants. */
    fun <T> io(read: () -> T) = runBlocking(Dispatchers.IO) { read() }

    /** An audio file on the device, listed by MediaStore as the device's music. */
    fun deviceAudio(vararg titles: String) =
        mediaStore(titles.map { File(app.filesDir, "Music/$it.mp3").apply { parentFile!!.mkdirs(); writeText(it) } })

    /** MediaStore holding [files], as the device's scanner left them. */
    fun mediaStore(files: List<File>): List<File> {
        DeviceAudioStore.files = files
        Robolectric.buildContentProvider(DeviceAudioStore::class.java).create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        return files
    }

    /** The launcher start with storage granted, then the bottom bar's My files tab. */
    fun openMyFiles(): MainActivity = startMain(R.id.nav_download)

    fun screen(activity: MainActivity): Fragment = JobSteps.screen(activity)

    /** The row shown at adapter position [i], laid out as on screen. */
    fun row(list: RecyclerView, i: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(i)?.itemView ?: error("row $i of ${list.adapter?.itemCount} not laid out")
    }
}

/** MediaStore's audio table as the device holds it: one row a file, newest first. */
class DeviceAudioStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection!!).apply {
            if (uri.pathSegments.last() != "media") return@apply
            files.forEachIndexed { i, f ->
                val row = mapOf(MediaStore.Audio.Media._ID to i + 1L, MediaStore.Audio.Media.TITLE to f.nameWithoutExtension,
                    MediaStore.Audio.Media.ALBUM_ID to 0L,
                    MediaStore.Audio.Media.DURATION to 60_000L, MediaStore.Audio.Media.SIZE to f.length(),
                    MediaStore.Audio.Media.DATA to f.absolutePath, MediaStore.Audio.Media.DATE_MODIFIED to 1000L - i)
                addRow(projection.map { row[it] ?: "" })
            }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    /** Drops the rows of a content URI or of a path (`_data=?`) with their files, as MediaStore does. */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val gone = files.filterIndexed { i, f -> f.absolutePath == args?.firstOrNull() || uri.lastPathSegment == "${i + 1}" }
        files = files - gone.toSet()
        return gone.count { it.delete() }
    }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        var files = listOf<File>()
    }
}
