/*
 * Single-method contract that receives the MainActivity to be injected.
 */
package app.base;

import cc.elrotia.app.MainActivity;

public interface ActivityInjector {
    void inject(MainActivity mainActivity);
}
