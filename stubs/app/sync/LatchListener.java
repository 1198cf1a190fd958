// Stand-in for the Play services tasks' internal latch that Tasks.await waits on.
package app.sync;

import java.util.concurrent.CountDownLatch;

import app.tasks.Task;
import app.tasks.TaskListener;

public final class LatchListener implements TaskListener {
    public final int kind;
    public final Object latch = new CountDownLatch(1);

    public LatchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) latch).countDown();
    }
}
