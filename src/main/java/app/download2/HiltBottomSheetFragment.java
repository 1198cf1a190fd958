/*
 * Base bottom-sheet dialog fragment wired into Hilt: it swaps the fragment's context and layout
 * inflater for Hilt context wrappers and injects itself once on attach. Injection goes through
 * generatedComponent(), which lazily builds a FragmentComponentManager. The resulting component is
 * cast to BottomSheetDownloadListener and handed this fragment cast to
 * BottomSheetDownloadFragment, so every subclass must be that class or the cast fails. Both
 * onAttach overloads end in inject().
 */
package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import cc.elrotia.app.ui.dialog.BottomSheetDownloadFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment
        extends BottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Guards inject(), because the framework may deliver both onAttach overloads for a single
     * attach.
     */
    public boolean injected;
    public final Object lock;
    /**
     * Volatile so that the double-checked creation in generatedComponent() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public HiltBottomSheetFragment() {
        this.lock = new Object();
        this.injected = false;
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with no host context and no wrapper yet, this returns null just as a
        // plain fragment would.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if a wrapper already exists for a different activity, which happens when the same
        // fragment instance is attached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BottomSheetDownloadListener) generatedComponent()).onFragmentReady((BottomSheetDownloadFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Component manager is created once, double-checked under the lock.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context tied to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
