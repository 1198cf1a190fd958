/*
 * Media helpers: adding estimated MP3 choices to a video's format list, building and sending share
 * links and audio files, loading thumbnails with Glide, showing and hiding the keyboard, killing a
 * process, adding dialog fragments and toggling player controls. addConvertedFormats changes the
 * VideoInfo it is given in place. buildShareLink takes its link domain from DynamicLinkConfig.
 * loadThumbnail falls back to the image URL that toThumbnailUrl derives from the page URL.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cc.elrotia.app.vo.VideoFormat
import cc.elrotia.app.vo.VideoInfo
import cc.elrotia.audiodownloader.BuildConfig
import cc.elrotia.audiodownloader.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.io.File
import timber.log.Timber

/**
 * MP3 bitrates in kbps. addConvertedFormats adds one entry for each of these four values.
 */
@JvmField
val audioBitrates = listOf(64, 128, 192, 320)

/**
 * Appends four mp3 entries that reuse the format id of the first m4a entry. If there is no m4a
 * entry, it uses the first mp4 entry's id instead. If there is neither, nothing changes, and a
 * null format list counts as having neither.
 */
fun addConvertedFormats(videoInfo: VideoInfo) {
    val hasAudioContent: Boolean = videoInfo.videoFormats?.any { it.ext == "m4a" }?: false
    val m4aFormatId: String = videoInfo.videoFormats?.firstOrNull { it.ext == "m4a" }?.formatId?: ""
    Timber.d("hasAudioContent : $hasAudioContent, m4aFormatId:$m4aFormatId")
    if (hasAudioContent) {
        //插入非m4a时添加该m4a
        audioBitrates.forEach { bitrate ->
            // 估算 MP3 大小
            val estimatedSize = (videoInfo.duration * bitrate / 8) * 1024

            // Size is duration times kbps over 8 times 1024 bytes. For example, a 60 s track at
            // 128 gives 60*128/8*1024 = 983040 bytes.
            videoInfo.videoFormats?.add(
                VideoFormat(
                    m4aFormatId,
                    ext = "mp3",
                    abr = bitrate,
                    fileSize = estimatedSize.toLong()
                )
            )
        }
    } else {
        // This branch runs only when there is no m4a entry, and it falls back to the first mp4
        // entry.
        val hasVideoContent: Boolean =
            videoInfo.videoFormats?.any { it.ext == "mp4" }?: false
        val mp3FormatId: String =
            videoInfo.videoFormats?.firstOrNull { it.ext == "mp4" }
                ?.also { println("it.formatId: " + it.formatId) }?.formatId ?: ""
        println("hasVideoContent : $hasVideoContent, mp3FormatId:$mp3FormatId")
        if (hasVideoContent) {
            audioBitrates.forEach { bitrate ->
                // 估算 MP3 大小
                val estimatedSize = (videoInfo.duration * bitrate / 8) * 1024
                videoInfo.videoFormats?.add(
                    VideoFormat(
                        mp3FormatId,
                        ext = "mp3",
                        abr = bitrate,
                        fileSize = estimatedSize.toLong()
                    )
                )
            }
            // Drops index 0 of the list once the mp3 entries have been appended at its end.
            videoInfo.videoFormats?.removeAt(0)
        }
    }
}

/**
 * Uses the system display density, not a context's. For example, 10 dp at density 2.75 gives 27.5,
 * which is truncated to 27 px.
 */
fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()


/**
 * Wraps an in-app link carrying the encoded page URL in a Firebase dynamic link under
 * DynamicLinkConfig.dynamicLinkDomain. Only non-"online" flavors set website as the Android
 * fallback URL.
 */
fun buildShareLink(url: String, website: String): String {
    // Uri.encode escapes the page URL so that it stays a single query value.
    val longLink = when (BuildConfig.FLAVOR) {
        "online" ->
            """https://store-app.example/openapp?url=${Uri.encode(url)}""".toUri()

        else ->
            """https://audio-app.example/openapp?url=${Uri.encode(url)}""".toUri()
    }

    val builder = when (BuildConfig.FLAVOR) {
        "online" ->
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(longLink)
                .setDomainUriPrefix(DynamicLinkConfig.dynamicLinkDomain)
                .setAndroidParameters(
                    DynamicLink.AndroidParameters.Builder("cc.elrotia.audiodownloader").build()
                )

        else ->
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(longLink)
                .setDomainUriPrefix(DynamicLinkConfig.dynamicLinkDomain)
                .setAndroidParameters(
                    DynamicLink.AndroidParameters.Builder("cc.elrotia.audiodownloader")
                        .setFallbackUrl(Uri.parse(website))
                        .build()
                )
    }
    // buildDynamicLink assembles the long link locally, and no short-link request is made.
    return builder.buildDynamicLink().uri.toString()
}

