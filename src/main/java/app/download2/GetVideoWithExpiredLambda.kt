/*
 * Inserts the given download record on the repository's dispatcher and suspends until
 * InsertRecordCoroutine finishes. The insert result is discarded.
 */
package app.download2

import app.repository.InsertRecordCoroutine
import cc.elrotia.app.ui.dialog.BottomSheetDownloadViewModel
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.withContext

suspend fun getVideoWithExpiredLambda(viewModel: BottomSheetDownloadViewModel, it: DownloadRecord){
    val repo = viewModel.downloadRecordRepo
    withContext(repo.dispatcher) { InsertRecordCoroutine(repo, it)() }
}
