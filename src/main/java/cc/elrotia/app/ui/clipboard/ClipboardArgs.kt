package cc.elrotia.app.ui.clipboard

import app.ui.listeners.ClipboardDownloadDialogFragmentArgs

/** The clipboard dialog's nav args, under the names the dialog reads. */
typealias DownloadDialogArgs = ClipboardDownloadDialogFragmentArgs

val ClipboardDownloadDialogFragmentArgs.url get() = argUrl
val ClipboardDownloadDialogFragmentArgs.isFromIntent get() = argIsFromIntent
