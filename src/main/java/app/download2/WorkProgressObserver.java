/*
 * Updates the initializing dialog from a list of WorkInfo, using only the first entry. The
 * key_progress string becomes a whole percent that drives the progress bar and label. Certain
 * final work states launch a follow-up task in the fragment's lifecycle scope through launchSafely
 * with the shared exception handler.
 */
package app.download2;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.AppExtKt;
import app.trending.AdLoader;
import cc.elrotia.app.ui.dialog.InitializingDialogFragment;

import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WorkProgressObserver implements Observer {
   public final InitializingDialogFragment fragment;
   public final FragmentActivity activity;

   public WorkProgressObserver(InitializingDialogFragment fragment, FragmentActivity activity) {
      this.fragment = fragment;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object obj) {
      InitializingDialogFragment fragment = this.fragment;
      FragmentActivity activity = this.activity;
      List list = (List)obj;
      // An empty list leaves the dialog unchanged.
      WorkInfo workInfo = (WorkInfo)CollectionsKt.firstOrNull(list);
      if (workInfo != null) {
         String progressStr = workInfo.getProgress().getString("key_progress");
         // Progress defaults to 0: "42.7" becomes 42 by truncation, while a missing or unparsable
         // string stays 0, which also makes the bar indeterminate.
         int progress = 0;
         Float parsed;
         if (progressStr != null) {
            parsed = StringsKt.toFloatOrNull(progressStr);
            if (parsed != null)
               progress = (int)parsed.floatValue();
         }

         // The binding must still exist; checkNotNull throws if this fires after it was cleared.
         AdLoader binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         ((ProgressBar)binding.holder).setIndeterminate(progress == 0);
         binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         ((TextView)binding.result).setText(progress + "%");
         binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         ((ProgressBar)binding.holder).setProgress(progress);
         // Ordinals follow WorkInfo.State, so 2, 3 and 5 are SUCCEEDED, FAILED and CANCELLED.
         // Other states only update the progress display.
         switch (workInfo.getState().ordinal()) {
            case 2:
               AppExtKt.launchSafely(LifecycleOwnerKt.getLifecycleScope(fragment), AppExtKt.getExceptionHandler(), c -> new InitializingDialogTask(fragment).run(c));
               break;
            case 3:
               // The failure task is given the activity, not the fragment.
               AppExtKt.launchSafely(LifecycleOwnerKt.getLifecycleScope(fragment), AppExtKt.getExceptionHandler(), c -> new InitializingFailTask(activity).run(c));
               break;
            case 5:
               AppExtKt.launchSafely(LifecycleOwnerKt.getLifecycleScope(fragment), AppExtKt.getExceptionHandler(), c -> new InitializingCancelTask().run(c));
               break;
         }
      }
   }
}
