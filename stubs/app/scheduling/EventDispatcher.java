// Stand-in for datatransport's work initializer (SDK internal): reschedules the store's active contexts.
package app.scheduling;

import app.transport.UploadContext;

public final class EventDispatcher {
    public interface ContextStore {
        Iterable<UploadContext> loadActiveContexts();
    }

    public interface Scheduler {
        void schedule(UploadContext context, int attemptNumber);
    }

    public final ContextStore store;
    public final Scheduler scheduler;

    public EventDispatcher(ContextStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
