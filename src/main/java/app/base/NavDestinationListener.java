/*
 * Reacts to every navigation destination change in MainActivity. It first has the activity
 * re-evaluate the player bar, then shows or hides the bottom navigation by destination id. Four
 * destinations keep the bar visible and every other id hides it. Arriving at me_me also hides the
 * update dot on the badge and stores false under IS_APP_UPDATE_RED_DOT_SHOWN, clearing the flag
 * UiObserver sets when it sees a newer version. Arriving at download_my_files dismisses any arrow
 * tooltip that is still open.
 */
package app.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import cc.elrotia.app.MainActivity;
import cc.elrotia.audiodownloader.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cc.elrotia.audiodownloader.databinding.LayoutCustomBadgeBinding;
import kotlin.jvm.internal.Intrinsics;
import cl.jesualex.stooltip.Tooltip;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        MainActivity mainActivity = activity;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(destination, "destination");

        // Runs before the bar logic on every change, so the player layout follows each
        // destination.
        mainActivity.updatePlayerVisibility();

        switch (destination.getId()) {
            case R.id.me_me: {
                BottomNavigationView bottomNavigationView = (BottomNavigationView) mainActivity.getBinding().bottomNavigation;
                Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "binding.bottomNavigation");
                bottomNavigationView.setVisibility(0);

                LayoutCustomBadgeBinding customBadgeBinding = mainActivity.badgeBinding;
                if (customBadgeBinding == null) {
                    // Throws UninitializedPropertyAccessException if badgeBinding was never
                    // assigned before me_me is reached.
                    Intrinsics.throwUninitializedPropertyAccessException("customBadgeBinding");
                    throw null;
                }
                ((TextView) customBadgeBinding.textUpdateDot).setVisibility(8);
                PrefsUtil.saveBoolean(mainActivity.getMeViewModel().repoSharedPref.preferences, "IS_APP_UPDATE_RED_DOT_SHOWN", false);
                break;
            }
            case R.id.download_my_files: {
                Tooltip arrowTooltip = mainActivity.arrowTooltip;
                // A tooltip may never have been created, so it is dismissed only when one exists.
                if (arrowTooltip != null) {
                    arrowTooltip.dismiss();
                }
            }
            // falls through to show the bottom navigation
            case R.id.home_discover:
            case R.id.home_home5: {
                BottomNavigationView bottomNavigationView = (BottomNavigationView) mainActivity.getBinding().bottomNavigation;
                Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "binding.bottomNavigation");
                bottomNavigationView.setVisibility(0);
                break;
            }

            // Any destination id not listed above hides the bar with View.GONE.
            default: {

                BottomNavigationView bottomNavigationView = (BottomNavigationView) mainActivity.getBinding().bottomNavigation;
                Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "binding.bottomNavigation");
                bottomNavigationView.setVisibility(8);
            }
        }
    }

    public NavDestinationListener(MainActivity activity) {
        this.activity = activity;
    }
}
