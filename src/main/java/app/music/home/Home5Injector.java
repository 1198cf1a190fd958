/*
 * The generated component must implement this for BaseHome5Fragment to inject.
 */
package app.music.home;

import cc.elrotia.app.ui.homeMusic.Home5Fragment;

public interface Home5Injector {

    public void inject(Home5Fragment fragment);
}
