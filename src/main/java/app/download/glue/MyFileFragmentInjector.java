/*
 * Declares the injection entry point that delivers dependencies into NewMyFileFragment.
 */
package app.download.glue;

import cc.elrotia.app.ui.download.NewMyFileFragment;

public interface MyFileFragmentInjector {
    void inject(NewMyFileFragment fragment);
}
