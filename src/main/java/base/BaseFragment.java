/*
 * Gives DiscoverFragment's Hilt base a component-backed context, inflater and view-model factory.
 * Both onAttach overloads wrap the host context and then call inject(), which uses the injected
 * flag to cast the lazily built component to AppComponent and inject this fragment as a
 * DiscoverFragment at most once.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.AppComponent;

import cc.elrotia.app.ui.discover.DiscoverFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for DiscoverFragment. It supplies a component-backed context and injects once on attach.
 */
public abstract class BaseFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;
  public boolean injected = false;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  public BaseFragment() {}

  public BaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override public Context getContext() {
    // Returns null only before any context exists; once wrapped, the wrapper is returned even
    // without a host context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    injectContextWrapper();
    return contextWrapper;
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Only the first call wraps; later calls keep that wrapper.
   */
  public final void injectContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    // Set before the call, so a second attach does not inject again; the cast needs this to be a
    // DiscoverFragment.
    if (!injected) {
      injected = true;
      ((AppComponent) generatedComponent()).injectDiscoverFragment((DiscoverFragment) this);
    }
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing wrapper must come from the activity now attaching, or the check throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextWrapper();
    inject();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    injectContextWrapper();
    inject();
  }

  @Override public final Object generatedComponent() {
    // The volatile field and the lock let just one thread build the manager, and later reads skip
    // the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context bound to this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
