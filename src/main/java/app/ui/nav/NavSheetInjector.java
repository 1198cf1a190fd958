package app.ui.nav;

import cc.elrotia.app.ui.me.FeedbackFragment;

/**
 * Implemented by the component returned from the fragment's generatedComponent(), which casts to it.
 */
public interface NavSheetInjector {

    void injectFeedbackFragment(FeedbackFragment fragment);
}
