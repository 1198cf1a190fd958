package app.ui.nav;

import cc.elrotia.app.ui.me.HowToUseFragment;

/**
 * Hilt base for HowToUseFragment: the wrapping and component handling of BaseFragment, injecting HowToUseFragment.
 */
public abstract class BaseScreenFragment extends BaseFragment {

    public BaseScreenFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void inject() {
        ((NavMenuInjector) generatedComponent()).injectHowToUseFragment((HowToUseFragment) this);
    }
}
