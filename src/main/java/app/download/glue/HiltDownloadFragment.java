/*
 * Makes the download screen fragment injectable by Hilt: on attach it wraps the host context, then
 * asks the fragment component to deliver dependencies to this instance once. The component manager
 * is built lazily and shared by all callers. getContext, onGetLayoutInflater and the ViewModel
 * factory each expose the Hilt-aware context or factory in place of the plain one.
 */
package app.download.glue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import cc.elrotia.app.ui.download.DownloadFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDownloadFragment extends DownloadFragment2 implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;
    /**
     * Built from the host context the first time it is needed and then kept, so later calls reuse
     * it instead of wrapping again.
     */
    public ContextWrapper contextWrapper;

    public HiltDownloadFragment() {
        this.injected = false;
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }

        injectContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate, so Hilt's fragment factory wraps
        // whatever the base class would have supplied.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectContextWrapper() {

        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            // Marking injection as done before calling out means a nested inject call does nothing
            // and a failing callback is never retried; the cast requires this instance to be a
            // DownloadFragment.
            injected = true;

            ((DownloadFragmentCallback) generatedComponent()).onDownloadFragmentReady((DownloadFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        injectContextWrapper();
        inject();
    }
    @Override
    public void onAttach(Context context) {
        // If the other overload already ran during super.onAttach, the guards in
        // injectContextWrapper and inject turn these two calls into no-ops.
        super.onAttach(context);
        injectContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read avoids the lock once the manager exists, and
        // the second read under componentLock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock){
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Make sure that the returned LayoutInflater uses the correct Context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
