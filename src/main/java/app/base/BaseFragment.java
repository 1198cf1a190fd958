package app.base;

/**
 * Gathers the fragment-level injector interfaces into one type.
 */
public abstract class BaseFragment implements ee.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, ie.a_2 {
}
