package app.reporting;

import com.flurry.sdk.i1_2;
import com.flurry.sdk.k1_2;

public final class NotificationProvider extends i1_2<SessionOption> {
    public DataListener<NotificationState> listener;

    public NotificationProvider(k1_2 observerHandler) {
        super("NotificationProvider");
        // Every event from observerHandler queues a NotifyTask carrying a fresh
        // SessionOption(null, false).
        listener = new DataListener() {
            @Override
            public final void onEvent(Object obj) {
                SessionOption sessionOption = new SessionOption(null, false);
                NotificationProvider.this.e(new NotifyTask(NotificationProvider.this, sessionOption));
            }
        };
        observerHandler.j(listener);
    }

    @Override
    public final void j(DataListener<SessionOption> listener) {
        super.j(listener);

        // A newly registered listener is handed a default SessionOption(null, false) through e,
        // without waiting for the next event.
        SessionOption sessionOption = new SessionOption(null, false);

        e(new SafeRunnable() {
            @Override
            public final void execute() {
                listener.onEvent(sessionOption);
            }
        });
    }
}
