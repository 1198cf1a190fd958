package app.ui.nav;

import cc.elrotia.app.ui.me.MeFragment;

/**
 * Hilt base for MeFragment: the wrapping and component handling of BaseFragment, injecting MeFragment.
 */
public abstract class MeBaseFragment extends BaseFragment {

    public MeBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void inject() {
        ((NavHomeInjector) generatedComponent()).injectMeFragment((MeFragment) this);
    }
}
