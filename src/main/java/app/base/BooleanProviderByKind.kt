/*
 * Adapts a Boolean lambda to a splash-screen keep-on-screen condition, calling it again on each
 * check.
 */
package app.base

import androidx.core.splashscreen.SplashScreen

internal class BooleanProviderByKind(
    private val factory: () -> Boolean,
    private val kind: Int,
) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = factory()
}
