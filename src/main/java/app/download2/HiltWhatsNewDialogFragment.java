package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cc.elrotia.app.ui.dialog.WhatsNewDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for WhatsNewDialogFragment. It wraps context and inflater, and injects the fragment
 * once on first attach.
 */
public abstract class HiltWhatsNewDialogFragment extends androidx.fragment.app.n_2 implements ie.b_2 {
   public ContextWrapper componentContext;
   /**
    * Volatile so the unlocked first check in i() sees a fully built manager.
    */
   public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public HiltWhatsNewDialogFragment() {
   }

   public HiltWhatsNewDialogFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public Context F() {
      // Returns null until some context exists. After that the cached wrapper is always returned.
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
    * The wrapper is made once. A later attach reuses it.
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
      // A repeat attach must use the same activity the wrapper already holds.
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
      // Flagging before the callback keeps injection to one run across both attach overloads.
      if (!this.injected) {
         this.injected = true;
         ((WhatsNewCallback) this.i()).onWhatsNew((WhatsNewDialogFragment) this);
      }
   }

   @Override
   public LayoutInflater o0(Bundle bundle) {
      LayoutInflater inflater = super.o0(bundle);
      // Each inflater is wrapped so views inflated here use the fragment's context.
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }
}
