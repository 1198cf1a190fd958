/*
 * Holds a category load's outcome: possibly-null data, an error message, or a network-error
 * message.
 */
package app.music.home

import cc.elrotia.app.dto.CategoryData

sealed class CategoryResult {
    data class Success(val data: CategoryData?) : CategoryResult()
    data class Error(val msg: String) : CategoryResult()
    data class NetworkError(val msg: String) : CategoryResult()
}
