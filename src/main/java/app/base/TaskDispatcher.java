/*
 * Bundles many small callbacks into one class: each constructor stores a target and a kind from 0
 * to 26, and each method casts target to the type its kind expects, switching on kind only where
 * one method serves several kinds. The callbacks cover a gzip JSON POST of an event batch with
 * redirect and error mapping, grouping database rows into a map of sets, and copying remote config
 * values into view-model LiveData. They also handle menus and tabs for several fragments, player
 * and DRM listener events, crash report cleanup and latch release. Instances hold no mutable state
 * of their own.
 */
package app.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.Analytics;
import databinding.WebViewBinding;
import app.callback.ValueCallback;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import app.config.ParameterHandler;
import app.crash.CrashExecutors;
import app.crash.NativeComponent;
import app.crash.NativeComponentProxy;
import app.crash.ReportCoordinator;
import app.crash.ReportFileStore;
import app.crash.SessionFileFilter;
import app.crash.SessionReport;
import app.download.AppExtKt;
import app.download2.DeleteHistoryDialogFragment;
import app.encoding.Encoder;
import app.encoding.JsonEncoder;
import app.extractor.SearchSeeker;
import app.extractor.StreamExtractor;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import app.repository.DownloadItem;
import app.inject.LazyValue;
import app.inject.ValueProvider;
import app.loader.LoadTask;
import app.loader.Loader;
import timber.log.Timber;
import app.music.home.Home4Directions;
import app.music.home.Home5Directions;
import app.persistence.EventStore;
import app.persistence.StoreQuery;
import app.persistence.StoreTask;
import app.persistence.StoreTransaction;
import process.LineListener;
import app.repository.UpdateViewModel;
import app.retry.RetryFunction;
import app.scheduling.EventDispatcher;
import k3.Search2ClearHistoryListener;
import app.sync.LockGuard;
import app.transport.HttpBackend;
import app.transport.PayloadEncoding;
import app.transport.RequestBatch;
import app.transport.ResponseParser;
import app.transport.ServerResponse;
import app.transport.UploadContext;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import androidx.appcompat.widget.PopupMenu;
import app.video.FrameReleaseTimer;
import cc.elrotia.app.ui.homeMusic.Home4Fragment;
import cc.elrotia.app.ui.homeMusic.Home5Fragment;
import cc.elrotia.app.ui.me.HowToUseFragment;
import cc.elrotia.app.ui.me.MeFragment;
import cc.elrotia.app.ui.search.Search2Fragment;
import cc.elrotia.app.ui.webview.WebViewFragment;
import cc.elrotia.audiodownloader.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.EncodingException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// One callback object for many interfaces; the constructor used decides the kind and the target it acts on.
public final class TaskDispatcher implements LineListener, OnCompleteListener, PopupMenu.OnMenuItemClickListener,
        TabLayoutMediator.TabConfigurationStrategy, ValueCallback, Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, LockGuard.Section,
        EventStore.Producer, EventStore.Function, ListenerSet.Event, ListenerSet.IterationFinishedEvent, Consumer,
        SearchSeeker.TimestampConverter, DrmSessionManagerProvider, RetryFunction,
        Loader.Callback, FrameReleaseTimer.DisplayHelper.Listener, LazyValue.Handler, Continuation, SuccessContinuation {

    /**
     * Set once by the constructor; run, apply, onMenuItemClick and then(Task) branch on it, while
     * the other methods ignore it and cast target directly, so calling a method on an instance
     * built for another kind fails with a ClassCastException.
     */
    public final int kind;
    /**
     * The object the callback acts on; its runtime type matches the constructor that set kind, and
     * the cast in each method depends on that.
     */
    public final Object target;

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public TaskDispatcher(Function1 function1) {
        kind = 0;
        target = function1;
    }

    public TaskDispatcher(UpdateViewModel updateViewModel) {
        kind = 1;
        target = updateViewModel;
    }

    public TaskDispatcher(Home4Fragment home4Fragment) {
        kind = 2;
        target = home4Fragment;
    }

    public TaskDispatcher(Home5Fragment home5Fragment) {
        kind = 3;
        target = home5Fragment;
    }

    public TaskDispatcher(HowToUseFragment howToUseFragment) {
        kind = 4;
        target = howToUseFragment;
    }

    public TaskDispatcher(MeFragment meFragment) {
        kind = 5;
        target = meFragment;
    }

    public TaskDispatcher(Search2Fragment search2Fragment) {
        kind = 6;
        target = search2Fragment;
    }

    public TaskDispatcher(WebViewFragment webViewFragment) {
        kind = 7;
        target = webViewFragment;
    }

    public TaskDispatcher(HttpBackend transportBackend) {
        kind = 8;
        target = transportBackend;
    }

    public TaskDispatcher(StoreTask storeTask) {
        kind = 9;
        target = storeTask;
    }

    public TaskDispatcher(StoreQuery storeQuery) {
        kind = 10;
        target = storeQuery;
    }

    public TaskDispatcher(EventDispatcher eventDispatcher) {
        kind = 11;
        target = eventDispatcher;
    }

    public TaskDispatcher(StoreTransaction storeTransaction) {
        kind = 12;
        target = storeTransaction;
    }

    public TaskDispatcher(SQLiteDatabase sQLiteDatabase) {
        kind = 13;
        target = sQLiteDatabase;
    }

    public TaskDispatcher(Map map) {
        kind = 14;
        target = map;
    }

    public TaskDispatcher(MediaMetadata playbackInfo) {
        kind = 15;
        target = playbackInfo;
    }

    public TaskDispatcher(Player player) {
        kind = 16;
        target = player;
    }

    public TaskDispatcher(Exception exception) {
        kind = 17;
        target = exception;
    }

    public TaskDispatcher(FlacStreamMetadata streamMetadata) {
        kind = 18;
        target = streamMetadata;
    }

    public TaskDispatcher(StreamExtractor streamExtractor) {
        kind = 19;
        target = streamExtractor;
    }

    public TaskDispatcher(DrmSessionManager drmSessionManager) {
        kind = 20;
        target = drmSessionManager;
    }

    public TaskDispatcher(LoadTask loadTask) {
        kind = 21;
        target = loadTask;
    }

    public TaskDispatcher(FrameReleaseTimer frameReleaseTimer) {
        kind = 22;
        target = frameReleaseTimer;
    }

    public TaskDispatcher(NativeComponentProxy nativeComponentProxy) {
        kind = 23;
        target = nativeComponentProxy;
    }

    public TaskDispatcher(ReportCoordinator reportCoordinator) {
        kind = 24;
        target = reportCoordinator;
    }

    public TaskDispatcher(CountDownLatch countDownLatch) {
        kind = 25;
        target = countDownLatch;
    }

    public TaskDispatcher(ConfigFetchHandler.FetchResponse fetchResponse) {
        kind = 26;
        target = fetchResponse;
    }

    @Override
    public Object run() {
        switch (kind) {
            case 9:
                return ((StoreTask) target).perform();
            case 10:
                return ((StoreQuery) target).query();
            default:
                EventDispatcher eventDispatcher = (EventDispatcher) target;
                for (UploadContext context : eventDispatcher.store.loadActiveContexts()) {
                    eventDispatcher.scheduler.schedule(context, 1);
                }
                return null;
        }
    }

    @Override
    public void accept(Object listener) {
        // Kind 17: reports the stored exception as a DRM session manager error to the dispatcher
        // passed in.
        Exception exception = (Exception) target;
        ((DrmSessionEventListener.EventDispatcher) listener).drmSessionManagerError(exception);
    }

    @Override
    public Object apply(Object input) {
        try {
            switch (kind) {
                case 8: {
                    HttpBackend transportBackend = (HttpBackend) target;
                    HttpBackend.Request request = (HttpBackend.Request) input;
                    Objects.requireNonNull(transportBackend);
                    Log.d("CctTransportBackend", String.format("Making request to: %s", request.url));
                    // openConnection does no network work; the connection is made when the output
                    // stream is requested in the try below, which is why connect failures surface
                    // there.
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds while the read timeout comes from
                    // the backend; redirects are not followed automatically, so 301, 302 and 307
                    // reach the code below with their Location header.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(transportBackend.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    // The body is gzip-compressed JSON, matching the GZIPOutputStream wrapper
                    // below, and a gzip response is unwrapped when reading.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Only writing the request body maps failures to 500/400; later errors propagate
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        Encoder encoder = transportBackend.encoder;
                        RequestBatch body = request.body;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                        ((JsonEncoder) encoder).encode(body, writer);
                    } catch (ConnectException | UnknownHostException e) {
                        Log.e("CctTransportBackend",
                                "Couldn't open connection, returning with 500", e);
                        return new HttpBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Log.e("CctTransportBackend",
                                "Couldn't encode request, returning with 400", e);
                        return new HttpBackend.Response(400, null, 0L);
                    }
                    // getResponseCode waits for the server's answer; an error here is outside the
                    // mapped try and propagates through rethrow.
                    int responseCode = connection.getResponseCode();
                    Log.i("CctTransportBackend", "Status Code: " + responseCode);
                    Log.i("CctTransportBackend",
                            "Content-Type: " + connection.getHeaderField("Content-Type"));
                    Log.i("CctTransportBackend",
                            "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // Three outcomes: a redirect code returns the Location header as a URL with no
                    // wait; 200 parses the body; any other code, for example 404, returns
                    // Response(404, null, 0) without reading the body.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new HttpBackend.Response(responseCode, null, 0L);
                        }
                        HttpBackend.Response response;
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // Only nextRequestWaitMillis is kept from the parsed server response,
                            // and the Response is built inside the try so both streams are closed
                            // before it is returned.
                            long waitMillis = ((ServerResponse) ResponseParser.parse(
                                    new BufferedReader(new InputStreamReader(responseStream)))).nextRequestWaitMillis;
                            response = new HttpBackend.Response(responseCode, null, waitMillis);
                        }
                        return response;
                    }
                    String location = connection.getHeaderField("Location");
                    return new HttpBackend.Response(responseCode, new URL(location), 0L);
                }
                default: {
                    // Groups rows by the long in column 0: each id gets one set, created on first
                    // sight, and every row adds a Metadata from columns 1 and 2. Rows (7, a, b)
                    // and (7, c, d) leave key 7 with two entries. The id is boxed to Long, so the
                    // map must use Long keys to find earlier sets.
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) input;
                    PayloadEncoding encoding = EventStore.ENCODING;
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onValue(Object value) {
        MeFragment meFragment = (MeFragment) target;
        DownloadItem state = (DownloadItem) value;
        Intrinsics.checkNotNullParameter(meFragment, "this$0");
        int status = state.getStatus();
        boolean z = false;
        if (status == 2 || status == 3) {
            z = true;
        }
        if (z) {
            meFragment.setAnimationVisible(true);
        } else {
            meFragment.setAnimationVisible(false);
        }
    }

    @Override
    public void invoke(Object listener) {
        MediaMetadata playbackInfo = (MediaMetadata) target;
        Player.Listener eventListener = (Player.Listener) listener;
        eventListener.onMediaMetadataChanged(playbackInfo);
    }

    @Override
    public void onComplete(Task task) {
        UpdateViewModel updateViewModel = (UpdateViewModel) target;
        Intrinsics.checkNotNullParameter(updateViewModel, "this$0");
        if (task.isSuccessful()) {
            updateViewModel.getLibraryUrl().setValue(updateViewModel.remoteConfig.getString("library_url"));
            updateViewModel.getWebsiteUrl().setValue(updateViewModel.remoteConfig.getString("website_url"));
            updateViewModel.getChangelog().setValue(updateViewModel.loadChangelog());
            androidx.lifecycle.MutableLiveData<Boolean> alarmPushEnabled = updateViewModel.getAlarmPushEnabled();
            ParameterHandler handler = new ParameterHandler(updateViewModel.remoteConfig);
            // Activated values win over defaults; a missing or unparsable value reads as false
            String activatedValue = ParameterHandler.getStringFromCache(handler.activatedCache, "elrotia_alarm_push");
            // Starts true so a true-pattern match in either cache keeps it; each false path below
            // clears it. An activated value matching neither pattern falls through to the
            // defaults, where a default the true pattern matches yields true with no listener
            // notified.
            boolean enabled = true;
            lookup: {
                if (activatedValue != null) {
                    if (ParameterHandler.TRUE_PATTERN.matcher(activatedValue).matches()) {
                        // Listeners hear about the key only when the activated cache supplied the
                        // value, never for defaults.
                        handler.notifyListeners("elrotia_alarm_push",
                                ParameterHandler.getConfigs(handler.activatedCache));
                        break lookup;
                    }
                    if (ParameterHandler.FALSE_PATTERN.matcher(activatedValue).matches()) {
                        handler.notifyListeners("elrotia_alarm_push",
                                ParameterHandler.getConfigs(handler.activatedCache));
                        enabled = false;
                        break lookup;
                    }
                }
                String defaultValue = ParameterHandler.getStringFromCache(handler.defaultsCache, "elrotia_alarm_push");
                if (defaultValue != null) {
                    // A default matching the false pattern sets false quietly; one matching
                    // neither pattern is logged as a missing Boolean before becoming false.
                    if (!ParameterHandler.TRUE_PATTERN.matcher(defaultValue).matches()) {
                        if (!ParameterHandler.FALSE_PATTERN.matcher(defaultValue).matches()) {
                            ParameterHandler.logMissingValue("elrotia_alarm_push", "Boolean");
                        }
                        enabled = false;
                    }
                } else {
                    ParameterHandler.logMissingValue("elrotia_alarm_push", "Boolean");
                    enabled = false;
                }
            }
            alarmPushEnabled.setValue(enabled);
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        Player player = (Player) target;
        Player.Listener eventListener = (Player.Listener) listener;
        eventListener.onEvents(player, new Player.Events(flags));
    }

    @Override
    public Task then(Object input) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) target;
        ConfigContainer configContainer = (ConfigContainer) input;
        return Tasks.forResult(fetchResponse);
    }

    @Override
    public void handle(ValueProvider provider) {
        NativeComponentProxy nativeComponentProxy = (NativeComponentProxy) target;
        Objects.requireNonNull(nativeComponentProxy);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeComponentProxy.availableComponent.set((NativeComponent) provider.get());
    }

    @Override
    public void onRefresh() {
        WebViewFragment webViewFragment = (WebViewFragment) target;
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        WebViewBinding binding = webViewFragment.binding;
        Intrinsics.checkNotNull(binding);
        ((WebView) binding.webView).reload();
    }

    @Override
    public void onLine(String str) {
        Function1 function1 = (Function1) target;
        Intrinsics.checkNotNullParameter(function1, "$pidCallback");
        Timber.d(Intrinsics.stringPlus("getVideoInfo, process id: ", str));
        Intrinsics.checkNotNullExpressionValue(str, "it");
        function1.invoke(str);
    }

    @Override
    public DrmSessionManager get(MediaItem format) {
        return (DrmSessionManager) target;
    }

    @Override
    public long toTargetTime(long timeUs) {
        return ((FlacStreamMetadata) target).getSampleNumber(timeUs);
    }

    /**
     * Kind 22: derives vsync timing from the display refresh rate. At 60 Hz, 1e9 / 60 =
     * 16,666,666.67 is truncated to 16,666,666 ns, and the offset is 80 percent of it: 16,666,666
     * * 80 / 100 = 13,333,332 ns.
     */
    public void updateRefreshRate(Display display) {
        FrameReleaseTimer frameReleaseTimer = (FrameReleaseTimer) target;
        Objects.requireNonNull(frameReleaseTimer);
        if (display != null) {
            frameReleaseTimer.vsyncDurationNs = (long) (1.0E9d / ((double) display.getRefreshRate()));
            frameReleaseTimer.vsyncOffsetNs = (frameReleaseTimer.vsyncDurationNs * 80) / 100;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields are set to Long.MIN_VALUE + 1 instead of a measured
            // duration, replacing any earlier values.
            frameReleaseTimer.vsyncDurationNs = -9223372036854775807L;
            frameReleaseTimer.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 2:
                Home4Fragment home4Fragment = (Home4Fragment) target;
                Intrinsics.checkNotNullParameter(home4Fragment, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                switch (menuItem.getItemId()) {
                    case R.id.item_browse_history:
                        Analytics.logEvent("browser_history");
                        NavController navHostController = home4Fragment.getNavController();
                        Objects.requireNonNull(Home4Directions.Companion);
                        AppExtKt.navigateIfDestinationExists(navHostController, new ActionOnlyNavDirections(R.id.action_home4_to_search2));
                        return true;
                    case R.id.item_download_via_link:
                        Analytics.logEvent("download_via_link");
                        NavController navHostController2 = home4Fragment.getNavController();
                        Objects.requireNonNull(Home4Directions.Companion);
                        AppExtKt.navigateIfDestinationExists(navHostController2, new ActionOnlyNavDirections(R.id.action_open_download_via_link_dialog));
                        return true;
                    case R.id.item_how_to_use:
                        Analytics.logEvent("how_to_use");
                        NavController navHostController3 = home4Fragment.getNavController();
                        Objects.requireNonNull(Home4Directions.Companion);
                        AppExtKt.navigateIfDestinationExists(navHostController3, new ActionOnlyNavDirections(R.id.action_home4_to_howtouse));
                        return true;
                    default:
                        return false;
                }
            case 3:
                Home5Fragment home5Fragment = (Home5Fragment) target;
                Intrinsics.checkNotNullParameter(home5Fragment, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                switch (menuItem.getItemId()) {
                    case R.id.item_browse_history:
                        Analytics.logEvent("browser_history");
                        NavController navHostController4 = home5Fragment.getNavController();
                        Objects.requireNonNull(Home5Directions.Companion);
                        AppExtKt.navigateIfDestinationExists(navHostController4, new ActionOnlyNavDirections(R.id.action_home5_to_search2));
                        return true;
                    case R.id.item_download_via_link:
                        Analytics.logEvent("download_via_link");
                        NavController navHostController5 = home5Fragment.getNavController();
                        Objects.requireNonNull(Home5Directions.Companion);
                        AppExtKt.navigateIfDestinationExists(navHostController5, new ActionOnlyNavDirections(R.id.action_open_download_via_link_dialog));
                        return true;
                    case R.id.item_how_to_use:
                        Analytics.logEvent("how_to_use");
                        NavController navHostController6 = home5Fragment.getNavController();
                        Objects.requireNonNull(Home5Directions.Companion);
                        AppExtKt.navigateIfDestinationExists(navHostController6, new ActionOnlyNavDirections(R.id.action_home5_to_howtouse));
                        return true;
                    default:
                        return false;
                }
            default:
                Search2Fragment search2Fragment = (Search2Fragment) target;
                Intrinsics.checkNotNullParameter(search2Fragment, "this$0");
                // Only the delete-all item is acted on: it shows a DeleteHistoryDialogFragment
                // whose listener is bound to this search fragment.
                if (menuItem.getItemId() != R.id.menu_item_delete_all) {
                    return false;
                }
                Objects.requireNonNull(DeleteHistoryDialogFragment.Companion);
                DeleteHistoryDialogFragment deleteHistoryDialogFragment2 = new DeleteHistoryDialogFragment();
                deleteHistoryDialogFragment2.listener = new Search2ClearHistoryListener(search2Fragment);
                deleteHistoryDialogFragment2.show(search2Fragment.getParentFragmentManager(), null);
                return false;
        }
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 24: {
                ReportCoordinator reportCoordinator = (ReportCoordinator) target;
                Objects.requireNonNull(reportCoordinator);
                boolean successful = task.isSuccessful();
                boolean sent = false;
                if (successful) {
                    SessionReport report = (SessionReport) task.getResult();
                    String message = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(report.getSessionId()).toString();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    ReportFileStore reportStore = reportCoordinator.reportStore;
                    String sessionId = report.getSessionId();
                    // The files matching the session id in the regular, priority and native report
                    // directories are combined into one list and each is deleted.
                    SessionFileFilter filter = new SessionFileFilter(sessionId);
                    for (File file : (ArrayList<File>) (ArrayList) ReportFileStore.combine(
                            ReportFileStore.listFiles(reportStore.reportsDir, filter),
                            ReportFileStore.listFiles(reportStore.priorityReportsDir, filter),
                            ReportFileStore.listFiles(reportStore.nativeReportsDir, filter))) {
                        file.delete();
                    }
                    sent = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                }
                return sent;
            }
            default: {
                CountDownLatch countDownLatch = (CountDownLatch) target;
                ExecutorService executor = CrashExecutors.executor;
                countDownLatch.countDown();
                return null;
            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kind 4: the how-to-use tabs take their titles in page order.
        HowToUseFragment howToUseFragment = (HowToUseFragment) target;
        // The position indexes the title array directly, so there must be no more tabs than
        // titles.
        tab.setText(howToUseFragment.getTabTitles()[position]);
    }
}
