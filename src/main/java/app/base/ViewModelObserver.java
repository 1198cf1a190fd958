/*
 * Forwards each Integer it observes into MainViewModel, with kind choosing the target: 0 sets the
 * shuffle mode, and any other value sets the repeat mode.
 */
package app.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import cc.elrotia.app.MainViewModel;

public final class ViewModelObserver implements Observer<Integer> {
    public final int kind;
    public final MainViewModel viewModel;

    @Override
    public final void onChanged(Integer obj) {
        // Only 0 is checked, so kind 1 and kind 5 both go to the repeat mode; for example, kind 1
        // receiving 2 sets the repeat mode to 2.
        switch (kind) {
            case 0:
                MainViewModel this$0 = viewModel;
                Integer it = (Integer) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getShuffleMode().setValue(it);
                return;
            default:
                MainViewModel this$02 = viewModel;
                Integer it2 = (Integer) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.getRepeatMode().setValue(it2);
                return;
        }
    }

    public ViewModelObserver(MainViewModel mainViewModel, int i) {
        this.kind = i;
        this.viewModel = mainViewModel;
    }
}
