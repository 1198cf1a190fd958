package app.base;

import cc.elrotia.app.exoplayer.MusicServices;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Gathers the service component and the music service injector into one type.
 */
public abstract class BaseServiceWrapper implements ServiceComponent, GeneratedComponent {
    public abstract void injectMusicServices(MusicServices musicService);
}
