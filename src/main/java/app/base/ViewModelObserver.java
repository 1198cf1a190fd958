package app.base;

import androidx.lifecycle.Observer;

import cc.elrotia.app.MainViewModel;

/**
 * kind selects the target: 0 forwards each value to currentCount, and every other kind forwards it
 * to currentIndex.
 */
public final class ViewModelObserver implements Observer {
    public final int kind;
    public final MainViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        // Any nonzero kind, such as 1 or -1, falls to default.
        switch (kind) {
            case 0:
                MainViewModel this$0 = viewModel;
                Integer it = (Integer) obj;
                x4.g_2.f(this$0, "this$0");
                this$0.currentCount.j(it);
                return;
            default:
                MainViewModel this$02 = viewModel;
                Integer it2 = (Integer) obj;
                x4.g_2.f(this$02, "this$0");
                this$02.currentIndex.j(it2);
                return;
        }
    }

    public ViewModelObserver(MainViewModel mainViewModel, int i) {
        this.kind = i;
        this.viewModel = mainViewModel;
    }
}
