/*
 * Wires dependency injection for Home4Fragment. It wraps the fragment's context through
 * FragmentComponentManager, creates the injection component lazily and injects once on attach.
 * Each onAttach overload builds the wrapper before injecting. getContext, the layout inflater and
 * the default ViewModel factory all go through that same component.
 */
package app.music.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cc.elrotia.app.ui.homeMusic.Home4Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHome4Fragment extends Fragment implements GeneratedComponentManager {

  public ContextWrapper contextWrapper;
  public boolean injected = false;

  public BaseHome4Fragment() {}

  public BaseHome4Fragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override public Context getContext() {
    // Returns null only before attach, when neither a base context nor a wrapper exists. Otherwise
    // it builds the wrapper on demand, so callers never get the unwrapped context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    injectContextWrapper();
    return contextWrapper;
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void injectContextWrapper() {
    // The wrapper is built once from the current base context and reused by later calls.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    // The flag limits injection to one run, though both onAttach overloads reach here. The casts
    // mean only a Home4Fragment whose component implements Home4Injector can be injected.
    if (!injected) {
      injected = true;
        ((Home4Injector)generatedComponent()).inject((Home4Fragment)this);
    }
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity, or checkState
    // throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    injectContextWrapper();
    inject();
  }

  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    injectContextWrapper();
    inject();
  }

  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  /** Returns the generated component used for injection. */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Double-checked locking on the volatile field yields one component even when threads race
      // here.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the component-aware context.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
