package app.playback;

import androidx.media.MediaBrowserServiceCompat;

import app.base.BaseServiceWrapper;
import cc.elrotia.app.exoplayer.MusicServices;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injection base of the music service: its fields are injected from the service component before
 * the service's own onCreate code runs.
 */
public abstract class BaseMusicService extends MediaBrowserServiceCompat implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((BaseServiceWrapper) generatedComponent()).injectMusicServices((MusicServices) this);
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking, as in the other injection bases.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
