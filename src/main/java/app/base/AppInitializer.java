/*
 * Single-method contract that is given the App instance to initialize.
 */
package app.base;

import cc.elrotia.app.App;

public interface AppInitializer {
    void initialize(App app);
}
