/*
 * Declares one injection method each for SearchFragment and Search2Fragment, each taking the
 * fragment instance.
 */
package app.search;

import cc.elrotia.app.ui.search.Search2Fragment;
import cc.elrotia.app.ui.search.SearchFragment;

/**
 * Injects the two search screens.
 */
public interface SearchInjector {
    void injectSearchFragment(SearchFragment searchFragment);

    void injectSearch2Fragment(Search2Fragment search2Fragment);
}
