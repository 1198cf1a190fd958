package app.ui.nav;

import cc.elrotia.app.ui.me.SettingsFragment;

/**
 * Hilt base for SettingsFragment: the wrapping and component handling of BaseFragment, injecting SettingsFragment.
 */
public abstract class SettingsBaseFragment extends BaseFragment {

    public SettingsBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void inject() {
        ((NavDialogInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
    }
}
