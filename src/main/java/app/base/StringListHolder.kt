/*
 * Process-wide singleton that holds one mutable list of strings shared by every caller.
 */
package app.base

internal object StringListHolder {
    val items = mutableListOf<String>()
}
