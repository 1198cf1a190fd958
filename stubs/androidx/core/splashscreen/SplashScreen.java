// Stand-in for androidx.core:core-splashscreen's SplashScreen (not on Maven Central): the condition interface the app implements.
package androidx.core.splashscreen;

public final class SplashScreen {
    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }
}
