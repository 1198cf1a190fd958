/*
 * Pairs a download's progress and status as two plain integers.
 */
package app.repository

data class DownloadItem(val progress: Int, val status: Int)
