/*
 * Gives a bottom sheet fragment Hilt injection: it wraps the attach context through
 * FragmentComponentManager, builds the component manager lazily and injects once per instance.
 * Injection casts the generated component to HomeMenuBottomSheetInjector and calls inject with
 * this fragment cast to HomeMenuBottomSheetFragment, so any other subclass fails with
 * ClassCastException. The wrapped context is also what getContext and inflation use.
 */
package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cc.elrotia.app.ui.dialog.HomeMenuBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;


public abstract class HiltHomeMenuBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
   /**
    * Null until ensureContextWrapper first runs; getContext and both onAttach overloads trigger
    * it.
    */
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public Context getContext() {
      // Null is returned only while neither a base context nor a wrapper exists.
      if (super.getContext() == null && this.componentContext == null) {
         return null;
      } else {
         this.ensureContextWrapper();
         return (Context)this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory is layered over the default one, which acts as its delegate.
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
         // The second null check inside the lock stops two threads that both saw null from
         // building two managers.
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
      // Reattaching to a different activity fails this check, because the wrapper from the first
      // attach is kept.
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
      if (!this.injected) {
         // Set first, so a throw during inject does not lead to a second attempt.
         this.injected = true;
         ((HomeMenuBottomSheetInjector) this.generatedComponent()).inject((HomeMenuBottomSheetFragment) this);
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
