/*
 * Bundles one deferred action and its two arguments into a Runnable that can be posted to a
 * handler or executor. Each constructor fixes an opcode and stores its arguments in target and
 * payload. run() switches on that opcode, casts both fields back to the types that constructor
 * took and performs the matching step. The steps include delivering sign-in results, forwarding ad
 * and video events, copying a stream into a file descriptor, publishing player state, draining the
 * asset-pack extraction queue, completing tasks and resuming a coroutine.
 */
package app.signin;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import adlog.AdLogger;

import ads.ActiveViewHost;
import ads.AdResponse;
import ads.AdResultRelay;
import ads.AdVideoPlayer;
import ads.AdWebView;
import ads.AdWebViewImpl;
import ads.AppEnvironment;
import ads.AppEvent;
import ads.AppEventForwarder;
import ads.AppEventRelay;
import ads.CacheInfo;
import ads.ContentFetchTask;
import ads.ContentSnapshot;
import ads.DeviceInfo;
import ads.ErrorReporter;
import ads.Flag;
import ads.FlagRegistry;
import ads.Flags;
import ads.HtmlLoader;
import ads.LoadListener;
import ads.MediaLoader;
import ads.MediaTimeline;
import ads.MessageHandler;
import ads.MessageReceiver;
import ads.MessageSink;
import ads.NativeResultRelay;
import ads.PeriodId;
import ads.PlaybackState;
import ads.PlaybackUpdate;
import ads.PlayerImpl;
import ads.PlaylistTimeline;
import ads.RequestCoordinator;
import ads.SnapshotQueue;
import ads.ThrowableHelper;
import ads.ValuePair;
import ads.VideoCommandSender;
import ads.VideoEventReporter;
import ads.VideoFormat;
import ads.VideoListener;

import adsinternal.AdServices;

import adtasks.ResponseTask;

import assetpack.ChunkTask;
import assetpack.ChunkWriter;
import assetpack.CleanupTask;
import assetpack.CompletionTask;
import assetpack.ExtractionException;
import assetpack.ExtractionService;
import assetpack.ExtractionStartTask;
import assetpack.ExtractorLoop;
import assetpack.MergeTask;
import assetpack.PackTask;
import assetpack.SessionManager;
import assetpack.VerificationTask;

import callbacks.RegisteredListener;
import callbacks.RemovalHandle;
import callbacks.RemovalResult;

import clientcore.AccountResolution;

import content.FetchCounts;

import eventtarget.EventTarget;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import log.Logger;

import measurement.AppInfo;
import measurement.MeasurementBinder;
import measurement.MeasurementService;
import measurement.MeasurementServiceBinder;
import measurement.ScreenInfo;
import measurement.ServiceClient;
import measurement.ServiceConnector;

import org.json.JSONObject;

import registry.ListenerRegistry;

import signinservice.SignInResponse;

import streams.StreamUtils;

import tasks.CompletionListenerHolder;

public final class TaskRunnable implements Runnable {
    // Selects which of the tasks below run() performs.
    public final int opcode;
    /**
     * Holds one of the two constructor arguments. Which one differs by constructor: opcode 1
     * stores the message here, but opcode 3 stores the event target. run() casts it back according
     * to the opcode, so each constructor and its case must agree.
     */
    public final Object target;
    /**
     * Holds the other constructor argument, which run() casts back in the same way.
     */
    public final Object payload;

    /**
     * Opcode 21: the holder goes in target and the finished task in payload; the task is later
     * delivered to the holder's listener.
     */
    public TaskRunnable(CompletionListenerHolder holder, Task result) {
        opcode = 21;
        target = holder;
        payload = result;
    }

    /**
     * Opcode 22: the callable goes in target and the completion source in payload; run() calls the
     * callable and completes the source.
     */
    public TaskRunnable(TaskCompletionSource completion, Callable callable) {
        opcode = 22;
        payload = completion;
        target = callable;
    }

    public TaskRunnable(AppMeasurementDynamiteService service, zzci hook) {
        opcode = 20;
        target = service;
        payload = hook;
    }

    /**
     * Opcode 0: SignInClient posts this with a failure response when its remote signIn call
     * throws.
     */
    public TaskRunnable(SignInClient client, SignInResponse response) {
        opcode = 0;
        target = client;
        payload = response;
    }

