/*
 * Hilt component contract that injects dependencies into a device file fragment instance.
 */
package app.download.glue;

import cc.elrotia.app.ui.download.DeviceFileFragment;

public interface DeviceFileFragmentInjector {
    void inject(DeviceFileFragment deviceFileFragment);
}
