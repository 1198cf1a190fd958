/*
 * Dismiss listener whose behaviour depends on which constructor built it. Built with a
 * MainActivity, closing the dialog opens the system app-details settings screen for this package.
 * Built with an ArrowToast, it only checks that the toast is non-null.
 */
package app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cc.elrotia.app.MainActivity;
import ui.arrowtoast.ArrowToast;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Holds a MainActivity when kind is 0 and an ArrowToast when kind is 1, and onDismiss casts it
     * to match.
     */
    public final Object owner;

    @Override
    public final void onDismiss(DialogInterface di) {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) owner;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                try {
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", mainActivity.getPackageName(), null);
                    i.setData(uri);
                    mainActivity.startActivity(i);
                } catch (Exception e) {
                    Timber.Forest.e(e);
                }
                return;
            }
            default: {
                Objects.requireNonNull((ArrowToast) this.owner);
                return;
            }
        }
    }

    public DismissHandler(MainActivity activity) {
        this.kind = 0;
        this.owner = activity;
    }

    public DismissHandler(ArrowToast arrowToast) {
        this.kind = 1;
        this.owner = arrowToast;
    }
}
