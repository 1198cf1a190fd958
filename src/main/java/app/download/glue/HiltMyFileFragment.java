/*
 * Gives the my-files fragment Hilt injection: attaching wraps the host context once, then the
 * fragment component injects this instance as a NewMyFileFragment through MyFileFragmentInjector.
 * The component manager is created lazily with double-checked locking. The context, layout
 * inflater and ViewModel factory that the subclass sees are the Hilt-wrapped versions.
 */
package app.download.glue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cc.elrotia.app.ui.download.NewMyFileFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltMyFileFragment extends Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;
    public ContextWrapper contextWrapper;

    public HiltMyFileFragment() {
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // Only the case with neither a host context nor a cached wrapper yields null, so a wrapper
        // from an earlier attach is still returned after detach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }

        injectContextWrapper();
        return contextWrapper;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectContextWrapper() {

        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            // The flag goes first, then the injection, so repeated or nested calls skip it; the
            // cast succeeds only when the concrete class is NewMyFileFragment.
            injected = true;

            ((MyFileFragmentInjector) generatedComponent()).inject((NewMyFileFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach and on re-attaching to the same activity; attaching the same
        // instance to a different activity fails the check.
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
        super.onAttach(context);
        injectContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read avoids taking the lock once the manager is set, and the second read
        // under componentLock stops two threads from each creating a manager.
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

    /**
     * This constructor does not reset injected explicitly, but the flag still starts false because
     * boolean fields default to false; the layout id goes to the AndroidX Fragment constructor.
     */
    public HiltMyFileFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
