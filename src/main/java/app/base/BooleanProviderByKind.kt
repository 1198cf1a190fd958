package app.base

internal class BooleanProviderByKind(
    private val factory: () -> Boolean,
    private val kind: Int,
) : g1.b_2.b_3 {
    /**
     * The factory runs on every call, so the result is never cached.
     */
    override fun a(): Boolean = factory()
}