    /**
     * Opcode 12: the input is copied into the descriptor's output stream, and both streams are
     * then closed.
     */
    public TaskRunnable(InputStream input, ParcelFileDescriptor descriptor) {
        opcode = 12;
        payload = input;
        target = descriptor;
    }

    public TaskRunnable(ExtractionService service, Bundle bundle) {
        opcode = 23;
        payload = service;
        target = bundle;
    }

    public TaskRunnable(ChunkWriter writer, ChunkTask task) {
        opcode = 24;
        payload = writer;
        target = task;
    }

    /**
     * Opcode 1 stores the event target in payload, the reverse of the opcode 3 constructor below,
     * which takes the same type.
     */
    public TaskRunnable(EventTarget eventTarget, String message) {
        opcode = 1;
        payload = eventTarget;
        target = message;
    }

    public TaskRunnable(EventTarget eventTarget, VideoFormat format) {
        opcode = 3;
        target = eventTarget;
        payload = format;
    }

    public TaskRunnable(MediaLoader loader, IOException error) {
        opcode = 2;
        target = loader;
        payload = error;
    }

    public TaskRunnable(ContentFetchTask task, View view) {
        opcode = 4;
        target = task;
        payload = view;
    }

    public TaskRunnable(HtmlLoader loader, String html) {
        opcode = 5;
        payload = loader;
        target = html;
    }

    public TaskRunnable(MessageSink sink, String message) {
        opcode = 6;
        payload = sink;
        target = message;
    }

    public TaskRunnable(AdWebViewImpl webView, Map info) {
        opcode = 7;
        payload = webView;
        target = info;
    }

    public TaskRunnable(ActiveViewHost host, JSONObject json) {
        opcode = 9;
        payload = host;
        target = json;
    }

    public TaskRunnable(VideoCommandSender sender, Map command) {
        opcode = 8;
        payload = sender;
        target = command;
    }

    public TaskRunnable(AppEventForwarder forwarder, AppEvent event) {
        opcode = 11;
        payload = forwarder;
        target = event;
    }

    public TaskRunnable(RequestCoordinator coordinator, AdResponse response) {
        opcode = 10;
        payload = coordinator;
        target = response;
    }

    public TaskRunnable(AdResultRelay relay, String result) {
        opcode = 13;
        payload = relay;
        target = result;
    }

    public TaskRunnable(NativeResultRelay relay, String result) {
        opcode = 14;
        payload = relay;
        target = result;
    }

    public TaskRunnable(PlayerImpl player, PlaybackUpdate update) {
        opcode = 15;
        payload = player;
        target = update;
    }

    public TaskRunnable(ValuePair pair, String message) {
        opcode = 16;
        payload = pair;
        target = message;
    }

    /**
     * Opcode 25: removes a pending listener registration while holding the handle's lock.
     */
    public TaskRunnable(RemovalHandle handle, RemovalResult result) {
        opcode = 25;
        target = handle;
        payload = result;
    }

    public TaskRunnable(MeasurementBinder binder, AppInfo appInfo) {
        opcode = 17;
        target = binder;
        payload = appInfo;
    }

    public TaskRunnable(ServiceConnector connector, ComponentName name) {
        opcode = 19;
        target = connector;
        payload = name;
    }

    public TaskRunnable(ServiceClient client, ScreenInfo screen) {
        opcode = 18;
        target = client;
        payload = screen;
    }

    /**
     * Opcode 26 has no case of its own; run() reaches it through default.
     */
    public TaskRunnable(CoroutineDispatcher dispatcher, CancellableContinuation task) {
        opcode = 26;
        payload = dispatcher;
        target = task;
    }

