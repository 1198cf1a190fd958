package app.download2;

import android.net.Uri;

import androidx.navigation.NavController;

import app.download.OneTimeEvent;
import cc.elrotia.app.ui.dialog.BottomSheetDownloadFragment;

/**
 * Reacts to a one-shot event by closing the download sheet, and optionally opening the downloads
 * screen.
 */
public final class NavigateToDownloadObserver implements androidx.lifecycle.f0_2 {
   public final NavController navController;
   public final BottomSheetDownloadFragment fragment;

   public NavigateToDownloadObserver(NavController navController, BottomSheetDownloadFragment fragment) {
      this.navController = navController;
      this.fragment = fragment;
   }

   @Override
   public final void a(Object obj) {
      NavController navController = this.navController;
      BottomSheetDownloadFragment fragment = this.fragment;
      OneTimeEvent event = (OneTimeEvent)obj;
      Boolean consume = (Boolean)event.consume();
      // A null or FALSE value does nothing. Only TRUE triggers navigation.
      if (consume != null) {
         if (consume.booleanValue()) {
            androidx.navigation.i_2 destination = navController.h();
            if (destination != null) {
               androidx.lifecycle.k0_2 savedStateHandle = destination.a();
               if (savedStateHandle != null) {
                  // The scroll-to-top flag is stored in the entry's saved state before m() runs.
                  savedStateHandle.c("key_scroll_to_top", Boolean.TRUE);
               }
            }

            navController.m();
            // The downloads deep link opens only when the sheet's args request it.
            if (fragment.getArgs().openDownloads) {
               Uri uri = Uri.parse("app://media.example/download");
               navController.j(androidx.navigation.n_2.a_2.b(uri).a());
            }
         }
      }

   }
}
