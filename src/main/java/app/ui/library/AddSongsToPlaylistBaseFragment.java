package app.ui.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.p0_2;

import cc.elrotia.app.ui.playlist.AddSongsToPlaylistFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for AddSongsToPlaylistFragment. It wraps the context, creates the component manager
 * once and injects the subclass once.
 */
public abstract class AddSongsToPlaylistBaseFragment extends Fragment implements ie.b_2 {
    public ContextWrapper contextWrapper;
    public boolean injected;

    /**
     * Volatile plus componentLock give double-checked creation, so concurrent callers of i() share
     * one manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock;

    public AddSongsToPlaylistBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public p0_2.b_2 G() {
        return ge.a_2.b(this, super.G());
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.F(), this);
        }
    }

    public AddSongsToPlaylistBaseFragment(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void g0(Activity activity) {
        this.C = true;
        ContextWrapper currentWrapper = this.contextWrapper;
        // Reattaching to a different activity fails here, because the kept wrapper still refers to
        // the first one.
        f.h_2.b(currentWrapper == null || dagger.hilt.android.internal.managers.f_2.b(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void h0(Context context) {
        super.h0(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final Object i() {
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
    public LayoutInflater o0(Bundle bundle) {
        LayoutInflater layoutInflater = super.o0(bundle);
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public Context F() {
        // Returns null only before the first attach. Once the wrapper exists it is returned even
        // if super.F() is null.
        if (super.F() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // Set before injecting, so the second of g0 and h0 does not inject again. The cast
            // requires this to be an AddSongsToPlaylistFragment.
            this.injected = true;
            ((AddSongsInjector) i()).injectAddSongs((AddSongsToPlaylistFragment) this);
        }
    }
}
