/*
 * Acts as one of many small adapters, chosen by the kind code its constructor sets: a binding for
 * the trending list, a value pair, a file-backed serializer, a weak-keyed throwable map, a
 * packet-stream timestamp seeker, and callbacks that forward events to Handlers, JS bridges,
 * mediation reporters, font request queues and session checks. Every behaviour reads its inputs
 * from the two untyped fields first and second, so each method works only on an instance built by
 * the matching constructor. Called on another kind, a method casts those fields to the wrong
 * types. Methods that several kinds share branch on kind and send every unlisted kind to their
 * default branch.
 */
package app.trending;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cc.elrotia.audiodownloader.R;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.ads.zzhz;

import app.reporting.DirectoryUtils;
import app.reporting.FileHandler;
import app.reporting.FileLoader;
import app.reporting.FileSerializer;
import app.reporting.IoUtils;
import app.reporting.LazyLoader;
import app.reporting.NativeAbiUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import constraints.ConstraintTrackers;

import font.provider.FontRequest;

import sessions.AdSession;
import sessions.SessionListener;
import sessions.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.signals.ActionCallback;
import app.signals.ByteArraySource;
import app.signals.ByteSource;
import app.signals.Callback;
import app.signals.ChunkDefaults;
import app.signals.ChunkSource;
import app.signals.Clock;
import app.signals.Constants;
import app.signals.ContextDataSource;
import app.signals.DataSource;
import app.signals.DataSource2;
import app.signals.Defaults;
import app.signals.Disposable;
import app.signals.EncryptedSourceFactory;
import app.signals.EngineHolder;
import app.signals.EventListener;
import app.signals.EventPayload;
import app.signals.EventPost;
import app.signals.ExtractorInput;
import app.signals.ExtractorInputImpl;
import app.signals.HandlerListener;
import app.signals.HtmlBridge;
import app.signals.JsBridge;
import app.signals.JsEngine;
import app.signals.JsonCallback;
import app.signals.Lifecycle;
import app.signals.Listener;
import app.signals.MediationAdapter;
import app.signals.MediationReporter;
import app.signals.NalParser;
import app.signals.PacketBuffer;
import app.signals.PacketSource;
import app.signals.PageLoadListener;
import app.signals.PingData;
import app.signals.PingRequest;
import app.signals.ProgressEvent;
import app.signals.ReportListener;
import app.signals.ScrParser;
import app.signals.SeekResult;
import app.signals.SignalCallback;
import app.signals.SignalReceiver;
import app.signals.Sink;
import app.signals.SizeEvent;
import app.signals.SourceConfig;
import app.signals.SourceFactory;
import app.signals.Task;
import app.signals.TimestampEvent;
import app.signals.WeakKey;

import requests.RequestConfig;
import requests.Stream;

import util.MessageEvent;
import util.PingScheduler;
import util.ResultCallback;

import scheduling.Holder;
import scheduling.Runner;

import compat.Compat;

import androidx.core.util.Pair;

import mediation.MediationError;

import logging.FileNameBuilder;

import adapters.AdHandler;
import adapters.AdRequest;

import callbacks.Callbacks;

import core.Core;

import dynamic.ContextWrapper;

import androidx.viewbinding.ViewBindings;

public class DispatchWrapper implements SignalReceiver, Callbacks, SourceFactory, Listener, AdHandler, EncryptedSourceFactory, PageLoadListener, Sink, ReportListener, Disposable, Lifecycle, Stream, SessionListener {

    // Selects which of the wrapped behaviours this instance performs.
    public final int kind;

    /**
     * First payload; its type depends on kind. For example, it is a Handler for kinds 7 and 9, a
     * File for the file helpers, and the weak-key map for kind 24.
     */
    public Object first;

    /**
     * Second payload, read together with first. For kind 23 it is a PacketBuffer reused by every
     * seek; for kind 24 it is the ReferenceQueue that receives cleared keys.
     */
    public Object second;

