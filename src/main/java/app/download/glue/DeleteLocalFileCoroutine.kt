/*
 * Deletes a device audio file through its content URI and then removes it from the music state and
 * the playlist. It runs as an extension of DeviceFileViewModel. When the platform refuses with a
 * SecurityException, it builds an IntentSender that asks the user to consent. On Android 11 and
 * later that is a MediaStore delete request, and on Android 10 it is the recoverable exception's
 * action. The sender is posted through fileRemoveState for the UI, and the playlist cleanup is
 * skipped.
 */
package app.download.glue

import android.app.RecoverableSecurityException
import android.content.IntentSender
import android.os.Build
import android.provider.MediaStore
import timber.log.Timber
import app.media.deleteAudioByUri
import app.media.MediaHelpers
import cc.elrotia.app.ui.download.DeviceFileViewModel
import cc.elrotia.app.vo.DeviceMedia

internal suspend fun DeviceFileViewModel.deleteLocalFileCoroutine(file: DeviceMedia) {
    val filePath = file.filePath
    // This runs before the delete is attempted, so it happens whether or not the delete succeeds.
    updateDownloadRecord(filePath)
    var shouldRemoveFromPlaylist = true
    // Only SecurityException is caught, so any other exception from the delete leaves the function
    // before the playlist cleanup.
    try {
        deleteAudioByUri(context, file.contentUri)
    } catch (e: SecurityException) {
        // The file was not deleted; the user may still grant the delete through the returned intent.
        shouldRemoveFromPlaylist = false
        Timber.d("SecurityException e:$e")
        val intentSender: IntentSender? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> MediaStore.createDeleteRequest(
                context.contentResolver, listOf(file.contentUri)
            ).intentSender
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val recoverableSecurityException =
                    (e as? RecoverableSecurityException)
                recoverableSecurityException?.userAction?.actionIntent?.intentSender
            }
            else -> null
        }
        // Below Android 10, or when the exception is not recoverable, there is no sender, so
        // nothing is posted and the failure is only logged.
        intentSender?.let { sender ->
            fileRemoveState.postValue(
                DeleteFileSecurityResult(
                    intentSender = sender, deviceMedia = file
                )
            )
        }
    }
    if (shouldRemoveFromPlaylist) {
        refreshMusicRemoveFile(file.filePath)
        removeSongFromPlaylist(
            MediaHelpers.toSongEntity(
                file, 0L
            )
        )
    }
}
