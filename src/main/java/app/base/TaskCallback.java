/*
 * Handles the permission request result for MainActivity, which arrives as a map from permission
 * name to granted flag. Each entry is only logged; the decision rests on the view model's
 * hasStoragePermission check. Without storage access it shows an alert, marks
 * storagePermissionDenied on the activity, and lets DismissHandler open the app's settings page
 * when the alert closes. With access it sends COMMAND_REFRESH_DATA_SOURCE to the music service and
 * then reloads the activity's data.
 */
package app.base;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import cc.elrotia.app.MainActivity;
import cc.elrotia.app.MainViewModel;
import cc.elrotia.audiodownloader.R;

import app.download.AppUtilsKt;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * MainActivity's storage-permission result: the app's kind of the callback class that the
 * decompiler merged with library callbacks (those kinds are in TaskCallbackLibrary.java).
 */
public final class TaskCallback implements ActivityResultCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public void onActivityResult(Object fromWho) {
        MainActivity mainActivity = (MainActivity)first;
        Bundle bundle = (Bundle)second;

        // The result arrives untyped and is cast to a map from permission name to granted flag.
        Map<String, Boolean> mapObj = (Map<String, Boolean>)fromWho;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        for (Map.Entry<String, Boolean> str: mapObj.entrySet()) {
            Timber.Forest.d(str.getKey() + " -- " + str.getValue());
        }
        if (!mainActivity.getMainViewModel().hasStoragePermission()) {
            AlertDialog.Builder builder = AppUtilsKt.createAlertDialogBuilder(mainActivity);
            builder.setTitle(R.string.permission_title);
            builder.setMessage(R.string.permission_message);
            // OK has no handler of its own and simply dismisses the dialog. Any dismissal, by OK
            // or by cancel, runs DismissHandler and opens settings.
            builder.setPositiveButton(android.R.string.ok, null);

            DismissHandler listener = new DismissHandler(mainActivity);
            builder.setOnDismissListener(listener);

            builder.show();
            mainActivity.storagePermissionDenied = true;
        } else {
            MainViewModel model = mainActivity.getMainViewModel();
            Objects.requireNonNull(model);
            Timber.Forest.d("refreshMusicData");
            model.getMusicServiceConnection().sendCommand("COMMAND_REFRESH_DATA_SOURCE", null);
            mainActivity.refreshData(false);
        }
    }

    public TaskCallback(MainActivity first, Bundle second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }
}
