// Stand-in for Crashlytics' native component holder (SDK internal): keeps the component once available.
package app.crash;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentProxy {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>();
}
