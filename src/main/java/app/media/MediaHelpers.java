/*
 * Static helpers that keep no state of their own, loosely grouped. Two tracking methods report a
 * name looked up in a package or class scope. Type-rewriting helpers, whose $default variants fill
 * in masked-off arguments, all end in substituteArguments. Frame wrappers each call s_2.a with
 * their own parser, factor and flag. The rest convert DeviceMedia and DownloadRecord to
 * SongEntity, grow capacities, read little-endian values, check for nulls, build singleton maps,
 * look up the Hilt component, and build an ad loader whose form depends on shared configuration
 * flags.
 */
package app.media;

import android.app.Application;
import android.content.Context;

import c4.i0_2;
import c4.p_2;
import c4.s_2;
import c4.x_2;

import cc.elrotia.app.vo.DeviceMedia;
import cc.elrotia.app.vo.DownloadRecord;
import cc.elrotia.app.vo.SongEntity;

import com.google.android.gms.internal.ads.g0_2;

import hh.e0_2;
import hh.f0_2;
import hh.h1_2;
import hh.l0_2;
import hh.x0_2;
import hh.y_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import app.signals.a51;
import app.signals.e30;
import app.signals.gk;
import app.signals.h21;
import app.signals.j51;
import app.signals.k51;
import app.signals.l21;
import app.signals.n21;
import app.signals.o21;
import app.signals.on;
import app.signals.qd0;
import app.signals.ud0;
import app.signals.ue1;
import app.signals.un;
import app.signals.w21;
import app.signals.w41;
import app.signals.y30;
import app.signals.ye0;

import sf.u_2;

import t8.o_2;

import v8.u0_2;

public class MediaHelpers {
    /**
     * Makes one report per call to the tracker's b, passing the location's path, a position, the
     * scope's qualified name, PACKAGE and the name. Nothing is reported for the no-op tracker or
     * when context yields no location.
     */
    public static final void recordPackageUsage(
            zf.c_2 $this$recordPackageUsage,
            zf.b_2 context,
            u_2 scopeOwner,
            qg.e_2 name
    ) {
        x4.g_2.f($this$recordPackageUsage, "<this>");
        x4.g_2.f(scopeOwner, "scopeOwner");
        // Unlike recordClassifierUsage, both names are turned into strings before the no-op and
        // location checks, so this work happens even when nothing is reported.
        String fqScope = scopeOwner.d().b();
        x4.g_2.e(fqScope, "scopeOwner.fqName.asString()");
        String symbol = name.b();
        x4.g_2.e(symbol, "name.asString()");
        
        // Skip reporting when the tracker is the no-op instance
        if ($this$recordPackageUsage != zf.c_2.a_2.a) {
            zf.a_2 currentLocation = context.a();
            if (currentLocation != null) {
                // Use the real position only when the tracker asks for it
                zf.e_2 position = $this$recordPackageUsage.a() 
                        ? currentLocation.getPosition()
                        : zf.e_2.c;
                
                $this$recordPackageUsage.b(
                        currentLocation.a(),
                        position,
                        fqScope,
                        zf.f_2.PACKAGE,
                        symbol);
            }
        }
    }
    
    /**
     * Follows the same flow as recordPackageUsage but is tagged CLASSIFIER and gets the scope name
     * through tg.g_2.g. Here the strings are computed only after a location is known.
     */
    public static final void recordClassifierUsage(
            zf.c_2 $this$recordClassifierUsage,
            zf.b_2 context,
            sf.c_2 scopeOwner,
            qg.e_2 name
    ) {
        x4.g_2.f($this$recordClassifierUsage, "<this>");
        x4.g_2.f(scopeOwner, "scopeOwner");
        
        // Skip reporting when the tracker is the no-op instance
        if ($this$recordClassifierUsage != zf.c_2.a_2.a) {
            zf.a_2 currentLocation = context.a();
            if (currentLocation != null) {
                // Use the real position only when the tracker asks for it
                zf.e_2 position = $this$recordClassifierUsage.a() 
                        ? currentLocation.getPosition()
                        : zf.e_2.c;
                String filePath = currentLocation.a();
                String fqScope = tg.g_2.g(scopeOwner).b();
                x4.g_2.e(fqScope, "getFqName(scopeOwner).asString()");
                String symbol = name.b();
                x4.g_2.e(symbol, "name.asString()");
                
                $this$recordClassifierUsage.b(
                        filePath,
                        position,
                        fqScope,
                        zf.f_2.CLASSIFIER,
                        symbol);
            }
        }
    }
    
    
    /**
     * Has three outcomes. No new arguments and the same annotations object return the receiver
     * itself. No new arguments with other annotations go through V0_2. Otherwise f0_2.f builds a
     * new type from the new annotations and arguments plus the receiver's N0() and O0().
     */
    public static final l0_2 substituteArguments(l0_2 $this$substituteArguments, List<? extends x0_2> newArguments, tf.h_2 newAnnotations) {
        x4.g_2.f($this$substituteArguments, "<this>");
        x4.g_2.f(newArguments, "newArguments");
        x4.g_2.f(newAnnotations, "newAnnotations");
        List<? extends x0_2> list = newArguments;
        // Annotations are compared by reference, so an equal but distinct annotations object still
        // yields a new type.
        if (list.isEmpty() && newAnnotations == $this$substituteArguments.getAnnotations()) {
            return $this$substituteArguments;
        }
        if (list.isEmpty()) {
            return $this$substituteArguments.V0_2(newAnnotations);
        }
        // A non-empty argument list always rebuilds, even when it is the receiver's own list.
        return f0_2.f(newAnnotations, $this$substituteArguments.N0(), newArguments, $this$substituteArguments.O0(), null, 16);
    }
    
