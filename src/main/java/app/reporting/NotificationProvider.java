/*
 * Publishes SessionOption values to subscribers of the base class m. The constructor subscribes an
 * anonymous listener to observerHandler, and each event it receives schedules a NotifyTask
 * carrying a new SessionOption(null, false) through runAsync. Each new subscriber also receives
 * its own SessionOption(null, false) asynchronously, right after super.subscribe.
 */
package app.reporting;

import com.flurry.sdk.m;
import com.flurry.sdk.o;
import com.flurry.sdk.q;
import com.flurry.sdk.r;

public final class NotificationProvider extends m<SessionOption> {
    public o<r> listener;

    public NotificationProvider(q observerHandler) {
        super("NotificationProvider");
        listener = new o() {
            @Override
            public final void a(Object obj) {
                SessionOption sessionOption = new SessionOption(null, false);
                NotificationProvider.this.runAsync(new NotifyTask(NotificationProvider.this, sessionOption));
            }
        };
        observerHandler.subscribe(listener);
    }

    @Override
    public final void subscribe(o<SessionOption> listener) {
        super.subscribe(listener);

        SessionOption sessionOption = new SessionOption(null, false);

        runAsync(new SafeRunnable() {
            @Override
            public final void execute() {
                listener.a(sessionOption);
            }
        });
    }
}
