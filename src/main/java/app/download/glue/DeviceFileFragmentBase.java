package app.download.glue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import cc.elrotia.app.ui.download.DeviceFileFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/* Hilt base of DeviceFileFragment: wraps its context and injects it once attached. */
public abstract class DeviceFileFragmentBase extends DownloadFragment2 implements ie.b_2 {
    public ContextWrapper contextWrapper;
    /**
     * volatile makes the double-checked locking in i() publish a fully constructed manager to
     * other threads.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps repeated attach callbacks from injecting a second time.
     */
    public boolean injected;

    public DeviceFileFragmentBase() {
        injected = false;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.F(), this);
        }
    }

    @Override
    public Context F() {
        // Returns null only before any base context or wrapper exists. Once created, the wrapper
        // is returned on every later call.
        if (super.F() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public androidx.lifecycle.p0_2.b_2 G() {
        return ge.a_2.b(this, super.G());
    }

    @Override
    public final Object i() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.i();
    }

    public void injectIfNeeded() {
        if (injected) {
            return;
        }
        injected = true;
        ((DeviceFileFragmentInjector) i()).inject((DeviceFileFragment) this);
    }

    @Override
    public void g0(Activity activity) {
        this.C = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws when re-attached to a different activity, because the existing wrapper is bound
        // to the first one.
        f.h_2.b(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void h0(Context context) {
        super.h0(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater o0(Bundle bundle) {
        LayoutInflater inflater = super.o0(bundle);
        // Wraps the inflater in the fragment's Hilt context wrapper.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
