/*
 * Lists the three states a Resource can report.
 */
package app.download

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
