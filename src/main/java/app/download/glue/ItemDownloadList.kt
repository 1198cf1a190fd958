/*
 * Holds one download-list row: an optional title and record, plus a row type.
 */
package app.download.glue

import cc.elrotia.app.vo.DownloadRecord

data class ItemDownloadList(
    val title: String? = "",
    val record: DownloadRecord? = null,
    val type: Int
)
