package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cc.elrotia.app.ui.dialog.HomeMenuBottomSheetFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for HomeMenuBottomSheetFragment. It wraps context and inflater, and runs injection
 * once on first attach.
 */
public abstract class HiltHomeMenuBottomSheetFragment extends com.google.android.material.bottomsheet.b_2 implements ie.b_2 {
   public ContextWrapper componentContext;
   /**
    * Volatile so a thread skipping the lock in i() never sees a half-built manager.
    */
   public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public Context F() {
      // Stays null until the base context or the wrapper exists. After that the wrapper is always
      // returned.
      if (super.F() == null && this.componentContext == null) {
         return null;
      } else {
         this.ensureContextWrapper();
         return (Context)this.componentContext;
      }
   }

   @Override
   public androidx.lifecycle.p0_2.b_2 G() {
      return ge.a_2.b(this, super.G());
   }

   /**
    * Created at most once, so the wrapper outlives any later attach.
    */
   public final void ensureContextWrapper() {
      if (this.componentContext == null) {
         this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.F(), this);
      }

   }

   @Override
   public final Object i() {
      // double-checked lazy creation of the component manager
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
            }
         }
      }

      return this.componentManager.i();
   }

   @Override
   public void g0(Activity activity) {
      super.g0(activity);
      ContextWrapper wrapper = this.componentContext;
      // The check rejects attaching to a different activity than the existing wrapper was made
      // for.
      f.h_2.b(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectFragment();
   }

   @Override
   public void h0(Context context) {
      super.h0(context);
      this.ensureContextWrapper();
      this.injectFragment();
   }

   public void injectFragment() {
      // The guard flag comes first, so the inject call runs a single time per instance.
      if (!this.injected) {
         this.injected = true;
         ((HomeMenuBottomSheetInjector) this.i()).inject((HomeMenuBottomSheetFragment) this);
      }
   }

   @Override
   public LayoutInflater o0(Bundle bundle) {
      LayoutInflater inflater = super.o0(bundle);
      // Inflated views get the fragment-scoped context through this wrapper.
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }
}