    /**
     * Generic constructor for kinds with no dedicated constructor, such as the pair kind 1. Only
     * kind 24 gets fields here; every other kind leaves both fields null until they are assigned
     * directly.
     */
    public DispatchWrapper(int kind) {
        this.kind = kind;
        if (kind != 24) {
            return;
        }
        // Weak-keyed throwable map and the queue that collects its cleared keys.
        this.first = new ConcurrentHashMap<>(16, 0.75F, 10);
        this.second = new ReferenceQueue<>();
    }

    /**
     * Wraps the layout root and its list_trending RecyclerView as a kind 0 instance. A layout
     * without that child throws a NullPointerException that names the missing resource.
     */
    public static DispatchWrapper inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent, so
        // attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.layout_trending_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list_trending);
        if (recyclerView != null) {
            return new DispatchWrapper((ConstraintLayout) inflate, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.list_trending)));
    }

    /**
     * Inserts one buffered ping as a row of offline_buffered_pings in the database it is given,
     * then asks the ping scheduler for the request's context to schedule sending. It always
     * returns null.
     */
    @Override
    public Object apply(Object obj) {
        PingRequest pingRequest = (PingRequest) this.first;
        PingData pingData = (PingData) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(pingRequest);
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(pingData.timestamp));
        contentValues.put("gws_query_id", (String) pingData.queryId);
        contentValues.put("url", (String) pingData.url);
        // The stored event_state is one less than PingData.state, so a state of 1 is saved as 0.
        contentValues.put("event_state", Integer.valueOf(pingData.state - 1));
        database.insert("offline_buffered_pings", null, contentValues);
        // A null scheduler skips scheduling, and a RemoteException from scheduling is only logged.
        // In both cases the row inserted above stays in place.
        PingScheduler scheduler = Core.INSTANCE.serviceUtil.getPingScheduler(pingRequest.context);
        if (scheduler != null) {
            try {
                Context context = pingRequest.context;
                scheduler.schedule(new ContextWrapper<>(context));
            } catch (RemoteException e) {
                FileNameBuilder.logFailure("Failed to schedule offline ping sender.", e);
            }
        }
        return null;
    }

    // Scans the peeked bytes for pack headers and compares their timestamps with the target.
    @Override
    public SeekResult searchForTimestamp(ExtractorInput extractorInput, long targetTimestamp) {
        long position = extractorInput.getPosition();
        // At most 20000 bytes past the current position are peeked, and fewer near the end of
        // input. For example, position 95000 with length 100000 gives 5000.
        int bytesToSearch = (int) Math.min(20000L, extractorInput.getLength() - position);
        ((PacketBuffer) this.second).reset(bytesToSearch);
        byte[] data = ((PacketBuffer) this.second).data;
        ((ExtractorInputImpl) extractorInput).peekFully(data, 0, bytesToSearch, false);
        PacketBuffer packetBuffer = (PacketBuffer) this.second;
        int lastEndOffset = -1;
        int lastStartOffset = -1;
        // This value means no accepted timestamp yet; ScrParser's result is compared against the
        // same value to reject unreadable timestamps.
        long lastTimestamp = -9223372036854775807L;
        while (true) {
            if (packetBuffer.bytesLeft() < 4) {
                break;
            } else if (NalParser.readInt(packetBuffer.data, packetBuffer.getPosition()) != 442) {
                packetBuffer.skipBytes(1);
            } else {
                packetBuffer.skipBytes(4);
                long scr = ScrParser.readTimestamp(packetBuffer);
                if (scr != -9223372036854775807L) {
                    long timestamp = ((Clock) this.first).adjustTimestamp(scr);
                    // The timestamp has passed the target. If no earlier header was accepted, the
                    // whole window is too late, so the result is overestimated at the window
                    // start. Otherwise the offset recorded for the last earlier header is
                    // returned.
                    if (timestamp > targetTimestamp) {
                        if (lastTimestamp == -9223372036854775807L) {
                            return SeekResult.overestimated(timestamp, position);
                        }
                        return SeekResult.found(position + lastStartOffset);
                    }
                    // A timestamp less than 100000 below the target is close enough. With target
                    // 500000, a timestamp of 420000 returns the current offset, while 380000 is
                    // remembered as the last timestamp and the scan goes on.
                    if (100000L + timestamp > targetTimestamp) {
                        return SeekResult.found(position + packetBuffer.getPosition());
                    }
                    lastStartOffset = packetBuffer.getPosition();
                    lastTimestamp = timestamp;
                }
                // The rest of this header is skipped. Whenever fewer bytes remain than the next
                // field needs, the position jumps to the limit, which ends the outer loop.
                int limit = packetBuffer.limit();
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit);
                } else {
                    packetBuffer.skipBytes(9);
                    // After nine bytes are skipped, the low three bits of the next byte give the
                    // number of stuffing bytes that follow, from 0 to 7.
                    int stuffingLength = packetBuffer.readUnsignedByte() & 7;
                    if (packetBuffer.bytesLeft() < stuffingLength) {
                        packetBuffer.setPosition(limit);
                    } else {
                        packetBuffer.skipBytes(stuffingLength);
                        if (packetBuffer.bytesLeft() < 4) {
                            packetBuffer.setPosition(limit);
                        } else if (NalParser.readInt(packetBuffer.data, packetBuffer.getPosition()) == 443) {
                            packetBuffer.skipBytes(4);
                            int headerLength = packetBuffer.readUnsignedShort();
                            if (packetBuffer.bytesLeft() < headerLength) {
                                packetBuffer.setPosition(limit);
                            } else {
                                packetBuffer.skipBytes(headerLength);
                            }
                        }
                        // Each following word with the 0x000001 prefix is skipped along with its
                        // two-byte length, clamped to the limit. The loop stops at a 442 or 441
                        // code or at a word without the prefix.
                        while (packetBuffer.bytesLeft() >= 4) {
                            int startCode = NalParser.readInt(packetBuffer.data, packetBuffer.getPosition());
                            if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                                break;
                            }
                            packetBuffer.skipBytes(4);
                            if (packetBuffer.bytesLeft() < 2) {
                                packetBuffer.setPosition(limit);
                                break;
                            }
                            int packetLength = packetBuffer.readUnsignedShort();
                            packetBuffer.setPosition(Math.min(packetBuffer.limit(), packetBuffer.getPosition() + packetLength));
                        }
                    }
                }
                // Marks where this header's packets end; the underestimated result uses it.
                lastEndOffset = packetBuffer.getPosition();
            }
        }
        // Every accepted header fell short of the target by at least the threshold, so the result
        // is underestimated at the last timestamp and end offset. With no accepted header the
        // result is NONE.
        if (lastTimestamp != -9223372036854775807L) {
            return SeekResult.underestimated(lastTimestamp, position + lastEndOffset);
        }
        return SeekResult.NONE;
    }

    /**
     * Kind 19 registers the stored action callback under the stored name on the bridge it
     * receives. Every other kind treats second as a FontRequest and first as a Task.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 19:
                ((JsBridge) obj).register((String) this.first, (ActionCallback) this.second);
                return;
            default:
                // Under the request's lock, mCertificates is cleared and the task is pushed to the
                // front of the deque held in mIdentifier. The queue is processed only when
                // mCertificatesArray equals 1.
                synchronized (((FontRequest) this.second)) {
                    FontRequest fontRequest = (FontRequest) this.second;
                    fontRequest.mCertificates = null;
                    ((ArrayDeque) fontRequest.mIdentifier).addFirst((Task) this.first);
                    if (((FontRequest) this.second).mCertificatesArray == 1) {
                        ((FontRequest) this.second).processQueue();
                    }
                }
                return;
        }
    }

    /**
     * Kind 23 rewraps its PacketBuffer around Constants.RESET_BYTES at offset 0, which drops the
     * previous seek's bytes. Other kinds cancel the Holder, remove the stored Runner from its
     * handler, and clear the service's activeFlag.
     */
    @Override
    public void reset() {
        switch (this.kind) {
            case 23:
                PacketBuffer packetBuffer = (PacketBuffer) this.second;
                byte[] bytes = Constants.RESET_BYTES;
                packetBuffer.wrap(bytes, 0);
                return;
            default:
                ((Holder) this.second).cancel();
                Runner runner = (Runner) this.first;
                // The kind 28 constructor never sets first, so this removal runs only if first was
                // assigned directly.
                if (runner != null) {
                    ((Holder) this.second).handler.removeCallbacks(runner);
                }
                ((Holder) this.second).service.getPrefs().activeFlag.set(false);
                return;
        }
    }

    /**
     * Ignores the loaded flag and sends an htmlLoaded message over the bridge's channel. The
     * message carries the id from the stored map, which is null when the map has no id.
     */
    @Override
    public void onPageLoaded(boolean loaded) {
        HtmlBridge htmlBridge = (HtmlBridge) this.first;
        Map<String, String> map = (Map) this.second;
        Objects.requireNonNull(htmlBridge);
        HashMap hashMap = new HashMap();
        hashMap.put("messageType", "htmlLoaded");
        hashMap.put("id", map.get("id"));
        htmlBridge.channel.send("sendMessageToNativeJs", hashMap);
    }

    @Override
    public boolean equals(Object obj) {
        // Kind 1 equals any androidx Pair whose first and then second match its own, with two
        // nulls counting as equal. Other kinds compare by identity.
        switch (this.kind) {
            case 1:
                boolean firstEqual = false;
                if (obj instanceof Pair) {
                    Pair entry = (Pair) obj;
                    Object otherFirst = entry.first;
                    Object ownFirst = this.first;
                    if (otherFirst == ownFirst || (otherFirst != null && otherFirst.equals(ownFirst))) {
                        firstEqual = true;
                    }
                    if (firstEqual) {
                        Object otherSecond = entry.second;
                        Object ownSecond = this.second;
                        if (otherSecond == ownSecond || (otherSecond != null && otherSecond.equals(ownSecond))) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public void onLoadFailed(zzhz exception) {
        // Logs the stored URL with the failure, then completes the stored callback with null, so
        // the waiter gets an empty result rather than an exception.
        String url = (String) this.first;
        String error = exception.toString();
        FileNameBuilder.logWarning("Failed to load URL: " + url + "\n" + error);
        ResultCallback resultCallback = (ResultCallback) this.second;
        resultCallback.complete(null);
    }

    /**
     * Puts the request config under the stored key in a copy of the stored trackers and returns
     * that copy, leaving the stored object itself unchanged.
     */
    @Override
    public ConstraintTrackers build(RequestConfig requestConfig) {
        ConstraintTrackers copy = ((ConstraintTrackers) this.first).copy();
        copy.put((String) this.second, requestConfig);
        return copy;
    }

    @Override
    public int hashCode() {
        // Kind 1 XORs the hash codes of first and second, with null counting as 0, so instances
        // that compare equal hash alike. Other kinds use the identity hash.
        switch (this.kind) {
            case 1:
                Object firstValue = this.first;
                int secondHash = 0;
                int firstHash = firstValue == null ? 0 : firstValue.hashCode();
                Object secondValue = this.second;
                if (secondValue != null) {
                    secondHash = secondValue.hashCode();
                }
                return firstHash ^ secondHash;
            default:
                return super.hashCode();
        }
    }

    @Override
    public void onAdFailedToLoad(MediationError error) {
        // Kind 11 logs the adapter class with the error's code, message and domain, then reports
        // to the MediationReporter through three callbacks in turn. Other kinds pass the AdError
        // to the SignalCallback. A RemoteException is logged and skips any callbacks still to run.
        switch (this.kind) {
            case 11:
                try {
                    String canonicalName = ((MediationAdapter) this.second).adapter.getClass().getCanonicalName();
                    int code = error.code;
                    String message = error.message;
                    String domain = error.domain;
                    FileNameBuilder.logMessage(canonicalName + "failed to loaded mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + domain);
                    ((MediationReporter) this.first).onAdFailedToLoadWithError(error.toAdError());
                    ((MediationReporter) this.first).onAdFailedToLoadWithMessage(error.code, error.message);
                    ((MediationReporter) this.first).onAdFailedToLoad(error.code);
                    return;
                } catch (RemoteException e) {
                    FileNameBuilder.logException("", e);
                    return;
                }
            default:
                try {
                    ((SignalCallback) this.first).onError(error.toAdError());
                    return;
                } catch (RemoteException e) {
                    FileNameBuilder.logException("", e);
                    return;
                }
        }
    }

    /**
     * Returns null when no file is set or the file does not exist. Otherwise it deserializes the
     * file with the serializer in second.
     */
    public Object read() {
        if (((File) this.first) == null) {
            return null;
        }
        if (!((File) this.first).exists()) {
            ((File) this.first).getName();
            return null;
        }
        Object result = null;
        boolean failed;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream((File) this.first);
            result = ((FileSerializer) this.second).read(inputStream);
            failed = false;
        } catch (Exception e) {
            ((File) this.first).getName();
            Log.getStackTraceString(e);
            failed = true;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        // Any exception while reading yields null and deletes the file, so an unreadable file is
        // discarded rather than read again.
        if (failed) {
            ((File) this.first).getName();
            ((File) this.first).delete();
        }
        return result;
    }

    /**
     * Creates parent directories, then serializes the object into the file, overwriting it.
     * Failures, including a parent directory that cannot be made, are swallowed. The partly
     * written file is then deleted, so callers cannot tell from this method whether the write
     * succeeded.
     */
    public void write(Object obj) {
        boolean failed;
        FileOutputStream outputStream = null;
        try {
            if (!DirectoryUtils.makeParentDirs((File) this.first)) {
                throw new IOException("Cannot create parent directory!");
            }
            outputStream = new FileOutputStream((File) this.first);
            ((FileSerializer) this.second).write(outputStream, obj);
            failed = false;
        } catch (Exception e) {
            ((File) this.first).getName();
            Log.getStackTraceString(e);
            failed = true;
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
        if (failed) {
            ((File) this.first).getName();
            ((File) this.first).delete();
        }
    }

    /**
     * Returns false when no file is set; otherwise returns the result of File.delete.
     */
    public boolean delete() {
        if (((File) this.first) == null) {
            return false;
        }
        return ((File) this.first).delete();
    }

    /**
     * Drops both references, after which read and delete treat the file as absent.
     */
    public void clear() {
        this.first = null;
        this.second = null;
    }

    /**
     * Returns the list of throwables recorded for a throwable, creating an empty one only when
     * create is true. Entries whose key was cleared and enqueued are removed first by draining the
     * queue.
     */
    public List<Throwable> listFor(Throwable throwable, boolean create) {
        while (true) {
            Reference poll = ((ReferenceQueue) this.second).poll();
            if (poll == null) {
                break;
            }
            ((ConcurrentHashMap) this.first).remove(poll);
        }
        // The lookup key is built with no queue; only the key stored by putIfAbsent below is tied
        // to the queue.
        WeakKey weakKey = new WeakKey(throwable, null);
        List<Throwable> list = (List) ((ConcurrentHashMap) this.first).get(weakKey);
        if (create) {
            if (list == null) {
                Vector<Throwable> vector = new Vector<>(2);
                // putIfAbsent keeps concurrent callers consistent. If another thread stored a list
                // first, that list is returned and the new Vector is dropped.
                List<Throwable> existing = (List) ((ConcurrentHashMap) this.first).putIfAbsent(new WeakKey(throwable, (ReferenceQueue) this.second), vector);
                if (existing == null) {
                    return vector;
                }
                return existing;
            }
            return list;
        }
        return list;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Kind 19 ignores failures. Other kinds clear the FontRequest's mCertificates under its
        // lock but, unlike onSuccess, queue no task.
        switch (this.kind) {
            case 19:
                return;
            default:
                synchronized (((FontRequest) this.second)) {
                    ((FontRequest) this.second).mCertificates = null;
                }
                return;
        }
    }

    public void onProgress(String str, long start, long end) {
        // Kind 7 posts a ProgressEvent only when a handler was kept, which its constructor does
        // only when a listener is given. Other kinds post a MessageEvent with just the string and
        // ignore start and end.
        switch (this.kind) {
            case 7:
                Handler handler = (Handler) this.first;
                if (handler != null) {
                    handler.post(new ProgressEvent(this, str, start, end));
                    return;
                }
                return;
            default:
                ((Handler) this.first).post(new MessageEvent(this, str));
                return;
        }
    }

    public void postEvent(int count, long time) {
        // The split matches onProgress: kind 7 drops the event when there is no handler, while
        // other kinds always post, adding a null argument to EventPost.
        switch (this.kind) {
            case 7:
                Handler handler = (Handler) this.first;
                if (handler != null) {
                    handler.post(new EventPost(this, count, time));
                    return;
                }
                return;
            default:
                ((Handler) this.first).post(new EventPost(this, count, time, null));
                return;
        }
    }

    /**
     * Posts without a null check, so it needs a handler: kind 9, or a kind 7 built with a
     * listener.
     */
    public void postVideoSize(int width, int height, int rotation, float ratio) {
        ((Handler) this.first).post(new SizeEvent(this, width, height, rotation, ratio));
    }

    /**
     * Sends onError with the message and the stored action name. Without a bridge the event is
     * dropped, and a JSON failure is logged.
     */
    public void dispatchError(String str) {
        try {
            JSONObject payload = new JSONObject().put("message", str).put("action", (String) this.second);
            JsBridge jsBridge = (JsBridge) this.first;
            if (jsBridge != null) {
                jsBridge.dispatchEvent("onError", payload);
            }
        } catch (JSONException e) {
            FileNameBuilder.logException("Error occurred while dispatching error event.", e);
        }
    }

    @Override
    public String toString() {
        // Kind 1 prints Pair{first second}; for example, "a" and 3 give Pair{a 3}. Other kinds use
        // Object's form.
        switch (this.kind) {
            case 1:
                StringBuilder builder = new StringBuilder().append("Pair{");
                builder.append(this.first);
                builder.append(" ");
                builder.append(this.second);
                builder.append("}");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public void postWithTime(Object obj) {
        if (((Handler) this.first) != null) {
            // The time is taken when the event is posted, not when it runs. Without a handler the
            // object is dropped.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((Handler) this.first).post(new TimestampEvent(this, obj, elapsedRealtime));
        }
    }

    /**
     * Sends onSizeChanged with x, y, width and height through the stored bridge. A JSON error is
     * logged, not thrown.
     */
    public void dispatchSizeChange(int x, int y, int width, int height) {
        try {
            ((JsBridge) this.first).dispatchEvent("onSizeChanged", new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height));
        } catch (JSONException e) {
            FileNameBuilder.logException("Error occurred while dispatching size change.", e);
        }
    }

    /**
     * Sends onStateChanged carrying the given state string.
     */
    public void dispatchStateChange(String str) {
        try {
            ((JsBridge) this.first).dispatchEvent("onStateChanged", new JSONObject().put("state", str));
        } catch (JSONException e) {
            FileNameBuilder.logException("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * Sends onScreenInfoChanged with the screen size, the maximum size, density and rotation.
     */
    public void dispatchScreenInfo(int width, int height, int maxSizeWidth, int maxSizeHeight, float density, int rotation) {
        try {
            ((JsBridge) this.first).dispatchEvent("onScreenInfoChanged", new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxSizeWidth).put("maxSizeHeight", maxSizeHeight).put("density", density).put("rotation", rotation));
        } catch (JSONException e) {
            FileNameBuilder.logException("Error occurred while obtaining screen information.", e);
        }
    }

    @Override
    public DataSource createDataSource() {
        // Kind 6 wraps the source built by its SourceConfig in a ContextDataSource over the
        // application context. Other kinds build a PacketSource from a ByteArraySource over the
        // stored bytes, their length and a fresh source from the stored factory.
        switch (this.kind) {
            case 6:
                return new ContextDataSource((Context) this.first, ((SourceConfig) ((SourceFactory) this.second)).createDataSource());
            default:
                SourceFactory sourceFactory = (SourceFactory) this.first;
                byte[] bytes = (byte[]) this.second;
                int value = Defaults.VALUE;
                DataSource dataSource = sourceFactory.createDataSource();
                return new PacketSource(new ByteArraySource(bytes), bytes.length, dataSource);
        }
    }

    /**
     * Works like the default branch of createDataSource, but for the encrypted factory. It builds
     * a ChunkSource from a ByteSource over the stored bytes, their length and a new source.
     */
    @Override
    public DataSource2 createSource() {
        EncryptedSourceFactory encryptedSourceFactory = (EncryptedSourceFactory) this.first;
        byte[] bytes = (byte[]) this.second;
        int value = ChunkDefaults.VALUE;
        DataSource2 source = encryptedSourceFactory.createSource();
        return new ChunkSource(new ByteSource(bytes), bytes.length, source);
    }

    /**
     * Kind 0 holds the inflated trending layout root and its list.
     */
    public DispatchWrapper(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.kind = 0;
        this.first = constraintLayout;
        this.second = recyclerView;
    }

    /**
     * Kind 7 requires the handler only when a listener is given. Without a listener the handler is
     * discarded, which makes this kind's post methods do nothing.
     */
    public DispatchWrapper(Handler handler, HandlerListener handlerListener) {
        this.kind = 7;
        if (handlerListener != null) {
            Objects.requireNonNull(handler);
        } else {
            handler = null;
        }
        this.first = handler;
        this.second = handlerListener;
    }

    /**
     * Kind 9 always requires a handler, since its post methods do not check for null.
     */
    public DispatchWrapper(Handler handler, Callback callback) {
        this.kind = 9;
        Objects.requireNonNull(handler);
        this.first = handler;
        this.second = callback;
    }

    /**
     * Returns TRUE when session_id is 0 or unknown to the manager, and FALSE when the session's
     * status is 6. Otherwise it returns the negation of Compat.canTransition from the current
     * status to the bundle's status under the key built from "status" and the bundle's suffix. A
     * missing session_id reads as 0 and gives TRUE.
     */
    @Override
    public Object evaluate() {
        Boolean bool;
        SessionManager sessionManager = (SessionManager) this.first;
        Bundle bundle = (Bundle) this.second;
        Objects.requireNonNull(sessionManager);
        int sessionId = bundle.getInt("session_id");
        if (sessionId == 0) {
            bool = Boolean.TRUE;
        } else if (sessionManager.sessions.containsKey(Integer.valueOf(sessionId))) {
            AdSession session = sessionManager.sessions.get(Integer.valueOf(sessionId));
            if (session.state.status == 6) {
                return Boolean.FALSE;
            }
            return Boolean.valueOf(!Compat.canTransition(session.state.status, bundle.getInt(NativeAbiUtils.concatWithColon("status", SessionManager.getKeySuffix(bundle)))));
        } else {
            bool = Boolean.TRUE;
        }
        return bool;
    }

    public DispatchWrapper(CustomEventAdapter viewEvent, AdRequest request) {
        this.kind = 5;
        this.first = viewEvent;
        this.second = request;
    }

    public DispatchWrapper(ConstraintTrackers requestState, String str) {
        this.kind = 27;
        this.first = requestState;
        this.second = str;
    }

    /**
     * Kind 2 stores the file together with a LazyLoader wrapping a FileLoader built from the
     * string, mode and handler.
     */
    public DispatchWrapper(File file, String str, int mode, FileHandler fileHandler) {
        this.kind = 2;
        this.first = file;
        this.second = new LazyLoader<>(new FileLoader<>(str, mode, fileHandler));
    }

    public DispatchWrapper(String str, zzhz exception) {
        this.kind = 25;
        this.first = str;
        this.second = exception;
    }

    public DispatchWrapper(String str, ActionCallback actionCallback) {
        this.kind = 19;
        this.first = str;
        this.second = actionCallback;
    }

    public DispatchWrapper(String str, ResultCallback resultCallback) {
        this.kind = 4;
        this.first = str;
        this.second = resultCallback;
    }

    public DispatchWrapper(String str, String[] strArr) {
        this.kind = 8;
        this.first = str;
        this.second = strArr;
    }

    public DispatchWrapper(UUID uuid, byte[] bytes) {
        this.kind = 16;
        this.first = uuid;
        this.second = bytes;
    }

    public DispatchWrapper(long[] firstValues, long[] secondValues) {
        this.kind = 26;
        this.first = firstValues;
        this.second = secondValues;
    }

    /**
     * Kind 10 installs the stored engine in the holder under its lock: the state resets to 0, and
     * a different previous engine is marked destroyable before it is replaced. Reinstalling the
     * same engine leaves it intact. Other kinds pass the payload's source and name, with the
     * stored throwable, to the listener they receive.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 10:
                synchronized (((EngineHolder) this.second).lock) {
                    EngineHolder engineHolder = (EngineHolder) this.second;
                    engineHolder.state = 0;
                    if (engineHolder.engine != null && (JsEngine) this.first != engineHolder.engine) {
                        FileNameBuilder.logDebug("New JS engine is loaded, marking previous one as destroyable.");
                        ((EngineHolder) this.second).engine.markDestroyable();
                    }
                    ((EngineHolder) this.second).engine = (JsEngine) this.first;
                }
                return;
            default:
                EventPayload eventPayload = (EventPayload) this.first;
                Throwable throwable = (Throwable) this.second;
                EventListener eventListener = (EventListener) obj;
                Object source = eventPayload.source;
                String name = eventPayload.name;
                eventListener.onEvent((h0_2) source, name, throwable);
                return;
        }
    }

    /**
     * Kind 10 stores the holder in second and the engine in first, the reverse of the argument
     * order.
     */
    public DispatchWrapper(EngineHolder engineHolder, JsEngine engine) {
        this.kind = 10;
        this.second = engineHolder;
        this.first = engine;
    }

    /**
     * Kind 11 stores the adapter in second and the reporter in first, as onAdFailedToLoad reads
     * them.
     */
    public DispatchWrapper(MediationAdapter wrapper, MediationReporter signalCallback) {
        this.kind = 11;
        this.second = wrapper;
        this.first = signalCallback;
    }

    public DispatchWrapper(SignalCallback wrapper, MediationReporter signalCallback) {
        this.kind = 12;
        this.first = wrapper;
        this.second = signalCallback;
    }

    public DispatchWrapper(JsBridge jsBridge, String str) {
        this.kind = 13;
        this.first = jsBridge;
        this.second = str;
    }

    public DispatchWrapper(EncryptedSourceFactory factory, byte[] bytes) {
        this.kind = 14;
        this.first = factory;
        this.second = bytes;
    }

    public DispatchWrapper(SourceFactory factory, byte[] bytes) {
        this.kind = 15;
        this.first = factory;
        this.second = bytes;
    }

    public DispatchWrapper(JSONObject jSONObject, JsonCallback jsonCallback) {
        this.kind = 17;
        this.first = jSONObject;
        this.second = jsonCallback;
    }

    public DispatchWrapper(HtmlBridge htmlBridge, Map map) {
        this.kind = 18;
        this.first = htmlBridge;
        this.second = map;
    }

    public DispatchWrapper(PingRequest pingRequest, PingData pingData) {
        this.kind = 20;
        this.first = pingRequest;
        this.second = pingData;
    }

    /**
     * Kind 21 puts the request in second and the task in first, matching how onSuccess and
     * onFailure read them.
     */
    public DispatchWrapper(FontRequest fontRequest, Task task) {
        this.kind = 21;
        this.second = fontRequest;
        this.first = task;
    }

    public DispatchWrapper(EventPayload eventPayload, Throwable throwable) {
        this.kind = 22;
        this.first = eventPayload;
        this.second = throwable;
    }

    /**
     * Kind 23 starts with an empty PacketBuffer, which searchForTimestamp resizes on each call.
     */
    public DispatchWrapper(Clock clock) {
        this.kind = 23;
        this.first = clock;
        this.second = new PacketBuffer(0);
    }

    public DispatchWrapper(Context context, String str) {
        this.kind = 6;
        SourceConfig sourceConfig = new SourceConfig();
        sourceConfig.listener = null;
        // Only the application context is kept, so the context passed in is not held.
        this.first = context.getApplicationContext();
        this.second = sourceConfig;
    }

    /**
     * Kind 28 leaves first null.
     */
    public DispatchWrapper(Holder holder) {
        this.kind = 28;
        this.second = holder;
    }

    public DispatchWrapper(SessionManager sessionManager, Bundle bundle) {
        this.kind = 29;
        this.first = sessionManager;
        this.second = bundle;
    }
}
