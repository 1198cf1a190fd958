// Stand-in for Crashlytics' native component type (SDK internal).
package app.crash;

public interface NativeComponent {
}
