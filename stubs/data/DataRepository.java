// Stand-in for an SDK-internal repository built by a generated factory (no served package holds it): keeps its ten dependencies.
package data;

import dagger.Lazy;
import results.ResultStore;
import state.PlayerState;

/**
 * Keeps the ten dependencies passed to its constructor in final fields and does nothing else with
 * them.
 */
public final class DataRepository {
    public final DataClient client;
    public final Lazy<?> context;
    public final DataSource dataSource;
    public final ResultStore resultStore;
    public final SessionManager sessionManager;
    public final TrackList trackList;
    public final QueueStore queueStore;
    public final Lazy<?> metadata;
    public final PlayerState playerState;
    public final PlaybackPolicy playbackPolicy;

    public DataRepository(DataClient client, Lazy<?> context, DataSource dataSource, ResultStore resultStore,
            SessionManager sessionManager, TrackList trackList, QueueStore queueStore, Lazy<?> metadata,
            PlayerState playerState, PlaybackPolicy playbackPolicy) {
        this.client = client;
        this.context = context;
        this.dataSource = dataSource;
        this.resultStore = resultStore;
        this.sessionManager = sessionManager;
        this.trackList = trackList;
        this.queueStore = queueStore;
        this.metadata = metadata;
        this.playerState = playerState;
        this.playbackPolicy = playbackPolicy;
    }
}