    @Override
    public void run() {
        int kind = opcode;
        // Starts true and is reused by case 4 as an already-queued marker and by case 15 as the
        // discontinuity flag; both rely on this starting value.
        boolean flag = true;
        switch (kind) {
            // Checks the outer status first, then the account resolution's status. Only when both
            // succeed does the connection receive the accessor and scopes; each failure path calls
            // onSignInFailed instead. Every branch ends by disconnecting the sign-in client.
            case 0:
                {
                    SignInClient signInClient = (SignInClient) target;
                    SignInResponse response = (SignInResponse) payload;
                    ConnectionResult status = response.connectionResult;
                    if (status.isSuccess()) {
                        AccountResolution resolution = response.resolution;
                        // The resolution is required only once the outer status has succeeded; if
                        // it is null, requireNonNull throws with "null reference".
                        Objects.requireNonNull(resolution, "null reference");
                        status = resolution.connectionResult;
                        if (status.isSuccess()) {
                            SignInCallbacks callbacks = signInClient.callbacks;
                            IAccountAccessor accessor = resolution.getAccountAccessor();
                            Set<Scope> scopes = signInClient.scopes;
                            ClientConnection connection = (ClientConnection) callbacks;
                            Objects.requireNonNull(connection);
                            // Both the accessor and the scopes are required; if either is null, a
                            // failure with status code 4 is reported instead.
                            if (accessor != null && scopes != null) {
                                connection.accountAccessor = accessor;
                                connection.scopes = scopes;
                                // The accessor and scopes are stored on the connection in any
                                // case, but getRemoteService is called right away only if the
                                // connection is already connected.
                                if (connection.connected) {
                                    connection.client.getRemoteService(accessor, scopes);
                                }
                            } else {
                                Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess",
                                        new Exception());
                                connection.onSignInFailed(new ConnectionResult(4));
                            }
                        } else {
                            String statusText = String.valueOf(status);
                            // The builder's capacity is the status text length plus 48, the length
                            // of the fixed prefix; for example, a 30-character status gives 78.
                            int length = statusText.length();
                            Log.wtf("SignInCoordinator",
                                    new StringBuilder(length + 48)
                                    .append("Sign-in succeeded with resolve account failure: ").append(statusText).toString(),
                                    new Exception());
                            ((ClientConnection) signInClient.callbacks).onSignInFailed(status);
                        }
                    } else {
                        ((ClientConnection) signInClient.callbacks).onSignInFailed(status);
                    }
                    ((BaseGmsClient) signInClient.client).disconnect();
                    return;
                }

            // The event target's listener must be a MessageReceiver; the message is passed to it
            // unchanged.
            case 1:
                {
                    EventTarget eventTarget = (EventTarget) payload;
                    String message = (String) target;
                    MessageReceiver receiver = (MessageReceiver) eventTarget.listener;
                    int sdkVersion = DeviceInfo.sdkVersion;
                    receiver.receive(message);
                    return;
                }

            // A load error is reported as an exception when the player's config has lenientErrors
            // set, and as an error otherwise; nothing happens when the player has no reporter.
            case 2:
                {
                    LoadListener listener = ((MediaLoader) target).listener;
                    IOException error = (IOException) payload;
                    AdVideoPlayer player = (AdVideoPlayer) listener;
                    VideoEventReporter reporter = player.reporter;
                    if (reporter != null) {
                        if (player.config.lenientErrors) {
                            reporter.reportException("onLoadException", error);
                        } else {
                            reporter.reportError("onLoadError", error);
                        }
                    }
                    return;
                }

            // The metadata event is sent only when the metadataEvents flag is on, the weakly held
            // web view is still present and a format was given.
            case 3:
                {
                    VideoListener listener = (VideoListener) ((EventTarget) target).listener;
                    VideoFormat format = (VideoFormat) payload;
                    AdWebView webView = (AdWebViewImpl) ((AdVideoPlayer) listener).webViewRef.get();
                    Flag<Boolean> metadataFlag = Flags.metadataEvents;
                    if (FlagRegistry.instance.store.get(metadataFlag).booleanValue() && webView != null && format != null) {
                        HashMap map = new HashMap<>();
                        map.put("frameRate", String.valueOf(format.frameRate));
                        map.put("bitRate", String.valueOf(format.bitRate));
                        int width = format.width;
                        int height = format.height;
                        // The resolution is width, "x", height: 1280 and 720 give "1280x720". The
                        // capacity of 23 covers two ints of up to 11 characters each, plus the
                        // separator.
                        map.put("resolution", new StringBuilder(23).append(width).append("x").append(height).toString());
                        map.put("videoMime", format.mimeType);
                        map.put("videoSampleMime", format.sampleMimeType);
                        map.put("videoCodec", format.codecs);
                        webView.dispatchEvent("onMetadataEvent", map);
                    }
                    return;
                }

            // Captures the view's content into a fresh snapshot built from the task's limits, then
            // queues it unless the view is tagged to be skipped or the capture adds nothing.
            case 4:
                {
                    ContentFetchTask task = (ContentFetchTask) target;
                    View view = (View) payload;
                    Objects.requireNonNull(task);
                    try {
                        ContentSnapshot snapshot = new ContentSnapshot(task.wordLimit, task.viewLimit,
                                task.minTextLength, task.historySize, task.shingleLimit, task.hashCount,
                                task.maxWordLength, task.fetchMode);
                        Context context = AdServices.instance.contextHolder.getContext();
                        // The skip check needs both a context from AdServices and a non-empty
                        // contentTag. The view's tag is read under the "id" resource, in the app's
                        // package, whose name comes from the viewTagIdName flag.
                        if (context != null && !TextUtils.isEmpty(task.contentTag)) {
                            Resources resources = context.getResources();
                            Flag<String> tagFlag = Flags.viewTagIdName;
                            String tag = (String) view.getTag(resources.getIdentifier(
                                    FlagRegistry.instance.store.get(tagFlag), "id", context.getPackageName()));
                            // A view tagged with the task's own contentTag is skipped entirely,
                            // before any content is fetched.
                            if (tag != null && tag.equals(task.contentTag)) {
                                return;
                            }
                        }
                        FetchCounts counts = task.fetchContent(view, snapshot);
                        snapshot.finish();
                        // Nothing is queued when viewCount and textCount are both zero, or when
                        // textCount and the snapshot's wordCount are both zero.
                        if (counts.viewCount != 0 || counts.textCount != 0) {
                            int textCount = counts.textCount;
                            if (textCount != 0 || snapshot.wordCount != 0) {
                                // With textCount zero, the queue membership is tested under the
                                // queue's lock. flag starts true, so a snapshot already in the
                                // queue keeps it true and returns. A snapshot not yet queued sets
                                // it false and falls through to add().
                                if (textCount == 0) {
                                    SnapshotQueue queue = task.queue;
                                    synchronized (queue.lock) {
                                        if (!((List) queue.snapshots).contains(snapshot)) {
                                            flag = false;
                                        }
                                        if (flag) {
                                            return;
                                        }
                                    }
                                }
                                task.queue.add(snapshot);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from capturing or queueing is logged and reported through
                        // ErrorReporter, not rethrown.
                        AdLogger.error("Exception in fetchContentOnUIThread", e);
                        AppEnvironment environment = AdServices.instance.environment;
                        ErrorReporter.create(environment.context, environment.versionInfo)
                                .report(e, "ContentFetchTask.fetchContent");
                    }
                    return;
                }

            case 5:
                {
                    // The HTML string is loaded into the loader's web view as UTF-8 "text/html".
                    HtmlLoader loader = (HtmlLoader) payload;
                    String html = (String) target;
                    loader.webView.loadData(html, "text/html", "UTF-8");
                    return;
                }

            // payload holds the sink and target the message.
            case 6:
                ((MessageSink) payload).onMessage((String) target);
                return;

            case 7:
                {
                    // The cache info map is dispatched to the web view unchanged as an
                    // "onGcacheInfoEvent".
                    AdWebView webView = (AdWebViewImpl) payload;
                    Map info = (Map) target;
                    int instanceCount = CacheInfo.instanceCount;
                    webView.dispatchEvent("onGcacheInfoEvent", info);
                    return;
                }

            case 8:
                {
                    VideoCommandSender sender = (VideoCommandSender) payload;
                    Map command = (Map) target;
                    sender.webView.dispatchEvent("pubVideoCmd", command);
                    return;
                }

            // The JSON is sent through the host under the name "AFMA_updateActiveView".
            case 9:
                ((ActiveViewHost) payload).sendJson("AFMA_updateActiveView", (JSONObject) target);
                return;

            case 10:
                {
                    // The response is not handled on this thread; a ResponseTask wrapping it is
                    // handed to the coordinator's executor.
                    RequestCoordinator coordinator = (RequestCoordinator) payload;
                    AdResponse response = (AdResponse) target;
                    coordinator.executor.execute(new ResponseTask(coordinator, response));
                    return;
                }

            case 11:
                {
                    // The event goes to the listener of the forwarder's target, which must be an
                    // AppEventRelay.
                    AppEventForwarder forwarder = (AppEventForwarder) payload;
                    AppEvent event = (AppEvent) target;
                    ((AppEventRelay) forwarder.target).listener.onAppEvent(event);
                    return;
                }

            // Copies the input into the descriptor through an AutoCloseOutputStream, which closes
            // the descriptor when the stream is closed, then closes the input.
            case 12:
                {
                    InputStream input = (InputStream) payload;
                    ParcelFileDescriptor descriptor = (ParcelFileDescriptor) target;
                    // This outer try swallows only IOException; runtime exceptions and errors from
                    // copying or closing propagate out of run().
                    try {
                        try {
                            OutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                            try {
                                StreamUtils.copy(input, stream, false, 1024);
                            } catch (Throwable copyError) {
                                try {
                                    stream.close();
                                } catch (Throwable closeError) {
                                    ThrowableHelper.instance.suppress(copyError, closeError);
                                }
                                throw copyError;
                            }
                            stream.close();
                        } catch (Throwable error) {
                            // Any failure above also closes the input, if it is non-null, before
                            // rethrowing; a close failure is again handed to suppress along with
                            // the first error.
                            if (input != null) {
                                try {
                                    input.close();
                                } catch (Throwable closeError) {
                                    ThrowableHelper.instance.suppress(error, closeError);
                                }
                            }
                            throw error;
                        }
                        // On success, the output is closed first and the input here.
                        input.close();
                    } catch (IOException e) {
                        // The copy is best effort; I/O failures are ignored.
                    }
                    return;
                }

            case 13:
                {
                    // The string is passed to the relay's callback unchanged.
                    AdResultRelay relay = (AdResultRelay) payload;
                    String result = (String) target;
                    relay.callback.onResult(result);
                    return;
                }

            case 14:
                {
                    NativeResultRelay relay = (NativeResultRelay) payload;
                    String result = (String) target;
                    relay.callback.onResult(result);
                    return;
                }

            // Applies a batched playback update. Reasons are recorded on every update, but the new
            // state is published only once no operation acknowledgements remain pending.
            case 15:
                {
                    PlayerImpl player = (PlayerImpl) payload;
                    PlaybackUpdate update = (PlaybackUpdate) target;
                    // The update's acks are subtracted from pendingOperationAcks and the result is
                    // kept. For example, 3 pending minus 2 acknowledged leaves 1, so only the
                    // reasons are recorded; a later update acknowledging 1 reaches 0 and
                    // publishes.
                    int remaining = player.pendingOperationAcks -= update.operationAcks;
                    if (update.positionDiscontinuity) {
                        player.pendingDiscontinuityReason = update.discontinuityReason;
                        player.pendingDiscontinuity = true;
                    }
                    if (update.hasPlayWhenReadyChangeReason) {
                        player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                    }
                    if (remaining == 0) {
                        MediaTimeline timeline = update.playbackState.timeline;
                        // When the timeline goes from non-empty to empty, the masking window index
                        // and position are reset to -1 and 0.
                        if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                            player.maskingWindowIndex = -1;
                            player.maskingWindowPositionMs = 0L;
                        }
                        // A non-empty timeline is cast to PlaylistTimeline, and each child
                        // timeline is copied onto the media source holder with the same index;
                        // checkState fails if the two counts differ.
                        if (!timeline.isEmpty()) {
                            List list = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                            Assertions.checkState(list.size() == player.mediaSourceHolders.size());
                            for (int i = 0; i < list.size(); i++) {
                                player.mediaSourceHolders.get(i).timeline = (MediaTimeline) list.get(i);
                            }
                        }
                        long discontinuityPositionUs;
                        // Decides the discontinuity flag passed to updatePlaybackInfo. With a
                        // discontinuity pending, flag stays true unless the update keeps the same
                        // periodId and its discontinuityStartPositionUs equals the current
                        // positionUs; for example, the same period with both at 5000 gives false.
                        if (player.pendingDiscontinuity) {
                            if (update.playbackState.periodId.equals(player.playbackState.periodId)
                                    && update.playbackState.discontinuityStartPositionUs == player.playbackState.positionUs) {
                                flag = false;
                            }
                            if (flag) {
                                // For a non-empty timeline outside an ad period, toWindowPosition
                                // is also called. In both branches the position passed on is
                                // discontinuityStartPositionUs.
                                if (!timeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                    PlaybackState state = update.playbackState;
                                    PeriodId periodId = state.periodId;
                                    discontinuityPositionUs = state.discontinuityStartPositionUs;
                                    player.toWindowPosition(timeline, periodId, discontinuityPositionUs);
                                } else {
                                    discontinuityPositionUs = update.playbackState.discontinuityStartPositionUs;
                                }
                            } else {
                                // When no discontinuity is reported, this fixed constant is passed
                                // in place of a position.
                                discontinuityPositionUs = -9223372036854775807L;
                            }
                        } else {
                            flag = false;
                            discontinuityPositionUs = -9223372036854775807L;
                        }
                        // Cleared before publishing, so the next batch starts without a pending
                        // discontinuity.
                        player.pendingDiscontinuity = false;
                        player.updatePlaybackInfo(update.playbackState, 1, player.pendingPlayWhenReadyChangeReason,
                                false, flag, player.pendingDiscontinuityReason, discontinuityPositionUs, -1);
                    }
                    return;
                }

            case 16:
                {
                    // The message goes to the handler held as the pair's second element.
                    ValuePair pair = (ValuePair) payload;
                    String message = (String) target;
                    MessageHandler handler = (MessageHandler) pair.second;
                    int sdkVersion = DeviceInfo.sdkVersion;
                    handler.handle(message);
                    return;
                }

            // ensureReady runs on the service before the worker-thread and initialization checks.
            // An empty package name is rejected by checkNotEmpty, so processApp only receives app
            // info that has one.
            case 17:
                {
                    ((MeasurementBinder) target).service.ensureReady();
                    MeasurementService service = ((MeasurementBinder) target).service;
                    AppInfo appInfo = (AppInfo) payload;
                    service.getWorker().checkOnThread();
                    service.checkInitialized();
                    Preconditions.checkNotEmpty(appInfo.packageName);
                    service.processApp(appInfo);
                    return;
                }

            case 18:
                {
                    Object client = target;
                    ServiceClient serviceClient = (ServiceClient) client;
                    MeasurementServiceBinder binder = serviceClient.service;
                    // With no bound binder, a warning is logged and nothing is sent.
                    if (binder == null) {
                        serviceClient.host.getLogger().warnings.log("Failed to send current screen to service");
                    } else {
                        // resetTimeout runs only after setCurrentScreen returns; a RemoteException
                        // is logged as a warning and not rethrown.
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            ScreenInfo screen = (ScreenInfo) payload;
                            // A null screen is still sent, as id 0 with a null name and class
                            // name; the app's package name goes with either call.
                            if (screen == null) {
                                binder.setCurrentScreen(0L, null, null,
                                        ((ServiceClient) client).host.context.getPackageName());
                            } else {
                                binder.setCurrentScreen(screen.id, screen.name, screen.className,
                                        ((ServiceClient) client).host.context.getPackageName());
                            }
                            ((ServiceClient) target).resetTimeout();
                        } catch (RemoteException e) {
                            ((ServiceClient) target).host.getLogger().warnings
                                    .logValue("Failed to send current screen to the service", e);
                        }
                    }
                    return;
                }

            case 19:
                // The owning client handles the disconnect of the named component.
                ServiceClient.handleDisconnect(((ServiceConnector) target).owner, (ComponentName) payload);
                return;

            // run() cannot throw checked exceptions, so a RemoteException here is wrapped in
            // IllegalStateException and rethrown.
            case 20:
                try {
                    ((AppMeasurementDynamiteService) target).setEventInterceptor((zzci) payload);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
                return;

            case 21:
                // The listener is read and called while the holder's lock is held, so code that
                // takes the same lock cannot change it during delivery; a null listener delivers
                // nothing.
                synchronized (((CompletionListenerHolder) target).lock) {
                    Object holder = target;
                    if ((OnCompleteListener) ((CompletionListenerHolder) holder).listener != null) {
                        ((OnCompleteListener) ((CompletionListenerHolder) holder).listener).onComplete((Task) payload);
                    }
                    return;
                }

            case 22:
                // Completes the source with the callable's value. An Exception is set on the
                // source as it is, while any other Throwable, such as an Error, is first wrapped
                // in RuntimeException.
                try {
                    ((TaskCompletionSource) payload).setResult(((Callable) target).call());
                } catch (Exception e) {
                    ((TaskCompletionSource) payload).setException(e);
                } catch (Throwable e) {
                    ((TaskCompletionSource) payload).setException(new RuntimeException(e));
                }
                return;

            case 23:
                {
                    ExtractionService service = (ExtractionService) payload;
                    Bundle bundle = (Bundle) target;
                    SessionManager manager = service.sessionManager;
                    // The extractor loop runs only when the session manager's execute, given a
                    // pair of the manager and the bundle, returns true.
                    if ((Boolean) manager.execute(new ValuePair(manager, bundle))) {
                        ExtractorLoop loop = service.extractorLoop;
                        Objects.requireNonNull(loop);
                        Logger log = ExtractorLoop.LOG;
                        log.info("Run extractor loop");

                        // compareAndSet admits one runner at a time; a call made while the loop is
                        // active logs a warning and returns at once.
                        if (loop.looping.compareAndSet(false, true)) {
                            while (true) {
                                PackTask task = null;
                                // Tasks are taken until next() yields null. An ExtractionException
                                // also leaves task null, so the loop stops after handling that
                                // error instead of continuing.
                                try {
                                    task = loop.taskQueue.next();
                                } catch (ExtractionException e) {
                                    ExtractorLoop.LOG.error("Error while getting next extraction task: %s", e.getMessage());
                                    // Only a sessionId of zero or more is cancelled with the
                                    // controller and then failed; a negative one is only logged.
                                    if (e.sessionId >= 0) {
                                        loop.host.getController().cancelSession(e.sessionId);
                                        loop.failSession(e.sessionId, e);
                                    }
                                }
                                if (task != null) {
                                    try {
                                        // Each task goes to the handler for its type; a task of an
                                        // unrecognised type is logged and skipped.
                                        if (task instanceof ExtractionStartTask) {
                                            loop.startHandler.handle((ExtractionStartTask) task);
                                        } else if (task instanceof VerificationTask) {
                                            loop.verifyHandler.handle((VerificationTask) task);
                                        } else if (task instanceof MergeTask) {
                                            loop.mergeHandler.handle((MergeTask) task);
                                        } else if (task instanceof ChunkTask) {
                                            loop.chunkHandler.handle((ChunkTask) task);
                                        } else if (task instanceof CompletionTask) {
                                            loop.completionHandler.handle((CompletionTask) task);
                                        } else if (task instanceof CleanupTask) {
                                            loop.cleanupHandler.handle((CleanupTask) task);
                                        } else {
                                            ExtractorLoop.LOG.error("Unknown task type: %s", task.getClass().getName());
                                        }
                                    } catch (Exception e2) {
                                        // A handler exception cancels and fails only that task's
                                        // session, and the loop moves on to the next task.
                                        ExtractorLoop.LOG.error("Error during extraction task: %s", e2.getMessage());
                                        loop.host.getController().cancelSession(task.sessionId);
                                        loop.failSession(task.sessionId, e2);
                                    }
                                } else {
                                    break;
                                }
                            }
                            // Reset after the queue is drained, so a later call can start the loop
                            // again.
                            loop.looping.set(false);
                        } else {
                            log.warn("runLoop already looping; return");
                        }
                    }
                    return;
                }

            case 24:
                {
                    ChunkWriter writer = (ChunkWriter) payload;
                    ChunkTask task = (ChunkTask) target;
                    // Records the chunk's pack name, slice id and chunk index in the writer's
                    // storage.
                    writer.storage.update(task.packName, task.sliceId, task.chunkIndex);
                    return;
                }

            case 25:
                // Two locks are taken, the handle's first and the registry's inside it. When a
                // removal is pending, its pair names the registry as first and the listener as
                // second, and that listener is removed from the registry's list; otherwise nothing
                // happens.
                synchronized (((RemovalHandle) target).lock) {
                    Object handle = target;
                    if ((ValuePair) ((RemovalHandle) handle).pending != null) {
                        ValuePair pair = (ValuePair) ((RemovalHandle) handle).pending;
                        RemovalResult result = (RemovalResult) payload;
                        ListenerRegistry registry = (ListenerRegistry) pair.first;
                        RegisteredListener listener = (RegisteredListener) pair.second;
                        synchronized (registry.lock) {
                            registry.listeners.remove(listener);
                        }
                    }
                    return;
                }

            // Reached by opcode 26 and by any opcode without a case: the continuation is resumed
            // with Unit through resumeUndispatched on the stored dispatcher.
            default:
                ((CancellableContinuation) target).resumeUndispatched((CoroutineDispatcher) payload, Unit.INSTANCE);
                return;
        }
    }
}
