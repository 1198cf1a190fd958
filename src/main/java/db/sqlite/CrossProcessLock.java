/*
 * Holds two untyped fields, mObject and mLock, whose contents depend on which constructor built
 * the instance. Each method casts them to the types it expects, so a method works only on an
 * instance made by its matching constructor. The file-channel form comes from acquire, holds an
 * exclusive lock on a file in the app's files directory, and is released with unlock. The SQL form
 * supplies its text through getSql and binds its arguments through bindArgs. Other forms remove an
 * observer, pick the newest ad session per unit, or run two ordered maps of script functions
 * through applyToEach.
 */
package db.sqlite;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import measurement.ScriptHolder;

import app.api.HomePageApi;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import kotlinx.coroutines.CoroutineDispatcher;

import events.Observer;
import events.ObserverRegistration;
import events.ObserverToken;

import framework.FrameworkStatement;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import measurement.MeasurementListener;
import measurement.NumericValue;
import measurement.ScriptFunction;
import measurement.ScriptScope;
import measurement.ScriptValue;
import measurement.WrappedValue;

import numbers.NumberConversions;

import registry.CollectionsKt;

import session.AdSession;
import session.SessionManager;
import session.ValueSupplier;

import tracking.ConstraintTrackers;

public class CrossProcessLock implements MusicServiceConnection, ObserverRegistration, ValueSupplier {
    public final Object mObject;
    public final Object mLock;

    /**
     * Kind 5 fills both fields with TreeMaps keyed by Integer, which is the layout applyToEach
     * reads. Any other kind gives a ConcurrentHashMap and an AtomicInteger starting at 0.
     */
    public CrossProcessLock(int kind) {
        switch (kind) {
            case 5:
                this.mObject = new TreeMap();
                this.mLock = new TreeMap();
                return;
            default:
                this.mObject = new ConcurrentHashMap();
                this.mLock = new AtomicInteger(0);
                return;
        }
    }

