/*
 * Serves several unrelated roles, each fixed by the constructor. Each overload stores a kind code
 * and puts role-specific objects into the untyped first and second fields, and the methods cast
 * those fields back, so a method only works on an instance built for its role. The roles include a
 * synchronized serializer registry with a lazily cached read-only view and the completion callback
 * for an upload batch, which deletes or retries queued rows. Others are a marker-file helper, a
 * variable binder, a Java class descriptor resolver, and a supplier that either reads a string
 * through a process-wide content-provider cache or builds a ContextClient.
 */
package app.dispatch;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import binding.ClientConfig;
import binding.ContextClient;
import binding.ContextProvider;

import cache.ResolverCache;

import cachekeys.CacheKey;

import collections.Iterables;

import descriptors.ClassModel;
import descriptors.ClassifierModel;

import engine.CacheObserver;
import engine.ContextHolder;
import engine.StringCache;
import engine.Value;
import engine.ValueBinder;
import engine.ValueSupplier;

import files.FileStore;

import inject.InstanceProvider;

import interpreter.ConstraintTrackers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javamodel.JavaTypeElement;
import javamodel.OriginKind;

import keys.LookupKey;

import lazy.JavaPackageScope;
import lazy.LazyPackage;

import lookup.LoadLocation;

import names.QualifiedName;

import packages.PackageLookup;

import registry.EntryRegistry;

import scopes.ClassifierScope;

import serializers.ReadOnlyLookup;

import types.TypeRef;
import types.ValueWriter;
import types.WriterContext;

import upload.BundleStore;
import upload.NetworkState;
import upload.UploadCallback;
import upload.UploadController;

import util.CollectionConverters;

import writers.ResolvableWriter;

public class Dispatcher implements ValueBinder, ValueSupplier, UploadCallback, InstanceProvider {
    // Which role this instance plays; chosen by the constructor and read by get().
    public final int kind;
    /**
     * Role-specific payload; which type each field holds depends on the constructor, such as a
     * map, a key string, a provider or a lookup.
     */
    public Object first;
    public Object second;

    public Dispatcher(ConstraintTrackers first, String second) {
        kind = 5;
        this.first = first;
        this.second = second;
    }

    public synchronized ReadOnlyLookup getReadOnlyMap() {
        // Used by kind 3 instances. The lookup is built from the map on the first call and reused
        // until putSerializer adds a new key and clears the reference. Both methods lock this
        // instance, so a rebuild can't interleave with a registration.
        ReadOnlyLookup lookup = (ReadOnlyLookup) ((AtomicReference) second).get();
        if (lookup == null) {
            HashMap map = (HashMap) this.first;
            lookup = new ReadOnlyLookup(map);
            ((AtomicReference) second).set(lookup);
        }
        return lookup;
    }

