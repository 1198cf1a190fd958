/*
 * Small Android helpers: a themed dialog builder, a check that the downloader's files are in
 * place, a connectivity test and a switch between first install and update. ensureYtDlpInstalled
 * looks at the file system first and asks WorkManager only when a directory is missing, waiting
 * for that answer on the calling thread.
 */
package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cc.elrotia.audiodownloader.R
import java.io.File

fun createAlertDialogBuilder(context: Context): AlertDialog.Builder {
    return AlertDialog.Builder(context, R.style.CustomAlertDialogStyle)
}


fun Context.ensureYtDlpInstalled(
    onInstalled: () -> Unit,
    onMissing: () -> Unit
) {
    // All three directories sit under youtubedl-android in noBackupFilesDir, and each one must
    // exist for the files to count as installed.
    val ytdlpDir = File(File(noBackupFilesDir, "youtubedl-android"), "ytdlp")
    val ffmpegDir =
        File(File(File(noBackupFilesDir, "youtubedl-android"), "packages"), "ffmpeg")
    val pythonDir =
        File(File(File(noBackupFilesDir, "youtubedl-android"), "packages"), "python")

    val installed = ytdlpDir.exists() && ffmpegDir.exists() && pythonDir.exists()
    // 文件缺失时才查询初始化任务的状态
    val result = installed || run {
        val requestStatus =
            WorkManager.getInstance(this).getWorkInfosForUniqueWork("worker_ytdlp").get()
        // Only the first entry for "worker_ytdlp" is checked. An empty list counts as missing.
        requestStatus.firstOrNull()?.state == WorkInfo.State.SUCCEEDED
    }
    if (result) {
        onInstalled() // 已安装
    } else {
        onMissing()
    }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager: ConnectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // With no active network, or no capabilities for it, the device is treated as offline.
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

    // Only Wi-Fi, cellular or Ethernet transports count. Any other transport returns false.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

/**
 * After the splash: whenUpdated runs when this install is an update of the app, whenNew on a first
 * install.
 */
fun runWithCallbacks(context: Context, whenUpdated: () -> Unit, whenNew: () -> Unit) {
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    // Equal first-install and last-update times mean the package has not been updated since it was
    // installed.
    if (info.firstInstallTime == info.lastUpdateTime) whenNew() else whenUpdated()
}
