/*
 * Connects a bottom-sheet dialog fragment to a Hilt fragment component so that a subclass receives
 * its dependencies when it is attached. Either attach overload first builds a cached context
 * wrapper and then runs a one-shot injection through the lazily created component. getContext, the
 * layout inflater and the ViewModel factory all hand out the Hilt-aware versions instead of the
 * plain ones.
 */
package app.download.glue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on first use by generatedComponent under componentLock, and volatile so that a
     * thread which skips the lock still sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject so the component callback runs at most once per instance, even though both
     * attach overloads call it.
     */
    public boolean injected;
    public ContextWrapper contextWrapper;

    public HiltBottomSheetFragment() {
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // Null comes back only before any attach, and a wrapper built earlier keeps being returned
        // even after the host context is gone.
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
            // The flag is set before calling out, so a nested call does nothing and a callback
            // that throws is not retried; the cast that follows succeeds only when this is a
            // DownloadedFileMoreOptionsSheet.
            injected = true;

            ((RecordFragmentCallback) generatedComponent()).onRecordSelected((DownloadedFileMoreOptionsSheet) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach and on re-attaching to the same activity, and fails
        // when the cached wrapper belongs to a different activity.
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
