/*
 * Sets up a DialogFragment for Hilt injection. Attaching wraps the host context through
 * FragmentComponentManager, and the component manager is created lazily on first use. Injection
 * runs once per instance: it casts the generated component to DownloadViaLinkCallback and passes
 * this fragment as a DownloadViaLinkDialogFragment. getContext and the layout inflater both return
 * the wrapped context, and view models are built through Hilt's fragment factory.
 */
package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cc.elrotia.app.ui.dialog.DownloadViaLinkDialogFragment;
import androidx.fragment.app.DialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;


public abstract class HiltDownloadViaLinkDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
   public ContextWrapper componentContext;
   /**
    * volatile, so a thread that sees it non-null outside the lock also sees the fully built
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public HiltDownloadViaLinkDialogFragment() {
   }

   /**
    * Passes a content layout id for DialogFragment to inflate as this fragment's view.
    */
   public HiltDownloadViaLinkDialogFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public Context getContext() {
      if (super.getContext() == null && this.componentContext == null) {
         return null;
      } else {
         // Creates the wrapper on demand, so a caller that gets here before ensureContextWrapper
         // runs in onAttach still receives the wrapped context.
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
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectFragment();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // This Context overload skips the same-activity check that the Activity overload makes.
      this.ensureContextWrapper();
      this.injectFragment();
   }

   public void injectFragment() {
      // Guards against a second injection when both onAttach overloads run or the fragment
      // reattaches.
      if (!this.injected) {
         this.injected = true;
         ((DownloadViaLinkCallback) this.generatedComponent()).onDownloadViaLink((DownloadViaLinkDialogFragment) this);
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Wraps the inflater's context so inflated views reach this fragment's component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
