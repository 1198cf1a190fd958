/*
 * Hilt injection base for WhatsNewDialogFragment. Attaching wraps the base context with
 * FragmentComponentManager and runs injection once per instance: it casts the lazily created
 * generated component to WhatsNewCallback and calls onWhatsNew with this fragment. The same
 * wrapped context is returned by getContext and used for inflation, and view models are resolved
 * through Hilt's fragment factory around the default.
 */
package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cc.elrotia.app.ui.dialog.WhatsNewDialogFragment;
import androidx.fragment.app.DialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;


public abstract class HiltWhatsNewDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
   public ContextWrapper componentContext;
   /**
    * Read outside the lock in generatedComponent, which is why it is volatile.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   /**
    * No-argument constructor, so the framework can recreate the fragment.
    */
   public HiltWhatsNewDialogFragment() {
   }

   public HiltWhatsNewDialogFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public Context getContext() {
      if (super.getContext() == null && this.componentContext == null) {
         // With no base context and no wrapper there is nothing to wrap, so null is returned
         // rather than building a wrapper over null.
         return null;
      } else {
         this.ensureContextWrapper();
         return (Context)this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void ensureContextWrapper() {
      if (this.componentContext == null) {
         // Only the first call builds the wrapper; later calls keep it even if the base context
         // changes.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      }

   }

   @Override
   public final Object generatedComponent() {
      // double-checked lazy creation of the component manager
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
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      // A retained fragment reattached to a new activity trips this check.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectFragment();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectFragment();
   }

   public void injectFragment() {
      // Two attach callbacks, or a detach and reattach, still inject only once.
      if (!this.injected) {
         this.injected = true;
         ((WhatsNewCallback) this.generatedComponent()).onWhatsNew((WhatsNewDialogFragment) this);
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
