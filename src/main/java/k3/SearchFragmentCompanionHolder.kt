/*
 * Empty class whose only member is an empty companion object.
 */
package k3

class SearchFragmentCompanionHolder {
    companion object
}
