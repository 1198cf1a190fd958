/*
 * Loads provider fonts synchronously through fetchFonts. It checks an LRU cache of up to 16
 * typefaces first and caches each typeface it creates under a key built by buildKey. A fetch is
 * reduced to one status code, and only a code of 0 leads to building a typeface. Every other code
 * comes back as a FontResult that carries the code and no typeface. The single-thread executor,
 * the lock and the pendingCallbacks map are created once in the static block.
 */
package font.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontLoader {
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    public static final ExecutorService executor;
    public static final Object lock;
    public static final SimpleArrayMap<String, ArrayList<Consumer<FontResult>>> pendingCallbacks;

    /**
     * Holds either a typeface with status 0 or a failure code with a null typeface.
     */
    public static final class FontResult {
        public final Typeface typeface;
        public final int statusCode;

        public FontResult(int resultCode) {
            this.typeface = null;
            this.statusCode = resultCode;
        }

        @SuppressLint({"WrongConstant"})
        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.statusCode = 0;
        }
    }

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory("fonts-androidx", 10);
        // Zero core threads, at most one thread and an unbounded deque mean tasks run one at a
        // time. allowCoreThreadTimeOut lets that thread end after 10000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingCallbacks = new SimpleArrayMap<>();
    }

    /**
     * For the identifier "auth-pkg-q" and style 1 the key is "auth-pkg-q-1", so each style of one
     * request is cached separately.
     */
    public static String buildKey(FontRequest fontRequest, int style) {
        return (String) fontRequest.mIdentifier + "-" + style;
    }

    public static FontResult fetchFonts(String cacheKey, Context context, FontRequest fontRequest, int style) {
        Typeface cachedTypeface = typefaceCache.get(cacheKey);
        if (cachedTypeface != null) {
            return new FontResult(cachedTypeface);
        }
        FontsContractCompat.FontFamilyResult fetchResult;
        try {
            fetchResult = FontProviderQuery.fetch(context, fontRequest, null);
        } catch (PackageManager.NameNotFoundException e) {
            // A provider package that cannot be found yields code -1.
            return new FontResult(-1);
        }
        // 0: every font loaded, -3: a font failed, positive: first non-zero font result
        int resultCode = 1;
        if (fetchResult.getStatusCode() == 0) {
            FontsContractCompat.FontInfo[] fonts = fetchResult.getFonts();
            // A successful fetch that returns no fonts is still treated as failure code 1.
            if (fonts == null || fonts.length == 0) {
                resultCode = 1;
            } else {
                int length = fonts.length;
                int index = 0;
                while (true) {
                    if (index < length) {
                        int entryCode = fonts[index].getResultCode();
                        if (entryCode != 0) {
                            // The first non-zero font code decides: codes [0, 2, 0] give 2, while
                            // [0, -5] give -3. Only when every code is 0 does the loop end with 0.
                            resultCode = entryCode < 0 ? -3 : entryCode;
                            break;
                        }
                        index++;
                    } else {
                        resultCode = 0;
                        break;
                    }
                }
            }
        } else if (fetchResult.getStatusCode() == 1) {
            resultCode = -2;
        } else {
            resultCode = -3;
        }
        if (resultCode != 0) {
            return new FontResult(resultCode);
        }
        FontsContractCompat.FontInfo[] loadedFonts = fetchResult.getFonts();
        // A null typeface from createFromFontInfo becomes -3, and nothing is cached.
        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, loadedFonts, style);
        if (typeface != null) {
            typefaceCache.put(cacheKey, typeface);
            return new FontResult(typeface);
        }
        return new FontResult(-3);
    }
}
