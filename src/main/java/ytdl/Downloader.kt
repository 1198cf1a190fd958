package ytdl

import android.content.Context
import app.reporting.NativeAbiUtils
import com.yausername.youtubedl_android.DownloadProgressCallback
import com.yausername.youtubedl_android.YoutubeDLException
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.yausername.youtubedl_android.YoutubeDLResponse
import process.DownloadProgressReader
import process.OutputReaderThread
import java.io.File
import java.io.IOException

/**
 * The app's yt-dlp engine. It runs the yt-dlp that the "worker_ytdlp" bundle unpacked under
 * noBackupFilesDir/youtubedl-android (ytdlp, packages/python, packages/ffmpeg) and reports the
 * process id, the progress and the output of each run.
 */
object Downloader {
    @JvmStatic
    val instance get() = this

    private lateinit var baseDir: File

    fun init(context: Context) {
        baseDir = File(context.noBackupFilesDir, "youtubedl-android")
        val ytdlpDir = File(baseDir, "ytdlp")
        NativeAbiUtils.extractYtDlp(context, ytdlpDir, File(ytdlpDir, "yt-dlp"))
    }

    /**
     * Throws YoutubeDLException when the process cannot start or exits with an error; its
     * message is then yt-dlp's error output.
     */
    fun execute(
        request: YoutubeDLRequest,
        callback: ((Float, Long, String) -> Unit)?,
        processIdCallback: ((String) -> Unit)?
    ): YoutubeDLResponse {
        val packages = File(baseDir, "packages")
        // The unzipped bundle keeps no file modes
        packages.walk().filter { it.isFile }.forEach { it.setExecutable(true) }
        if (!request.hasOption("--ffmpeg-location")) {
            request.addOption("--ffmpeg-location", File(packages, "ffmpeg/usr/bin").absolutePath)
        }
        val command = listOf(
            File(packages, "python/usr/bin/python3").absolutePath,
            File(baseDir, "ytdlp/yt-dlp").absolutePath
        ) + request.buildCommand()
        val startTime = System.currentTimeMillis()
        val process = try {
            ProcessBuilder(command).start()
        } catch (e: IOException) {
            throw YoutubeDLException(e)
        }
        // The system process id, which killProcess stops when a download is paused
        processIdCallback?.invoke(process.pid().toString())
        val outBuffer = StringBuffer()
        val errBuffer = StringBuffer()
        val outReader = DownloadProgressReader(outBuffer, process.inputStream,
            callback?.let {
                object : DownloadProgressCallback {
                    override fun onProgressUpdate(progress: Float, etaInSeconds: Long, line: String?) =
                        it(progress, etaInSeconds, line ?: "")
                }
            })
        val errReader = OutputReaderThread(errBuffer, process.errorStream)
        val exitCode = try {
            process.waitFor().also {
                outReader.join()
                errReader.join()
            }
        } catch (e: InterruptedException) {
            process.destroy()
            throw e
        }
        if (exitCode > 0) throw YoutubeDLException(errBuffer.toString())
        return YoutubeDLResponse(command, exitCode, System.currentTimeMillis() - startTime,
            outBuffer.toString(), errBuffer.toString())
    }
}
