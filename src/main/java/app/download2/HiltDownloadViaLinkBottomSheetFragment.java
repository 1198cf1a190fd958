package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cc.elrotia.app.ui.dialog.DownloadViaLinkBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for DownloadViaLinkBottomSheetDialogFragment. It wraps the context and inflater, and
 * injects the fragment once on first attach.
 */
public abstract class HiltDownloadViaLinkBottomSheetFragment extends com.google.android.material.bottomsheet.b_2 implements ie.b_2 {
   public ContextWrapper componentContext;
   /**
    * Volatile so the double-checked read in i() sees a fully built manager from any thread.
    */
   public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public Context F() {
      // Returns null only while neither the base context nor the wrapper exists. Otherwise callers
      // always get the wrapper.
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
    * The wrapper is built once and never replaced, even on a later attach.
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
      // A second attach is allowed only with the same activity the existing wrapper was built
      // around.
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
      if (!this.injected) {
         // The flag is set before the callback, so g0 and h0 together inject at most once.
         this.injected = true;
         ((DownloadViaLinkSheetCallback) this.i()).onDownloadViaLinkSheet((DownloadViaLinkBottomSheetDialogFragment) this);
      }
   }

   @Override
   public LayoutInflater o0(Bundle bundle) {
      LayoutInflater inflater = super.o0(bundle);
      // Every call wraps a fresh inflater, so inflated views resolve to the fragment-bound
      // context.
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }
}
