package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cc.elrotia.app.ui.dialog.InitializingDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for InitializingDialogFragment. It provides a wrapped context and inflater, and runs
 * injection once on first attach.
 */
public abstract class HiltInitializingDialogFragment extends androidx.fragment.app.n_2 implements ie.b_2 {
   public ContextWrapper componentContext;
   /**
    * Volatile keeps the double-checked creation in i() correct across threads.
    */
   public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public HiltInitializingDialogFragment() {
   }

   public HiltInitializingDialogFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public Context F() {
      // Null only before the fragment has any context. Afterwards the single wrapper is returned.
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
    * Builds the wrapper on first need and keeps it for the fragment's lifetime.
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
      // Attaching again to another activity than the wrapper's own fails here.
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
      // Marked before the callback so the two attach overloads cannot inject twice.
      if (!this.injected) {
         this.injected = true;
         ((InitializingDialogCallback) this.i()).onInitializing((InitializingDialogFragment) this);
      }
   }

   @Override
   public LayoutInflater o0(Bundle bundle) {
      LayoutInflater inflater = super.o0(bundle);
      // A new wrapper around each inflater keeps inflated views on the fragment's context.
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }
}