    @Override
    public void onUploadComplete(String reason, int responseCode, Throwable error, byte[] response, Map<String, List<String>> headers) {
        // Here first is the key string and second the controller, the reverse of the constructor's
        // parameter order.
        UploadController controller = (UploadController) this.second;
        String key = (String) this.first;
        // These checks run before the try block, so the finally below does not cover them.
        controller.getScheduler().checkOnThread();
        controller.verifyState();
        try {
            if (response == null) {
                // A null body becomes an empty array so the success log can read its length.
                response = new byte[0];
            }
            List<Long> rowIds = controller.pendingRowIds;
            // Takes the pending batch and clears the field. With no batch pending this throws
            // NullPointerException, though the finally still resets the upload state.
            Objects.requireNonNull(rowIds, "null reference");
            controller.pendingRowIds = null;
            succeeded: {
                // Success needs status 200 or 204 and no error. For example, 204 with a null error
                // takes the delete path, while 200 with an error, or any 500, breaks out to the
                // retry path.
                if (responseCode != 200) {
                    if (responseCode != 204) {
                        break succeeded;
                    }
                    responseCode = 204;
                }
                if (error == null) {
                    try {
                        // The success time is recorded and the failure time reset to zero before
                        // any row is deleted, so both stand even if the deletion below fails.
                        controller.settings.lastUploadTime.set(controller.getClock().currentTime());
                        controller.settings.lastFailedUploadTime.set(0L);
                        controller.reschedule();
                        controller.getLog().verbose.logPair("Successful upload. Got network response. code, size", responseCode, response.length);
                        BundleStore store = controller.bundleStore;
                        UploadController.requireInitialized(store);
                        store.beginTransaction();
                        try {
                            // All uploaded rows are deleted inside one transaction, which is
                            // marked successful only after every row has been handled.
                            for (Long rowId : rowIds) {
                                try {
                                    BundleStore rowStore = controller.bundleStore;
                                    UploadController.requireInitialized(rowStore);
                                    long longValue = rowId;
                                    rowStore.assertOnWorker();
                                    rowStore.assertInitialized();
                                    SQLiteDatabase database = rowStore.getDatabase();
                                    String[] args = {String.valueOf(longValue)};
                                    try {
                                        // Each delete must remove exactly one row; any other count
                                        // is turned into an SQLiteException and logged.
                                        if (database.delete("queue", "rowid=?", args) != 1) {
                                            throw new SQLiteException("Deleted fewer rows from queue than expected");
                                        }
                                    } catch (SQLiteException e) {
                                        rowStore.host.getLog().error.log("Failed to delete a bundle in a queue table", e);
                                        throw e;
                                    }
                                } catch (SQLiteException e) {
                                    // Rows that are already scheduled for retry may fail to delete.
                                    List<Long> retryIds = controller.retryRowIds;
                                    // A failed delete is tolerated only for ids listed in
                                    // retryRowIds. Any other failure leaves the loop and reaches
                                    // the outer handler.
                                    if (retryIds == null || !retryIds.contains(rowId)) {
                                        throw e;
                                    }
                                }
                            }
                            BundleStore committing = controller.bundleStore;
                            UploadController.requireInitialized(committing);
                            committing.setTransactionSuccessful();
                        } finally {
                            BundleStore ending = controller.bundleStore;
                            UploadController.requireInitialized(ending);
                            // endTransaction runs even when a delete throws, and in that case the
                            // transaction was never marked successful.
                            ending.endTransaction();
                        }
                        controller.retryRowIds = null;
                        NetworkState networkState = controller.networkState;
                        UploadController.requireInitialized(networkState);
                        // When the device is connected and more uploads are waiting, the next
                        // batch starts at once. Otherwise nextUploadTime is reset to -1 and
                        // reschedule is called.
                        if (networkState.isConnected() && controller.hasPendingUploads()) {
                            controller.startUpload();
                        } else {
                            controller.nextUploadTime = -1L;
                            controller.reschedule();
                        }
                        controller.uploadDisabledSince = 0L;
                        return;
                    } catch (SQLiteException e) {
                        controller.getLog().error.log("Database error while trying to delete uploaded bundles", e);
                        // A database failure stores the elapsed-clock time in uploadDisabledSince;
                        // the success path sets it back to 0.
                        controller.uploadDisabledSince = controller.getClock().elapsedTime();
                        controller.getLog().verbose.log("Disable upload, time", controller.uploadDisabledSince);
                        return;
                    }
                }
            }
            controller.getLog().verbose.logPair("Network upload failed. Will retry later. code, error", responseCode, error);
            controller.settings.lastFailedUploadTime.set(controller.getClock().currentTime());
            // Status 503 and 429 also stamp lastBackoffTime. Other failures, including a 200 or
            // 204 that came with an error, set only the failure time.
            if (responseCode == 503 || responseCode == 429) {
                controller.settings.lastBackoffTime.set(controller.getClock().currentTime());
            }
            BundleStore store = controller.bundleStore;
            UploadController.requireInitialized(store);
            // Failed rows stay queued, and their retry counts are incremented.
            store.incrementRetryCount(rowIds);
            controller.reschedule();
        } finally {
            // Runs on every exit from the try (success, failure or exception), so the uploading
            // flag is cleared and onUploadFinished is called.
            controller.uploading = false;
            controller.onUploadFinished();
        }
    }

    public void putSerializer(TypeRef type, ValueWriter<Object> writer, WriterContext context) {
        synchronized (this) {
            // HashMap.put returns null when the key was absent or mapped to null, so only then is
            // the cached lookup cleared. Replacing a writer under an existing key leaves the
            // cached view as it was.
            if (((HashMap) first).put(new LookupKey(type, false), writer) == null) {
                ((AtomicReference) second).set(null);
            }
            // Resolvable writers are resolved right after registration, while the lock is still
            // held.
            if (writer instanceof ResolvableWriter) {
                ((ResolvableWriter) writer).resolve(context);
            }
        }
    }

