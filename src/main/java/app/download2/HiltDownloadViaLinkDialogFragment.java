package app.download2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cc.elrotia.app.ui.dialog.DownloadViaLinkDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for DownloadViaLinkDialogFragment. It wraps context and inflater, and injects the
 * fragment once when it first attaches.
 */
public abstract class HiltDownloadViaLinkDialogFragment extends androidx.fragment.app.n_2 implements ie.b_2 {
   public ContextWrapper componentContext;
   /**
    * Volatile is required for the double-checked creation in i() to publish a fully constructed
    * manager.
    */
   public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public HiltDownloadViaLinkDialogFragment() {
   }

   public HiltDownloadViaLinkDialogFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public Context F() {
      // Null only before any context exists. From then on the same wrapper is returned.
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
    * Lazily creates the wrapper once. Later attaches keep the first one.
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
      // Re-attaching with a different activity than the wrapper holds fails this check.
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
         // Set first so that both attach overloads, or a re-entrant call, inject only once.
         this.injected = true;
         ((DownloadViaLinkCallback) this.i()).onDownloadViaLink((DownloadViaLinkDialogFragment) this);
      }
   }

   @Override
   public LayoutInflater o0(Bundle bundle) {
      LayoutInflater inflater = super.o0(bundle);
      // The inflater is wrapped again on each call so inflated views see the fragment's context.
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }
}