    /**
     * Creates the file if it is missing. It then blocks in channel.lock() until this process holds
     * an exclusive lock on the whole file. On an IOException, an Error or an
     * OverlappingFileLockException (raised when this JVM already holds an overlapping lock on the
     * file), it logs, releases whatever was obtained and returns null. Callers must check for null
     * and otherwise call unlock.
     */
    public static CrossProcessLock acquire(Context context, String fileName) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), fileName), "rw").getChannel();
            fileLock = channel.lock();
            return new CrossProcessLock(channel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Calls the function with a one-element argument list and converts a NumericValue result with
     * NumberConversions.toInt. Any other result gives -1, which applyToEach treats the same as a
     * result of 2.
     */
    public static final int evaluateToInt(ConstraintTrackers constraintTrackers, ScriptFunction function, ScriptValue argument) {
        ScriptValue result = function.call(constraintTrackers, Collections.singletonList(argument));
        if (result instanceof NumericValue) {
            return NumberConversions.toInt(result.toNumber());
        }
        return -1;
    }

    @Override // db.sqlite.MusicServiceConnection
    public void bindArgs(SqliteStatement statement) {
        // mLock holds the array from the (String, Object[]) constructor; a null array binds
        // nothing.
        Object[] args = (Object[]) this.mLock;
        if (args != null) {
            int length = args.length;
            int argIndex = 0;
            int bindIndex = 0;
            while (argIndex < length) {
                Object arg = args[argIndex];
                argIndex++;
                // SQLite parameters are 1-based, so bindIndex is incremented before binding: for
                // args {null, 7}, null goes to index 1 and 7 to index 2.
                bindIndex++;
                // The statement must be a FrameworkStatement; for any other SqliteStatement the
                // casts throw ClassCastException.
                if (arg == null) {
                    ((FrameworkStatement) statement).bindNull(bindIndex);
                } else if (arg instanceof byte[]) {
                    ((FrameworkStatement) statement).bindBlob(bindIndex, (byte[]) arg);
                } else if (arg instanceof Float) {
                    ((FrameworkStatement) statement).bindDouble(bindIndex, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    ((FrameworkStatement) statement).bindDouble(bindIndex, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    ((FrameworkStatement) statement).bindLong(bindIndex, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    ((FrameworkStatement) statement).bindLong(bindIndex, ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    ((FrameworkStatement) statement).bindLong(bindIndex, ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    ((FrameworkStatement) statement).bindLong(bindIndex, ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    ((FrameworkStatement) statement).bindString(bindIndex, (String) arg);
                } else {
                    // Booleans are bound as 1 or 0. Any other type stops binding with an
                    // exception, and the lower indices stay bound.
                    if (!(arg instanceof Boolean)) {
                        throw new IllegalArgumentException("Cannot bind " + arg + " at index " + bindIndex + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                    }
                    ((FrameworkStatement) statement).bindLong(bindIndex, ((Boolean) arg).booleanValue() ? 1L : 0L);
                }
            }
        }
    }

    @Override // db.sqlite.MusicServiceConnection
    public String getSql() {
        // Valid only for the (String, Object[]) form; a non-string mObject makes the cast fail.
        return (String) this.mObject;
    }

    /**
     * The token is ignored. The observer stored at construction is removed from the
     * CollectionsKt's observers, so this needs the (CollectionsKt, Observer) form.
     */
    @Override // events.ObserverRegistration
    public void unregisterObserver(ObserverToken token) {
        ((CollectionsKt) this.mLock).observers.remove((Observer) this.mObject);
    }

    /**
     * Releases the lock before closing its channel. Both steps share one try, so an IOException
     * from release skips the close and is only logged.
     */
    public void unlock() {
        try {
            ((FileLock) this.mLock).release();
            ((FileChannel) this.mObject).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Runs the first map's functions in ascending key order, then the second map's, all sharing
     * one WrappedValue around holder.
     */
    public void applyToEach(ConstraintTrackers constraintTrackers, ScriptHolder holder) {
        WrappedValue wrappedValue = new WrappedValue(holder);
        Iterator it = ((TreeMap) this.mObject).keySet().iterator();
        while (it.hasNext()) {
            // A fresh clone of holder.c is taken before every call, so a function that yields 2 or
            // a non-number has its scope changes undone.
            ScriptScope scopeCopy = ((ScriptScope) holder.c).clone();
            int result = evaluateToInt(constraintTrackers, (ScriptFunction) ((TreeMap) this.mObject).get((Integer) it.next()), wrappedValue);
            // restore the scope when the function yields 2 or no number
            if (result == 2 || result == -1) {
                holder.c = scopeCopy;
            }
        }
        // Second-map functions run after all first-map ones. Their results are ignored, so any
        // changes they make to holder.c are kept.
        Iterator it2 = ((TreeMap) this.mLock).keySet().iterator();
        while (it2.hasNext()) {
            evaluateToInt(constraintTrackers, (ScriptFunction) ((TreeMap) this.mLock).get((Integer) it2.next()), wrappedValue);
        }
    }

    @Override // session.ValueSupplier
    public Object collectLatestMap() {
        // Maps each ad unit id in the list to its session with the highest version. For sessions A
        // v1, A v3 and B v2 with list [A], the result is {A: A v3}.
        SessionManager sessionManager = (SessionManager) this.mObject;
        List list = (List) this.mLock;
        Objects.requireNonNull(sessionManager);
        HashMap latest = new HashMap();
        Iterator<AdSession> it = sessionManager.sessions.values().iterator();
        while (it.hasNext()) {
            AdSession next = it.next();
            String adUnitId = next.unit.adUnitId;
            if (list.contains(adUnitId)) {
                AdSession adSession = (AdSession) latest.get(adUnitId);
                // A unit not yet in the map counts as version -1, so its first session is taken
                // when that session's version is 0 or more. A later session with an equal version
                // leaves the earlier one in place.
                if ((adSession == null ? -1 : adSession.version) < next.version) {
                    latest.put(adUnitId, next);
                }
            }
        }
        return latest;
    }

    public CrossProcessLock(AppMeasurementDynamiteService appMeasurementDynamiteService, MeasurementListener measurementListener) {
        this.mLock = appMeasurementDynamiteService;
        this.mObject = measurementListener;
    }

    public CrossProcessLock(CollectionsKt collectionsKt, Observer observer) {
        this.mLock = collectionsKt;
        this.mObject = observer;
    }

    /**
     * Holds the session manager and the list of ad unit ids that collectLatestMap filters on.
     */
    public CrossProcessLock(SessionManager sessionManager, List list) {
        this.mObject = sessionManager;
        this.mLock = list;
    }

    public CrossProcessLock(HomePageApi homePageApi, CoroutineDispatcher coroutineDispatcher) {
        this.mObject = homePageApi;
        this.mLock = coroutineDispatcher;
    }

    public CrossProcessLock(ConstraintLayout constraintLayout, ImageView imageView) {
        this.mObject = constraintLayout;
        this.mLock = imageView;
    }

    /**
     * Built by acquire. unlock expects exactly this pairing: the channel in mObject and the lock
     * in mLock.
     */
    public CrossProcessLock(FileChannel fileChannel, FileLock fileLock) {
        this.mObject = fileChannel;
        this.mLock = fileLock;
    }

    /**
     * Pairs SQL text with its bind arguments for getSql and bindArgs; a null array means no
     * parameters.
     */
    public CrossProcessLock(String sql, Object[] bindArgs) {
        this.mObject = sql;
        this.mLock = bindArgs;
    }
}
