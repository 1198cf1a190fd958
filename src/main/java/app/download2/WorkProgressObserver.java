package app.download2;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.AppExtKt;
import app.trending.AdLoader;
import cc.elrotia.app.ui.dialog.InitializingDialogFragment;

import java.util.List;

/**
 * Mirrors work progress into the initializing dialog, and starts a follow-up task for certain work
 * states.
 */
public final class WorkProgressObserver implements androidx.lifecycle.f0_2 {
   public final InitializingDialogFragment fragment;
   public final androidx.fragment.app.u_2 activity;

   public WorkProgressObserver(InitializingDialogFragment fragment, androidx.fragment.app.u_2 activity) {
      this.fragment = fragment;
      this.activity = activity;
   }

   @Override
   public final void a(Object obj) {
      InitializingDialogFragment fragment = this.fragment;
      androidx.fragment.app.u_2 activity = this.activity;
      List list = (List)obj;
      androidx.work.h_2 workInfo = (androidx.work.h_2)se.q_2.P(list);
      // When no work info is available, the dialog is left unchanged.
      if (workInfo != null) {
         String progressStr = workInfo.e.b("key_progress");
         int progress = 0;
         Float parsed;
         // A missing value, or one that yields no Float, leaves progress at 0. A value like "42.7"
         // becomes 42 through the int cast.
         if (progressStr != null) {
            parsed = rh.i_2.s(progressStr);
            if (parsed != null)
               progress = (int)parsed.floatValue();
         }

         // Progress 0 makes the bar indeterminate. Any other value shows a determinate bar and a
         // percent label.
         AdLoader binding = fragment.binding;
         x4.g_2.d(binding);
         ((ProgressBar)binding.holder).setIndeterminate(progress == 0);
         binding = fragment.binding;
         x4.g_2.d(binding);
         ((TextView)binding.result).setText(progress + "%");
         binding = fragment.binding;
         x4.g_2.d(binding);
         ((ProgressBar)binding.holder).setProgress(progress);
         // Only ordinals 2, 3 and 5 launch a task. Every other state just updates the progress
         // views.
         switch (workInfo.b.ordinal()) {
            case 2:
               AppExtKt.launchSafely(ib.c_2.e(fragment), null, new InitializingDialogTask(fragment, null), 1);
               break;
            case 3:
               AppExtKt.launchSafely(ib.c_2.e(fragment), null, new InitializingFailTask(activity, null), 1);
               break;
            case 5:
               AppExtKt.launchSafely(ib.c_2.e(fragment), null, new InitializingCancelTask(null), 1);
               break;
         }
      }
   }
}
