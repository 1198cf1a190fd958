/*
 * Turns a raw downloader percentage into the progress stored on a download record and shown in a
 * notification, sharing state with the caller through Ref holders. In the plain branch the
 * percentage is capped at 100 and used directly. For an mp4 whose shared string holds "mp4", two
 * parts are mapped onto halves of one 0 to 100 scale, and a flag moves later readings to the upper
 * half.
 */
package cc.elrotia.app.worker

import kotlin.jvm.internal.Ref
import timber.log.Timber
import notification.NotificationHelper

suspend fun YtDownloadWorker.downloadProgressJob(
    progressDownloader: Float,
    isMp4: Boolean,
    prevFilePathName: Ref.ObjectRef<String>,
    progress: Ref.FloatRef,
    isVideoDownloaded: Ref.BooleanRef,
    source: String,
    path: String,
    originalFileName: String,
    index: Int,
    notificationId: Int,
    notificationMessage: String
) {
    Timber.d("current progress: $progressDownloader")

    if (!isMp4 || prevFilePathName.element != "mp4") {
        progress.element = progressDownloader

        // Caps at 100, so a reading of 103.5 is stored and shown as 100; lower values pass through
        // unchanged.
        progress.element = if (progress.element >= 100.0f)
            100.0f
        else
            progress.element
        repoDownloadRecord.updateProgress(
            source,
            path,
            originalFileName,
            index,
            progress.element
        )
        NotificationHelper.showProgress(
            applicationContext,
            notificationId,
            notificationMessage,
            progress.element
        )
    } else {
        // The video part fills the first half of the progress, the audio part the second half
        progress.element =
            if (isVideoDownloaded.element) progressDownloader / 2 + 50.0f else progressDownloader / 2

        // The flag is set only on a reading exactly equal to 100.0. That reading itself was mapped
        // with the first-half formula, giving 50. Once the flag is set, 40 becomes 40 / 2 + 50 =
        // 70.
        if (progressDownloader == 100.0f)
            isVideoDownloaded.element = true

        repoDownloadRecord.updateProgress(
            source,
            path,
            originalFileName,
            index,
            progress.element
        )
        NotificationHelper.showProgress(
            applicationContext,
            notificationId,
            notificationMessage,
            progress.element
        )
    }
}
