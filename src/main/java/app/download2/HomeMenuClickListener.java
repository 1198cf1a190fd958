/*
 * One click listener class serves several home menu buttons, and the constructor's type code
 * chooses the action. Types 0 to 2 only pop the back stack. Types 3 to 6 log an analytics event
 * and go to how-to-use, about, settings or feedback through navigateIfDestinationExists. Any other
 * type logs use_now, flags the previous screen to check for new songs and pops.
 */
package app.download2;

import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import analytics.Analytics;
import app.download.AppExtKt;
import app.ui.nav.MeFragmentDirections;
import cc.elrotia.audiodownloader.R;

public final class HomeMenuClickListener implements View.OnClickListener {
   /**
    * Fixed at construction; every value outside 0 to 6 takes the default branch.
    */
   public final int type;
   public final NavController navController;

   public HomeMenuClickListener(NavController navController, int type) {
      this.type = type;
      this.navController = navController;
   }

   @Override
   public final void onClick(View view) {
      NavController navController;
      switch(this.type) {
         case 0:
            navController = this.navController;
            navController.popBackStack();
            break;
         case 1:
            navController = this.navController;
            navController.popBackStack();
            break;
         case 2:
            navController = this.navController;
            navController.popBackStack();
            break;
         case 3:
            navController = this.navController;
            Analytics.logEvent("how_to_use");
            AppExtKt.navigateIfDestinationExists(navController, new ActionOnlyNavDirections(R.id.action_me_to_howtouse));
            break;
         case 4:
            navController = this.navController;
            Analytics.logEvent("about");
            AppExtKt.navigateIfDestinationExists(navController, new ActionOnlyNavDirections(R.id.action_me_to_about));
            break;
         case 5:
            navController = this.navController;
            Analytics.logEvent("settings");
            AppExtKt.navigateIfDestinationExists(navController, new ActionOnlyNavDirections(R.id.action_me_to_settings));
            break;
         case 6:
            navController = this.navController;
            Analytics.logEvent("feedback");
            // Unlike the other destinations, feedback is reached through a generated directions
            // class that carries an argument.
            AppExtKt.navigateIfDestinationExists(navController, new MeFragmentDirections.ActionMeToFeedback("2"));
            break;
         default:
            navController = this.navController;
            Analytics.logEvent("use_now");
            // The flag must be written before popBackStack, because after the pop the previous
            // entry would be a different screen.
            NavBackStackEntry previousEntry = navController.getPreviousBackStackEntry();
            // Without a previous entry or handle the flag is skipped, but the pop below still
            // happens.
            if (previousEntry != null) {
               SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
               if (savedStateHandle != null) {
                  savedStateHandle.set("key_check_new_songs", Boolean.TRUE);
               }
            }

            navController.popBackStack();
      }

   }
}
