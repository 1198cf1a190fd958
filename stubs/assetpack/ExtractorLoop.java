// Stand-in for Play Core's internal asset-pack extractor loop.
package assetpack;

import java.util.concurrent.atomic.AtomicBoolean;

import log.Logger;

/**
 * Holds the task queue and one handler per extraction step; failSession only logs the session id
 * and error message.
 */
public class ExtractorLoop {
    public static final Logger LOG = new Logger("ExtractorLooper", 0);

    public final AtomicBoolean looping = new AtomicBoolean();
    public TaskQueue taskQueue;
    public Host host;
    public Handler<ExtractionStartTask> startHandler;
    public Handler<VerificationTask> verifyHandler;
    public Handler<MergeTask> mergeHandler;
    public Handler<ChunkTask> chunkHandler;
    public Handler<CompletionTask> completionHandler;
    public Handler<CleanupTask> cleanupHandler;

    public interface TaskQueue {
        PackTask next() throws ExtractionException;
    }

    public interface Handler<T extends PackTask> {
        void handle(T task);
    }

    public interface Host {
        Controller getController();
    }

    public interface Controller {
        void cancelSession(int sessionId);
    }

    public void failSession(int sessionId, Exception error) {
        LOG.error("Session %s failed: %s", sessionId, error.getMessage());
    }
}
