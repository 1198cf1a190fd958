/*
 * Builds sanitized, length-capped file names, locates downloaded files in a Downloads subfolder,
 * maps URLs to hashed cache-file names, deletes audio through MediaStore, and converts media
 * metadata to a Song. makeFileName, buildFileName and findDownloadedFile all pass titles through
 * sanitizeFileName, so names are built and later looked up the same way.
 */
@file:JvmName("AppUtils")

package app.media

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.media.MediaMetadataCompat
import android.text.TextUtils
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.app.vo.Song
import com.google.firebase.crashlytics.FirebaseCrashlytics
import filename.FileNameBuilder
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.regex.Pattern

/**
 * Each pass turns matching characters into "_": first the path separator, then reserved
 * characters, then anything outside letters, marks, digits, punctuation, spaces and format
 * characters, so "a/b:c" becomes "a_b_c".
 */
fun sanitizeFileName(name: String): String {
    // Явно заменяем системный разделитель (если он даже не "/")
    val separatorSafeName = name.replace(
        System.getProperty("file.separator") ?: "/",
        "_",
        ignoreCase = true
    )

    // Заменяем спецсимволы, недопустимые в именах файлов Windows/Unix
    val pattern = Pattern.compile("[\\\\/:*#?\"<>|%]")
    val sanitized = pattern.matcher(separatorSafeName).replaceAll("_")

    // Заменяем эмодзи и прочие "непечатные" символы (всё, что не буквы, не цифры и не базовые знаки)
    val unicodePattern = Pattern.compile("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\s]")
    val noEmojis = unicodePattern.matcher(sanitized).replaceAll("_")

    // Безопасно обрезаем до 90 символов
    val maxLen = 90
    // Names of 90 characters or fewer come back whole, and a 120-character name keeps its first
    // 90. Callers append the extension afterwards, so it is never cut off.
    return if (noEmojis.length < maxLen) noEmojis else noEmojis.substring(0, maxLen)
}

fun getCacheFile(context: Context, url: String): File {
    val cacheFilename = context.cacheDir
    val messageDigest = MessageDigest.getInstance("MD5")
    val hashBytes = messageDigest.digest(url.toByteArray(Charsets.UTF_8))
    val stringBuilder = StringBuilder()
    hashBytes.forEachIndexed { index, byte ->
        if (index > 0) stringBuilder.append("")
        // With a Byte argument, "%02x" formats negative values as unsigned, so each byte gives
        // exactly two hex digits and the MD5 gives 32. The same URL always maps to the same file.
        stringBuilder.append("%02x".format(byte))
    }
    stringBuilder.append("")
    return File(cacheFilename, "${stringBuilder}.json.info")
}

fun DownloadRecord.findDownloadedFile(): File {
    // The name without a suffix is tried first. If it is missing, the suffixed name is returned
    // even when that file does not exist either.
    val oldFile = File(getDownloadDir(), makeFileName(title, fileExtension))
    if (oldFile.exists()) return oldFile
    return File(getDownloadDir(), buildFileName(title, fileExtension, FileNameBuilder.suffixFor(this)))
}

fun buildFileName(
    title: String,
    extension: String,
    body: String?
) = if (body == null) {
    val i = makeFileName(title, extension)
    i
} else {
    val sanitized = sanitizeFileName(title)
    "$sanitized ($body).$extension"
}

fun getDownloadDir(): File {
    val mediaDir = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        "elrotia"
    )
    if (!mediaDir.exists()) {
        // mkdir creates only the last folder, and its result is not checked, so the returned
        // directory may not exist.
        mediaDir.mkdir()
    }
    return mediaDir
}

fun deleteAudioFile(context: Context, path: String?) {
    Timber.d("deleteAudio path:$path")
    if (!TextUtils.isEmpty(path)) {
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val row = context.contentResolver.delete(uri, "_data=?", arrayOf(path))
        Timber.d("deleteRows:$row")
        // The file is deleted directly only when no MediaStore row matched the path in the _data
        // column.
        if (row == 0) {
            try {
                File(path!!).delete()
            } catch (e: SecurityException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e)
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e)
            }
        }
    }
}

fun deleteAudioByUri(context: Context, contentUri: Uri) {
    Timber.d("deleteAudioWithContentUri contentUri:$contentUri")
    if (!TextUtils.isEmpty(contentUri.toString())) {
        // The number of deleted rows is only logged and never returned.
        val row = context.contentResolver.delete(contentUri, null, null)
        Timber.d("deleteAudioWithContentUri row:$row")
    }
}

fun makeFileName(_title: String, fileExtension: String): String {
    val sanitizeFileName = sanitizeFileName(_title)
    return "$sanitizeFileName.$fileExtension"
}

fun MediaMetadataCompat.toSong(): Song? {
    val description = description ?: return null
    // toString() on a null field yields the text "null", not a null value.
    return Song(
        description.mediaId.toString(),
        description.title.toString(),
        description.subtitle.toString(),
        description.description.toString(),
        description.iconUri.toString()
    )
}