/**
 * For input mentioning the YouTube host, reads the v query parameter and returns the
 * max-resolution still image for that id. Any other input is returned unchanged.
 */
fun toThumbnailUrl(input: String): String {
    return if (input.contains("youtube.com")) {
        val videoId = Uri.parse(input).getQueryParameter("v")
        "https://img.youtube.com/vi/$videoId/maxresdefault.jpg"
    } else {
        input
    }
}

fun getScreenWidth(context: Context): Int {
    val displayMetrics = context.resources.displayMetrics
    return displayMetrics.widthPixels
}

/**
 * Loads the thumbnail URL first. If that fails, Glide's error request loads
 * toThumbnailUrl(originUrl) instead. With radius set, both requests center-crop with 16 px rounded
 * corners, and both show placeHolder while loading.
 */
fun loadThumbnail(
    view: ImageView,
    thumbnail: String,
    originUrl: String,
    placeHolder: Int = R.drawable.img_placeholder,
    radius: Boolean = false,
    centerInside: Boolean = false
) {
    val value = Glide.with(view).asDrawable().load(thumbnail)
    val thumbRequest = Glide.with(view).load(toThumbnailUrl(originUrl)).placeholder(placeHolder)
    if (radius)
        thumbRequest.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(16)))
    val request = value.error(thumbRequest)
    if (radius)
        request.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(16)))
    if (centerInside)
        request.centerInside()
    request.placeholder(placeHolder).into(view)
}

/**
 * A null view passes a null window token. If no InputMethodManager is returned, both keyboard
 * helpers do nothing.
 */
fun hideKeyboard(activityContext: Context, view: View?) {
    val imm = activityContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun showKeyboard(activityContext: Context, view: View?) {
    val imm = activityContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Kills the process only for a non-blank, all-digit pid. A digit string too large for Int, such as
 * "99999999999", makes toInt throw NumberFormatException, which is logged and reported rather than
 * rethrown.
 */
fun killProcess(pid: String) {
    if (TextUtils.isDigitsOnly(pid) && !pid.isBlank()) {
        try {
            Process.killProcess(pid.toInt())
        } catch (e: NumberFormatException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
        }
    }
}

/**
 * Sends share_tips followed by the link as plain text, through a chooser titled with the same
 * string.
 */
fun shareLink(context: Context, shareLink: String) {
    Timber.d("shortLink: $shareLink")
    val message = "${context.resources.getString(R.string.share_tips)} $shareLink"
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TEXT, message)
    intent.type = "text/plain"
    context.startActivity(
        Intent.createChooser(
            intent,
            context.resources.getString(R.string.share_tips)
        )
    )
}

/**
 * Shares the file through the app's FileProvider authority and grants read permission on its URI.
 * Any exception, for example a path outside the provider's configured roots, is only logged.
 */
fun shareAudioFile(context: Context, filePath: String) {
    try {
        val file = File(filePath)
        val authority = "cc.elrotia.audiodownloader.fileprovider"
        val fileUri = FileProvider.getUriForFile(context, authority, file)

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "audio/*"
            setDataAndType(fileUri, context.contentResolver?.getType(fileUri))
            putExtra(Intent.EXTRA_STREAM, fileUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"))
    } catch (e: Exception) {
        Timber.e(e)
    }
}


/**
 * Returns false when fm is null or its state is already saved. Otherwise it removes any fragment
 * under tag and adds the dialog in one transaction, returning false if an exception is caught.
 */
fun addFragment(fm: FragmentManager?, fragment: DialogFragment, tag: String): Boolean {
    if (fm == null || fm.isStateSaved) return false
    try {
        val transaction: FragmentTransaction = fm.beginTransaction()
        val existingFragment: Fragment? = fm.findFragmentByTag(tag)
        existingFragment?.let { transaction.remove(existingFragment) }
        transaction.add(fragment, tag)
        // The commit is asynchronous, so true means the transaction was queued, not that the
        // dialog is already showing.
        transaction.commitAllowingStateLoss()
        return true
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
    }
    return false
}

// 仅当前项且允许显示时展示控件，返回当前项的位置
fun updatePlayerViews(
    bg: View,
    bar: View,
    mask: View,
    icon: View,
    position: Int,
    isPlaying: Boolean,
    isCurrent: Boolean,
    showControls: Boolean
): Int? {
    val visible = isCurrent && showControls
    bg.visibility = if (visible) View.VISIBLE else View.GONE
    bar.visibility = if (visible) View.VISIBLE else View.GONE
    mask.visibility = if (visible) View.VISIBLE else View.GONE
    icon.visibility = if (visible) View.VISIBLE else View.GONE
    // The icon background is set even while hidden: pause while playing, play otherwise.
    icon.setBackgroundResource(if (isPlaying) R.drawable.ic_pause_24_white else R.drawable.ic_play_24_white)
    return if (isCurrent) position else null
}
