/*
 * One click handler shared by several Home5Fragment views, where the type given at construction
 * picks the action: 0 retries loading, 1 and 2 open search, 3 shows the add menu, and any other
 * value navigates with a fixed web link. Every branch works only through the stored fragment.
 * Every branch except the retry logs an analytics event first.
 */
package app.music.home;

import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import cc.elrotia.app.ui.homeMusic.Home5Fragment;
import cc.elrotia.audiodownloader.R;

import app.base.TaskDispatcher;
import app.download.AppExtKt;
import databinding.FragmentHome5Binding;
import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class Home5ClickListener implements View.OnClickListener {
    /**
     * Set by whoever attaches the listener; any value outside 0 to 3 falls to the fixed-link
     * branch.
     */
    public final int type;
    public final Home5Fragment fragment;

    public Home5ClickListener(Home5Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Home5Fragment fragment = this.fragment;
                int i = Home5Fragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentHome5Binding fragmentHome5Binding = fragment.getBinding();
                // Throws if getBinding() returns null, so a retry click must arrive while the
                // fragment's view exists.
                Intrinsics.checkNotNull(fragmentHome5Binding);
                ProgressBar progressBar = (ProgressBar) fragmentHome5Binding.progress;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                // The progress bar is made VISIBLE and the network-error layout GONE before
                // reloading starts.
                progressBar.setVisibility(0);
                FragmentHome5Binding fragmentHome5Binding2 = fragment.getBinding();
                Intrinsics.checkNotNull(fragmentHome5Binding2);
                ConstraintLayout constraintLayout = (ConstraintLayout) fragmentHome5Binding2.layoutNetworkError;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.layoutNetworkError");
                constraintLayout.setVisibility(8);
                // Unlike the Home4 listener, the reload goes through the fragment rather than
                // straight to the view model.
                fragment.loadMusicCategory();
                return;
            case 1:
                Home5Fragment fragment2 = this.fragment;
                int i2 = Home5Fragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Analytics.logEvent("input_search");
                // Search is opened with directions built from null, "keywords" and true, through
                // the fragment's NavController.
                AppExtKt.navigateIfDestinationExists(fragment2.getNavController(), Home5Directions.Companion.create(null, "keywords", true));
                return;
            case 2:
                Home5Fragment fragment3 = this.fragment;
                int i3 = Home5Fragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Analytics.logEvent("input_search");
                AppExtKt.navigateIfDestinationExists(fragment3.getNavController(), Home5Directions.Companion.create(null, "keywords", true));
                return;
            case 3:
                Home5Fragment fragment4 = this.fragment;
                int i4 = Home5Fragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                Analytics.logEvent("search_icon");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The popup is anchored to the clicked view and styled with HomePopupMenuStyle.
                PopupMenu popupMenu = new PopupMenu(fragment4.requireContext(), view, 8388613, 0, R.style.HomePopupMenuStyle);
                popupMenu.getMenuInflater().inflate(R.menu.menu_home_add, popupMenu.getMenu());
                MenuBuilder menuBuilder = (MenuBuilder) popupMenu.getMenu();
                if (menuBuilder instanceof MenuBuilder) {
                    // Turns on item icons, which MenuBuilder otherwise keeps hidden in popups.
                    menuBuilder.setOptionalIconsVisible(true);
                    for (MenuItemImpl menuItemImpl : menuBuilder.getVisibleItems()) {
                        // Unit 1 converts 3 dp to pixels using the display density. At density 2.0
                        // this gives 6 px of inset on the left and right of each icon, and none on
                        // top or bottom.
                        int applyDimension = (int) TypedValue.applyDimension(1, 3.0f, fragment4.getResources().getDisplayMetrics());
                        if (menuItemImpl.getIcon() != null) {
                            menuItemImpl.setIcon(new InsetDrawable(menuItemImpl.getIcon(), applyDimension, 0, applyDimension, 0));
                        }
                    }
                }
                // Menu item clicks are passed to a TaskDispatcher that holds this fragment.
                popupMenu.setOnMenuItemClickListener(new TaskDispatcher(fragment4));
                popupMenu.show();
                return;
            default:
                Home5Fragment fragment5 = this.fragment;
                int i5 = Home5Fragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                Analytics.logEvent("all");
                // Unlike the search branches, this passes a fixed link with "recommend" and false
                // instead of null, "keywords" and true.
                AppExtKt.navigateIfDestinationExists(fragment5.getNavController(), Home5Directions.Companion.create("https://www.youtube.com/watch?v=K7JrX7PHGBE&list=PLFgquLnL59alW3xmYiWRaoz0oM3H17Lth&index=1", "recommend", false));
                return;
        }
    }
}
