/*
 * Singleton zero-argument function object whose every invocation returns false.
 */
package k3

object AlwaysFalseLambda : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
