/*
 * Base for the Hilt fragments of this package: it supplies a component-backed context, inflater
 * and view-model factory, and injects once per instance on attach. Each onAttach overload first
 * makes sure the host context is wrapped, then calls injectIfNeeded, which sets the injected flag
 * and calls the overridable inject(). The default inject casts the component to NavSheetInjector
 * for FeedbackFragment; subclasses replace only that step with their own injector cast. The
 * component manager is built lazily on first use and shared by all of these paths.
 */
package app.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cc.elrotia.app.ui.me.FeedbackFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for FeedbackFragment, in the shape of app.ui.library.AddToPlaylistBaseFragment. The
 * other bases of this package extend it and inject their own fragment in inject().
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Wraps only once; later calls keep the first wrapper, even if the host context has changed
     * since.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, it must belong to the activity now attaching, or the check
        // throws.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the lock stops two threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views get a context wrapped around this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public Context getContext() {
        // Returns null only while neither a host context nor a wrapper exists; after that the
        // wrapper is returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * The flag is set before inject(), so a subclass's inject runs once even if onAttach runs
     * again.
     */
    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            inject();
        }
    }

    /**
     * Unless a subclass overrides this, the instance must be a FeedbackFragment or the cast throws
     * ClassCastException.
     */
    protected void inject() {
        ((NavSheetInjector) generatedComponent()).injectFeedbackFragment((FeedbackFragment) this);
    }
}
