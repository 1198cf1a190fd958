package cc.elrotia.app.ui

import android.Manifest
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.helper.widget.Flow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.StringListHolder
import app.base.TaskDispatcher
import app.config.NetworkModule
import cc.elrotia.app.MainActivity
import cc.elrotia.app.ui.dialog.BottomSheetDownloadFragment
import cc.elrotia.app.ui.dialog.DownloadViaLinkDialogFragment
import cc.elrotia.app.ui.homeMusic.Home5Fragment
import cc.elrotia.audiodownloader.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import mediahost.MediaHost
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.InputStream

/** A user's steps through the app, shared by the job tests. */
object JobSteps {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(50)
        }
        idle()
    }

    /** The launcher start with storage granted; images, like the app's clients, load from this machine's host. */
    fun startApp(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Glide.get(app).registry.replace(GlideUrl::class.java, InputStream::class.java, LocalImages)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun screen(activity: MainActivity): Fragment = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment!!

    /** The texts of one view of each row a list shows. */
    fun rows(list: RecyclerView, text: Int): List<String> {
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1000), exactly(2000))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(text).text.toString() }
    }

    /** The screen or dialog on top. */
    fun top(activity: MainActivity): Fragment = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments.last()

    /**
     * The app's list of supported sites (StringListHolder) is filled from outside the repo; here it
     * names the local media host.
     */
    fun supportSite(host: MediaHost) = StringListHolder.items.add(Regex.escape(host.url("/media/")))

    /** A link typed into the download-via-link dialog, then its Download button. */
    fun pasteLink(activity: MainActivity, link: String) {
        val dialog = top(activity) as DownloadViaLinkDialogFragment
        (dialog.binding!!.editUrl as EditText).setText(link)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The format sheet once it is open, with the row of each format. */
    fun formatSheet(activity: MainActivity): Pair<BottomSheetDownloadFragment, List<View>> {
        waitUntil { activity.navController.currentDestination!!.id == R.id.bottom_sheet_download }
        val sheet = top(activity) as BottomSheetDownloadFragment
        val flows = listOf(R.id.flow_formats_audio, R.id.flow_formats_video).map { sheet.requireView().findViewById<Flow>(it) }
        return sheet to flows.flatMap { flow -> flow.referencedIds.map { sheet.requireView().findViewById<View>(it) } }
    }

    /** Home's add menu, then a tap on one of its items, which goes to the listener the menu gets. */
    fun homeMenu(activity: MainActivity, item: Int) {
        val home = screen(activity) as Home5Fragment
        val button = home.requireView().findViewById<View>(R.id.button_open_menu)
        button.performClick()
        val menu = PopupMenu(activity, button).apply { menuInflater.inflate(R.menu.menu_home_add, menu) }.menu
        TaskDispatcher(home).onMenuItemClick(menu.findItem(item))
        idle()
    }

    private object LocalImages : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
            val http = HttpGlideUrlLoader()
            override fun buildLoadData(url: GlideUrl, width: Int, height: Int, options: Options) =
                http.buildLoadData(GlideUrl(NetworkModule.url(url.toStringUrl())), width, height, options)
            override fun handles(url: GlideUrl) = true
        }
        override fun teardown() {}
    }
}
