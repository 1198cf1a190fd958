/*
 * Holds the shared inputs for image header work: a list of header parsers, a media type resolver,
 * a byte array pool and a content resolver, all fixed at construction. EMPTY is one shared
 * SizeHolder built from 0.
 */
package app.image.header;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class ImageTypeRegistry {
    public static final SizeHolder EMPTY = new SizeHolder(0);

    public final LibraryMediaDao  typeResolver;

    public final ArrayPool arrayPool;

    public final ContentResolver contentResolver;

    public final List<ImageHeaderParser> parsers;

    public ImageTypeRegistry(List<ImageHeaderParser> parsers, LibraryMediaDao  typeResolver,
                              ArrayPool arrayPool, ContentResolver contentResolver) {
        this.typeResolver = typeResolver;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }

   }
