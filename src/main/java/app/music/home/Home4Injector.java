/*
 * The generated component must implement this for BaseHome4Fragment to inject.
 */
package app.music.home;

import cc.elrotia.app.ui.homeMusic.Home4Fragment;

public interface Home4Injector {

    public void inject(Home4Fragment fragment);
}