    /**
     * Mask bit 1 substitutes the type's own arguments and bit 2 its own annotations. Bit 4 reuses
     * the final argument list for the upper bound; without bit 4 that list is null.
     */
    public static e0_2 replaceWithDefaults$default(e0_2 type, List newArguments, tf.h_2 newAnnotations, List newArgumentsForUpperBound, int mask) {
        if ((mask & 1) != 0) {
            newArguments = type.M0();
        }
        if ((mask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        List upperBoundArguments;
        if ((mask & 4) != 0) {
            upperBoundArguments = newArguments;
        } else {
            upperBoundArguments = null;
        }
        x4.g_2.f(newArguments, "newArguments");
        x4.g_2.f(newAnnotations, "newAnnotations");
        x4.g_2.f(upperBoundArguments, "newArgumentsForUpperBound");
        // && binds tighter than ||, so a rewrite happens when the arguments are non-empty and a
        // different list object, or when the annotations object differs. With an empty argument
        // list and the type's own annotations object, type is returned as is.
        if (!newArguments.isEmpty() && newArguments != type.M0() || newAnnotations != type.getAnnotations()) {
            h1_2 unwrapped = type.Q0();
            if (unwrapped instanceof y_2) {
                y_2 flexibleType = (y_2) unwrapped;
                // Components b and c of a y_2 are substituted separately, c with the upper-bound
                // arguments, and f0_2.b joins them again. An unwrapped form that is neither y_2
                // nor l0_2 throws NoWhenBranchMatchedException.
                type = f0_2.b(substituteArguments(flexibleType.b, newArguments, newAnnotations),
                        substituteArguments(flexibleType.c, upperBoundArguments, newAnnotations));
            } else {
                if (!(unwrapped instanceof l0_2)) {
                    throw new NoWhenBranchMatchedException();
                }
                type = substituteArguments((l0_2) unwrapped, newArguments, newAnnotations);
            }
        }
        return type;
    }
    
    /**
     * Bits 1 and 2 of i fall back to the type's own arguments and annotations. The result still
     * passes through substituteArguments, so it is the same instance only with an empty argument
     * list and an unchanged annotations object.
     */
    public static /* synthetic */ l0_2 copyWithDefaults$default(l0_2 simpleType, List newArguments, tf.h_2 newAnnotations, int i) {
        if ((i & 1) != 0) {
            newArguments = simpleType.M0();
        }
        if ((i & 2) != 0) {
            newAnnotations = simpleType.getAnnotations();
        }
        return substituteArguments(simpleType, newArguments, newAnnotations);
    }
    
    /**
     * Returns the unwrapped type if it is a simple type.
     * 
     * @throws IllegalStateException if the unwrapped type is not a simple type.
     */
    public static final l0_2 asSimpleType(e0_2 $this$asSimpleType) {
        l0_2 simpleType;
        x4.g_2.f($this$asSimpleType, "<this>");
        h1_2 unwrap = $this$asSimpleType.Q0();
        
        if (unwrap instanceof l0_2) {
            simpleType = (l0_2) unwrap;
        } else {
            simpleType = null;
        }
        
        if (simpleType == null) {
            String str = x4.g_2.k("This is should be simple type: ", $this$asSimpleType);
            throw new IllegalStateException(str.toString());
        }
        
        return simpleType;
    }
    

    /**
     * Resolves the application through d0.e_2.b and returns its i() only if it implements ie.b_2.
     * Otherwise the exception message names the application's actual class.
     */
    public static Object getHiltComponent(Context context) {
        Application application = d0.e_2.b(context.getApplicationContext());
        boolean isComponentManager = application instanceof ie.b_2;
        Object[] formatArgs = {application.getClass()};
        if (!isComponentManager) {
            throw new IllegalArgumentException(String.format(
                    "Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s",
                    formatArgs));
        }
        
        return ((ie.b_2) application).i();
    }
    
    /**
     * Returns a {@link Map} containing a single entry with the given mapping.
     *
     * @param pair The mapping to store in the map.
     */
    public static final <K, V> Map<K, V> pairToMap(re.h_2<? extends K, ? extends V> pair) {
        x4.g_2.f(pair, "pair");
        // The returned map is a Collections singleton, so any later put throws
        // UnsupportedOperationException.
        Map<K, V> singletonMap = Collections.<K, V>singletonMap(pair.a, pair.b);
        x4.g_2.e(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
        return singletonMap;
    }

    /**
     * Returns a {@link Map} containing only the first entry of the given map.
     */
    public static final <K, V> Map<K, V> toSingletonMap(Map<? extends K, ? extends V> map) {
        // The entry kept is whichever the map's iterator yields first, so for unordered maps it
        // cannot be predicted, and all later entries are dropped. An empty map makes next() throw
        // NoSuchElementException.
        Map.Entry<? extends K, ? extends V> entry = map.entrySet().iterator().next();
        Map<K, V> singletonMap = Collections.<K, V>singletonMap(entry.getKey(), entry.getValue());
        x4.g_2.e(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }


    /**
     * Always decodes with factor 1.0f and the flag false. The result of s_2.a is cast to a list of
     * frames of T, which is unchecked, hence the suppression.
     */
    @java.lang.SuppressWarnings(value = "unchecked")
    public static <T> List<f4.a_2<T>> decodeFrames(d4.c_2 $this$file, s3.g_2 $this$filePath, i0_2<T> frameParser) throws d4.b_2 {
        return (List<f4.a_2<T>>) s_2.a($this$file, $this$filePath, 1.0f, frameParser, false);
    }
    
    public static y3.a_2 wrapFramesA(d4.c_2 $this$file, s3.g_2 $this$filePath) throws d4.b_2 {
        return new y3.a_2(decodeFrames($this$file, $this$filePath, c4.f_2.a));
    }


    public static y3.b_2 wrapFramesB(d4.c_2 $this$file, s3.g_2 $this$filePath) throws d4.b_2 {
        // Always passes true, so the factor from e4.g_2.c() is used instead of 1.0f.
        return wrapFramesBWithScale($this$file, $this$filePath, true);
    }

    
    /**
     * Wraps decoded frames, scaled by the default scale when {@code isClassifier} is set.
     */
    public static y3.b_2 wrapFramesBWithScale(
            d4.c_2 $this$file,
            s3.g_2 $this$filePath,
            boolean isClassifier) throws d4.b_2 {
        
        return new y3.b_2(s_2.a($this$file, $this$filePath,
                (
                        isClassifier
                                ? e4.g_2.c()
                                : 1.0f),
                c4.j_2.a, false));
    }
    
    public static y3.d_2 wrapFramesD(d4.c_2 $this$file, s3.g_2 $this$filePath) throws d4.b_2 {
        return new y3.d_2(decodeFrames($this$file, $this$filePath, p_2.a));
    }
    
    public static y3.f_2 wrapFramesE(d4.c_2 $this$file, s3.g_2 $this$filePath) throws d4.b_2 {
        // This is the one wrapper that passes true as the last s_2.a argument, together with the
        // e4.g_2.c() factor and parser x_2.a.
        return new y3.f_2(s_2.a($this$file, $this$filePath, e4.g_2.c(), x_2.a, true));
    }


    /**
     * A negative input comes back unchanged, whereas nextCapacity adds one to it. Otherwise, below
     * 3 adds one, below 2^30 gives minCap / 0.75 + 1 truncated (10 gives 14), and larger values
     * give Integer.MAX_VALUE.
     */
    public static int growCapacity(int minCap) {
        int newCap;
        if (minCap >= 0) {
            if (minCap < 3) {
                newCap = minCap + 1;
            } else if (minCap < 1073741824) {
                newCap = (int) ((((float) minCap) / 0.75f) + 1.0f);
            } else {
                newCap = Integer.MAX_VALUE;
            }
            minCap = newCap;
        }
        return minCap;
    }

    /**
     * Passes 0L and parentId as the first two arguments. The media's file path is passed twice,
     * once as the path and once as the later source-path argument. The content URI is stored in
     * string form, and the trailing arguments are fixed constants.
     */
    public static final SongEntity mediaToSongEntity(DeviceMedia media, long parentId) {
        x4.g_2.f(media, "<this>");
        String filePath = media.getFilePath();
        String title = media.getTitle();
        String albumName = media.getAlbumName();
        String coverPath = media.getCoverPath();
        String contentUri = media.getContentUri().toString();
        x4.g_2.e(contentUri, "contentUri.toString()");
        long lastModified = media.getLastModified();
        long duration = media.getDuration();
        String sourcePath = media.getFilePath();
        return new SongEntity(0L, parentId, filePath, title, albumName, coverPath, contentUri, lastModified, duration,
                sourcePath, null, 0, null, 2, 7169, null);
    }

    public static final SongEntity recordToSongEntity(DownloadRecord record, long parentId) {
        String absolutePath = RecordFiles.getFileFromRecord(record).getAbsolutePath();
        x4.g_2.e(absolutePath, "getFileFromRecord(this).absolutePath");
        String title = record.getTitle();
        String thumbnail = record.getThumbnail();
        // The record keeps its timestamp in milliseconds
        long addedSeconds = record.getAddTimestamp() / 1000;
        long duration = record.getDuration();
        // getFileFromRecord is called again here rather than reusing absolutePath from above.
        String sourcePath = RecordFiles.getFileFromRecord(record).getAbsolutePath();
        x4.g_2.e(sourcePath, "getFileFromRecord(this).absolutePath");
        String url = record.getUrl();
        int abr = record.getAbr();
        String fileExtension = record.getFileExtension();
        // Album and content URI are passed as null. The timestamp is whole seconds by integer
        // division, so 12345 ms becomes 12 and the remainder is dropped.
        return new SongEntity(0L, parentId, absolutePath, title, null, thumbnail, null, addedSeconds, duration,
                sourcePath, url, abr, fileExtension, 1, 81, null);
    }

    /** Reads a little-endian unsigned 16-bit value. */
    public static int readUnsignedShort(byte[] data, int offset) {
        int low = data[offset] & 0xff;
        // The byte at offset is the low byte: {0x34, 0x12} gives 0x1234 = 4660. offset + 1 must
        // lie inside the array.
        return (data[offset + 1] & 0xff) << 8 | low;
    }

    /**
     * Checks only the first length elements and returns the same array. A length beyond the array
     * throws ArrayIndexOutOfBoundsException, and the first null found throws NullPointerException
     * with its index in the message.
     */
    public static Object[] checkElementsNotNull(Object[] array, int length) {
        for (int index = 0; index < length; index++) {
            checkElementNotNull(array[index], index);
        }
        return array;
    }

    public static Object checkElementNotNull(Object element, int index) {
        if (element == null) {
            throw new NullPointerException(IntConcat.build(20, "at index ", index));
        }
        return element;
    }

    /** Reads a little-endian unsigned 32-bit value. */
    public static long readUnsignedInt(byte[] data, int offset) {
        int low = readUnsignedShort(data, offset);
        // Shifting the high half left by 16 in int arithmetic can turn it negative, and the mask
        // restores the unsigned value: four 0xFF bytes give -1 before masking and 4294967295
        // after.
        return (readUnsignedShort(data, offset + 2) << 16 | low) & 0xffffffffL;
    }

    /**
     * Returns the full loader only when the integer under un.q4 is above zero and caching is
     * allowed; otherwise it returns an empty n21. Caching is allowed by default, and state.j
     * overrides that only when the boolean under un.a4 is on.
     */
    public static <AppOpenAdRequestComponent extends ye0<AppOpenAd>, AppOpenAd extends ud0> w21<AppOpenAdRequestComponent, AppOpenAd> createAppOpenAdLoader(
            Context context,
            w41 adSpec,
            k51 adRequestFactory) {
        on<Integer> countKey = un.q4;
        gk config = gk.d;
        if (config.c.a(countKey).intValue() > 0) {
            boolean provideCache = true;
            on<Boolean> enabledKey = un.a4;
            if (config.c.a(enabledKey).booleanValue()) {
                u0_2 adManager = (u0_2) o_2.B.g.f();
                e30 state;
                // Only the read of l is done while synchronized on adManager.a. The value j is
                // then taken from that snapshot after the lock is released.
                synchronized (adManager.a) {
                    state = adManager.l;
                }
                provideCache = state.j;
            }
            if (provideCache) {
                h21 resultHolder = new h21<>();
                j51 loadedAdResult = adRequestFactory.a(g0_2.AppOpen, context, adSpec, new qd0(resultHolder));
                ue1 executor = y30.a;
                // The same executor, y30.a, is given to the l21 wrapper and to the final loader.
                // The result holder reaches the request through qd0.
                return new n2.e_2(new o21(new n21<>()), new l21(loadedAdResult.a, executor), loadedAdResult.b, ((a51) loadedAdResult.a).b.g, executor);
            }
        }
        return new n21<>();
    }


}
