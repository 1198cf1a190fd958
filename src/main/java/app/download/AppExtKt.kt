/*
 * Collects small extension helpers for the download code: count and byte formatting, a debounced
 * click listener, conversion of youtubedl-android metadata into the app's VideoInfo with a
 * filtered format list, a coroutine launcher and a navigation guard. The only shared state is the
 * top-level exceptionHandler, which launchSafely uses unless another handler is passed.
 */
@file:JvmName("AppExtKt")

package app.download

import android.net.Uri
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import cc.elrotia.app.vo.VideoInfo
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Values over 1000 use integer division, so 1500 gives "1K". Values of 1000 or less keep the raw
 * number but still get the K suffix, so 500 gives "500K".
 */
fun Int.formatCount() = if (this > 1000) "${this / 1000}K" else "${this}K"

fun View.setDebouncedClickListener(
    intervalMillis: Long = 1500,
    clickAction: (v: View?) -> Unit
) =
    setOnClickListener(DebouncedClickListener(intervalMillis, clickAction))

fun com.yausername.youtubedl_android.mapper.VideoInfo.toAppVideoInfo(
    originalUrl: String
): VideoInfo {
    // expireTime comes from the expire query parameter of the top-level url. It is empty when
    // either is absent.
    return VideoInfo(
        originUrl = originalUrl,
        title = title ?: "",
        description = description ?: "",
        duration = duration,
        resolution = resolution ?: "",
        fileExtension = ext ?: "",
        thumbnail = thumbnail ?: "",
        videoFormats = formats?.asSequence()?.filter {
            // Height 0 is treated as audio-only and kept only with a sample rate or bitrate and a
            // non-webm extension. Anything else must be mp4 at 1080 rows or fewer.
            if (it.height == 0) {
                (it.asr != 0 || it.abr != 0) && it.ext != "webm"
            } else {
                it.height <= 1080 && it.ext == "mp4"
            }
        }?.distinctBy { if (it.asr != 0) it.asr else it.abr }?.map {
            cc.elrotia.app.vo.VideoFormat(
                formatId = it.formatId ?: "",
                format = it.format ?: "",
                width = it.width,
                height = it.height,
                asr = it.asr,
                fps = it.fps.toFloat(),
                fileSize = it.fileSize,
                url = it.url,
                manifestUrl = it.manifestUrl,
                ext = it.ext ?: "",
                abr = it.abr
            )
        }?.toMutableList() ?: ArrayList(),
        expireTime = url?.let { Uri.parse(it).getQueryParameter("expire") } ?: ""
    )
}

fun Long.formatMegabytes(): String {
    val df = DecimalFormat()
    df.maximumFractionDigits = 2
    // Converts bytes to mebibytes with at most two fraction digits. For example, 1572864 gives
    // "1.5" in the default locale's format.
    return df.format(this / 1024.0 / 1024.0)
}


val exceptionHandler = CoroutineExceptionHandler { _, e ->
    e.printStackTrace()
}

fun CoroutineScope.launchSafely(
    handler: CoroutineExceptionHandler = exceptionHandler,
    block: suspend () -> Unit
): Job {
    // The handler goes into the launch context, so exceptions escaping block are handed to it.
    return launch(context = handler) {
        block()
    }
}

fun NavController.navigateIfDestinationExists(direction: NavDirections) {
    // Navigates only when the current destination defines this action. This avoids the exception
    // navigate raises otherwise, for example when a second tap arrives after the first has already
    // moved on.
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}
