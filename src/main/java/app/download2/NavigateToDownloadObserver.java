/*
 * Reacts to a one-time navigation event from the download sheet. When the consumed value is true,
 * it asks the screen beneath to scroll to top and pops the sheet. If the fragment's args ask for
 * it, it then opens the downloads screen by deep link.
 */
package app.download2;

import android.net.Uri;

import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDeepLinkRequest;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import app.download.OneTimeEvent;
import cc.elrotia.app.ui.dialog.BottomSheetDownloadFragment;

public final class NavigateToDownloadObserver implements Observer {
   public final NavController navController;
   public final BottomSheetDownloadFragment fragment;

   public NavigateToDownloadObserver(NavController navController, BottomSheetDownloadFragment fragment) {
      this.navController = navController;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object obj) {
      NavController navController = this.navController;
      BottomSheetDownloadFragment fragment = this.fragment;
      OneTimeEvent event = (OneTimeEvent)obj;
      // Only a non-null true acts; null or false leaves navigation untouched.
      Boolean consume = (Boolean)event.consume();
      if (consume != null) {
         if (consume.booleanValue()) {
            // Read before the pop, while this entry is still the screen beneath the sheet.
            NavBackStackEntry destination = navController.getPreviousBackStackEntry();
            if (destination != null) {
               SavedStateHandle savedStateHandle = destination.getSavedStateHandle();
               if (savedStateHandle != null) {
                  savedStateHandle.set("key_scroll_to_top", Boolean.TRUE);
               }
            }

            navController.popBackStack();
            // The deep link is followed after the pop, so the downloads screen lands on top of the
            // screen the sheet returned to.
            if (fragment.getArgs().openDownloads) {
               Uri uri = Uri.parse("app://media.example/download");
               navController.navigate(NavDeepLinkRequest.Builder.fromUri(uri).build());
            }
         }
      }

   }
}
