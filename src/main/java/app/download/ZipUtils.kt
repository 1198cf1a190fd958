package app.download

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile

/**
 * Extracts files from a ZIP archive to the given output path.
 * @param zipFile zip file to unpack
 * @param path to unzip files to
 */
fun unzip(zipFile: File, path: String) {
    val output = File(path)
    if (!output.exists()) {
        output.mkdir()
    }
    ZipFile(zipFile).use { it.size() }
    ZipFile(zipFile).use { zip ->
        for (e in zip.entries()) {
            zip.getInputStream(e).use { `is` ->
                val newFilePath = path + File.separator + e.name
                // Reject entries that would be written outside the output directory
                val targetPath = File(newFilePath).canonicalPath
                val rootPath = output.canonicalPath
                // The separator is appended so that a sibling such as /data/outside does not pass
                // as inside /data/out.
                if (targetPath != rootPath && !targetPath.startsWith(rootPath + File.separator)) {
                    throw IOException("Zip entry is outside of the target directory: ${e.name}")
                }
                // Directory entries only create the folder. File entries assume their parent
                // folder exists already.
                if (!e.isDirectory) {
                    val bo = BufferedOutputStream(FileOutputStream(newFilePath))
                    bo.use {
                        var readByte: Int
                        val buffer = ByteArray(4096)
                        // read returns -1 at the end of the entry, and only the bytes actually read
                        // are written.
                        while (`is`.read(buffer).also { readByte = it } != -1) {
                            bo.write(buffer, 0, readByte)
                        }
                    }
                } else {
                    File(newFilePath).mkdir()
                }
            }
        }
    }
}