    public boolean createMarkerFile() {
        boolean created;
        try {
            // createNewFile returns false when the file already exists, so true means this call
            // created the marker.
            created = getMarkerFile().createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics",
                    android.support.v4.media.c_2.a("Error creating marker: ").append((String) first).toString(), e);
            // An IOException is logged with the marker name and reported as false, the same result
            // as an existing file.
            created = false;
        }
        return created;
    }

    public Map<CacheKey, com.bumptech.glide.load.engine.h_2<?>> selectMap(boolean onlyCached) {
        // With the default two-map constructor, true selects second and false selects first.
        return (Map) (onlyCached ? second : first);
    }

    public File getMarkerFile() {
        // The marker sits directly under the store's base directory and is named by first.
        return new File(((FileStore) second).getBaseDir(), (String) first);
    }

    @Override
    public ConstraintTrackers bindValue(Value value) {
        // Defines the name on the object returned by copy(), flags it in localNames and returns
        // that object.
        ConstraintTrackers copy = ((ConstraintTrackers) first).copy();
        String name = (String) this.second;
        copy.define(name, value);
        ((Map) copy.localNames).put(name, Boolean.TRUE);
        return copy;
    }

    public ClassModel resolveClassDescriptor(JavaTypeElement classifier) {
        QualifiedName fqName = classifier.getFqName();
        ClassModel result = null;
        // Source-origin classes with a qualified name are not resolved here and yield null. second
        // must still cast to ResolverCache.NoOp, or the cast throws.
        if (fqName != null && classifier.getOriginKind() == OriginKind.SOURCE) {
            Objects.requireNonNull((ResolverCache.NoOp) (ResolverCache) second);
            return null;
        }
        JavaTypeElement outer = classifier.getOuterClass();
        // Top-level classes are found through the package of the parent name. For a.b.C the
        // packages of a.b are listed and the first one's Java scope is searched. The result is
        // null when there is no package or the class has no qualified name.
        if (outer == null) {
            if (fqName == null) {
                return null;
            }
            PackageLookup lookup = (PackageLookup) this.first;
            QualifiedName parent = fqName.parent();
            x4.g_2.e(parent, "fqName.parent()");
            Objects.requireNonNull(lookup);
            LazyPackage fragment = Iterables.firstOrNull(CollectionConverters.toList(lookup.getPackages(parent)));
            if (fragment != null) {
                JavaPackageScope scope = fragment.members.javaScope;
                Objects.requireNonNull(scope);
                result = scope.findClass(classifier.getName(), classifier);
            }
            return result;
        }
        // Nested classes recurse outward. For Outer.Inner, Outer is resolved first and Inner is
        // then looked up in its inner scope.
        ClassModel outerDescriptor = resolveClassDescriptor(outer);
        ClassifierScope innerScope;
        if (outerDescriptor == null) {
            innerScope = null;
        } else {
            innerScope = outerDescriptor.getInnerScope();
        }
        ClassifierModel found;
        if (innerScope == null) {
            found = null;
        } else {
            found = innerScope.findClassifier(classifier.getName(), LoadLocation.FROM_JAVA_LOADER);
        }
        // A missing classifier, or one that isn't a ClassModel, gives null.
        return found instanceof ClassModel ? (ClassModel) found : result;
    }

    public ValueWriter<Object> findSerializerByClass(Class<?> type) {
        synchronized (this) {
            // Lookups share the instance lock with putSerializer and return null for a type that
            // was never registered.
            return (ValueWriter) ((HashMap) first).get(new LookupKey(type, false));
        }
    }

    public ValueWriter<Object> findSerializerByType(TypeRef type) {
        synchronized (this) {
            return (ValueWriter) ((HashMap) first).get(new LookupKey(type, false));
        }
    }

    @Override
    public Object get() {
        // Kind 6 reads a string setting through a cache shared by the whole process; every other
        // kind builds a ContextClient.
        switch (kind) {
            case 6:
                {
                    ContextHolder holder = (ContextHolder) this.first;
                    String key = (String) this.second;
                    ContentResolver contentResolver = holder.context.getContentResolver();
                    Uri queryUri = StringCache.contentUri;
                    Object version;
                    String value;
                    // All cache state is guarded by the StringCache class lock. The first call
                    // creates the map and the version token and registers an observer on the
                    // content URI and its descendants.
                    synchronized (StringCache.class) {
                        if (StringCache.stringValues == null) {
                            StringCache.invalidated.set(false);
                            StringCache.stringValues = new HashMap<>();
                            StringCache.version = new Object();
                            contentResolver.registerContentObserver(StringCache.contentUri, true, new CacheObserver());
                        } else if (StringCache.invalidated.getAndSet(false)) {
                            StringCache.stringValues.clear();
                            StringCache.secondaryCache.clear();
                            StringCache.tertiaryCache.clear();
                            StringCache.quaternaryCache.clear();
                            StringCache.quinaryCache.clear();
                            StringCache.version = new Object();
                        }
                        version = StringCache.version;
                        boolean containsKey = StringCache.stringValues.containsKey(key);
                        value = null;
                        // A cached key returns its stored value, which may be null. An absent
                        // setting is therefore remembered and not queried again.
                        if (containsKey) {
                            String cached = StringCache.stringValues.get(key);
                            if (cached != null) {
                                value = cached;
                            }
                            return value;
                        }
                        int length = StringCache.entries.length;
                    }
                    // The query runs outside the lock, so it cannot hold up other readers. The
                    // version captured under the lock is passed to storeIfCurrent along with the
                    // result.
                    Cursor cursor = contentResolver.query(StringCache.contentUri, null, null, new String[]{key}, null);
                    if (cursor != null) {
                        try {
                            // When the query finds no row, null is stored for the key; otherwise
                            // column 1 supplies the value.
                            if (!cursor.moveToFirst()) {
                                StringCache.storeIfCurrent(version, key, null);
                            } else {
                                String string = cursor.getString(1);
                                if (string != null && string.equals(null)) {
                                    string = null;
                                }
                                StringCache.storeIfCurrent(version, key, string);
                                if (string != null) {
                                    value = string;
                                }
                            }
                        } finally {
                            // The cursor is closed even if storing throws. A null cursor returns
                            // null without caching anything.
                            cursor.close();
                        }
                    }
                    return value;
                }
            default:
                {
                    // The context comes from first and the config from second's get(), and both
                    // are fetched anew on every call.
                    Context context = ((ContextProvider) (InstanceProvider) this.first).getContext();
                    Object config = ((InstanceProvider) this.second).get();
                    return new ContextClient(context, (ClientConfig) config);
                }
        }
    }

    public Dispatcher(InstanceProvider first, InstanceProvider second) {
        kind = 8;
        this.first = first;
        this.second = second;
    }

    public Dispatcher(ContextHolder first, String second) {
        kind = 6;
        this.first = first;
        this.second = second;
    }

    public Dispatcher(UploadController controller, String key) {
        kind = 7;
        second = controller;
        first = key;
    }

    public Dispatcher(int kind) {
        this.kind = kind;
        // Kind 3 gets a 64-slot serializer map and an empty cached-view reference. Kind 4 gets a
        // 512-byte buffer with a DataOutputStream writing into it. Any other kind gets two empty
        // maps for selectMap.
        if (kind != 3) {
            if (kind != 4) {
                first = new HashMap<>();
                second = new HashMap<>();
                return;
            }
            first = new ByteArrayOutputStream(512);
            second = new DataOutputStream((ByteArrayOutputStream) first);
            return;
        }
        first = new HashMap<>(64);
        second = new AtomicReference<>();
    }

    public Dispatcher(String value) {
        kind = 10;
        second = new EntryRegistry();
        // Arrays.asList gives a fixed-size list that holds just this value.
        first = Arrays.asList(new String[]{value});
    }

    public Dispatcher(PackageLookup first, ResolverCache second) {
        kind = 11;
        this.first = first;
        this.second = second;
    }

    public Dispatcher(String first, FileStore second) {
        kind = 9;
        this.first = first;
        this.second = second;
    }

    public Dispatcher(SessionHost second) {
        kind = 0;
        // The set compares members by reference identity rather than equals, so equal but distinct
        // objects are kept apart.
        first = Collections.newSetFromMap(new IdentityHashMap<>());
        this.second = second;
    }
}
