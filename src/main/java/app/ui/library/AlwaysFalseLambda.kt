/*
 * Singleton no-argument function object whose invoke returns false on every call.
 */
package app.ui.library

object AlwaysFalseLambda : ()-> Boolean {
    override fun invoke() = false
}
