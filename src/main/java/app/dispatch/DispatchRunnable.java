/*
 * Wraps one of several fixed actions on a single target object as a Runnable, so the work can be
 * handed to anything that runs Runnables. Each constructor overload pairs a kind code with a
 * target of one type. run() switches on that code, casts the target back and performs the matching
 * step, such as resetting session tracker flags, submitting an event task, queuing an analytics
 * event, starting a codec, tearing down a surface or updating a synchronizer.
 */
package app.dispatch;

import analytics.EventCollector;
import analytics.EventSink;
import analytics.ListenerEvent;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;

import app.base.TaskDispatcher;

import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;

import events.EventDispatcher;

import java.util.Arrays;

import listeners.ListenerQueue;

import sync.Synchronizer;

import video.SurfaceManager;

public final class DispatchRunnable implements Runnable {
    // Which action run() performs; chosen by the constructor.
    public final int kind;
    /**
     * Both fields are final and set together by one constructor, so the runtime type of target
     * always matches the cast run() applies for kind.
     */
    public final Object target;

    @Override
    public final void run() {
        // Kind 8, set by the Synchronizer constructor, has no case of its own and is handled by
        // the default branch.
        switch (kind) {
            case 0:
                {
                    SessionState state = (SessionState) target;
                    // The session lock is taken before the tracker lock, and code that holds both
                    // should keep that order to avoid deadlock. While both are held, every tracker
                    // flag is cleared, the tracker is marked dirty and the session is marked
                    // uninitialized.
                    synchronized (state) {
                        state.initialized = false;
                        SessionState.Tracker tracker = state.tracker;
                        synchronized (tracker) {
                            Arrays.fill(tracker.states, false);
                            tracker.dirty = true;
                        }
                        return;
                    }
                }
            case 1:
                {
                    EventDispatcher dispatcher = (EventDispatcher) target;
                    // Hands a new TaskDispatcher for this dispatcher to its executor and returns
                    // without waiting for it to run.
                    dispatcher.executor.execute(new TaskDispatcher(dispatcher));
                    return;
                }
            case 2:
                {
                    com.google.android.exoplayer2.b0_2 player = (com.google.android.exoplayer2.b0_2) target;
                    int stateValue = com.google.android.exoplayer2.b0_2.c_2.b;
                    player.d();
                    return;
                }
            case 3:
                {
                    EventCollector collector = (EventCollector) target;
                    EventSink.EventTime eventTime = collector.createEventTime();
                    ListenerEvent event = new ListenerEvent(eventTime, 1);
                    // The event time is stored under id 1036, the same id the event is queued
                    // with. The queue is flushed before it is released.
                    collector.eventTimes.put(1036, eventTime);
                    ListenerQueue listeners = collector.listeners;
                    listeners.queue(1036, event);
                    listeners.flush();
                    collector.listeners.release();
                    return;
                }
            case 4:
                {
                    DefaultDrmSessionManager.d_2 reference = (DefaultDrmSessionManager.d_2) target;
                    // The flag is set only after the session call and the removal from the owner's
                    // collection, so running this again for the same target does nothing.
                    if (!reference.c) {
                        DrmSession session = reference.b;
                        if (session != null) {
                            session.b(reference.a);
                        }
                        reference.this$0.n.remove(reference);
                        reference.c = true;
                    }
                    return;
                }
            case 5:
                ((DefaultDrmSession) target).b(null);
                return;
            case 6:
                ((MediaCodec) target).start();
                return;
            case 7:
                {
                    SurfaceManager manager = (SurfaceManager) target;
                    Surface surface = manager.surface;
                    if (surface != null) {
                        // Listeners are told before anything is released, so they still see a live
                        // surface.
                        for (SurfaceManager.Listener listener : manager.listeners) {
                            listener.onSurfaceDestroyed(surface);
                        }
                    }
                    SurfaceTexture surfaceTexture = manager.surfaceTexture;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    // Clearing both fields makes a second run do nothing, since every release step
                    // is guarded by a null check.
                    manager.surfaceTexture = null;
                    manager.surface = null;
                    return;
                }
            default:
                {
                    Synchronizer synchronizer = (Synchronizer) target;
                    Object lock = Synchronizer.lock;
                    synchronizer.update(false);
                    return;
                }
        }
    }

    public DispatchRunnable(MediaCodec target) {
        kind = 6;
        this.target = target;
    }

    public DispatchRunnable(com.google.android.exoplayer2.b0_2 target) {
        kind = 2;
        this.target = target;
    }

    public DispatchRunnable(DefaultDrmSession target) {
        kind = 5;
        this.target = target;
    }

    public DispatchRunnable(DefaultDrmSessionManager.d_2 target) {
        kind = 4;
        this.target = target;
    }

    public DispatchRunnable(Synchronizer target) {
        kind = 8;
        this.target = target;
    }

    public DispatchRunnable(SurfaceManager target) {
        kind = 7;
        this.target = target;
    }

    public DispatchRunnable(EventDispatcher target) {
        kind = 1;
        this.target = target;
    }

    public DispatchRunnable(EventCollector target) {
        kind = 3;
        this.target = target;
    }
}
