/*
 * Wraps unrelated objects in one mutable delegate field tagged by type, and each group of methods
 * casts that delegate to the kind its matching constructor stored. The kinds are a Context, a view
 * overlay, a tooltip builder, a byte-array pool for copying a stream to a file, an annotation map,
 * ad and signal callbacks, a one-shot latch, indicator state filled from a TypedArray, and an int
 * array forming a Huffman decoding tree. A method called on a holder of another kind fails at the
 * cast, and methods that do not check for null fail on a null delegate. buildTree fills the tree
 * through assignTreeValue, and decodeSymbol walks it.
 */
package app.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzhz;

import animation.IndicatorAnimation;
import annotation.AnnotationLookup;
// import app.dispatch.Dispatcher; (not in the build; the (int, Dispatcher) constructor below takes it as Object)
import app.signals.AdViewDelegate;
import app.signals.SignalCallback;
import app.signals.SignalListener;
import app.signals.SignalReceiver;
import app.signin.TaskRunnable;
import bits.BitReader;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;
import entry.Entry;
import model.IndicatorState;
import model.Orientation;
import model.VisibilityMode;
import payload.Payload;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import support.FileNameBuilder;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import cl.jesualex.stooltip.TooltipBuilder;
import units.Dimensions;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class TaggedHolder implements Encoder, AnnotationLookup, SignalCallback, SignalListener, OnSuccessListener,OnFailureListener, OnCanceledListener
{
    // tells which kind of object the delegate holds
    public final int type;
    /**
     * Public and not final: ContextProvider reads it directly, so replacing it changes what later
     * calls see. It stays null after the (int, Object) constructor.
     */
    public Object delegate;

    public TaggedHolder(Context context)
    {
        type = 0;
        delegate = context;
    }

    /**
     * Keeps the group's overlay rather than the group itself, which removeFromOverlay relies on.
     */
    public TaggedHolder(ViewGroup viewGroup)
    {
        type = 1;
        delegate = viewGroup.getOverlay();
    }

    public TaggedHolder(SignalReceiver receiver) {
        type = 5;
        delegate = receiver;
    }

    public TaggedHolder(NativeAdView nativeAdView) {
        type = 6;
        delegate = nativeAdView;
    }

    public TaggedHolder(Entry entry) {
        type = 7;
        delegate = entry;
    }

    public TaggedHolder(TaskRunnable taskRunnable)
    {
        type = 8;
        // The task argument is not stored. onSuccess, onCanceled and onFailure each count this latch
        // down, so the first of them releases any waiter and later calls have no further effect.
        delegate = new CountDownLatch(1);
    }

    public TaggedHolder(HashMap<Class<? extends Annotation>, Annotation> ann) {
        type = 4;
        delegate = ann;
    }

    public TaggedHolder(ArrayPool arrayPool) {
        type = 3;
        delegate = arrayPool;
    }

    public TaggedHolder(TooltipBuilder builder) {
        type = 2;
        delegate= builder;
    }

    /**
     * Builds a complete binary tree of depth capacity in heap order, with the children of node i
     * at 2i+1 and 2i+2; capacity 3 gives 15 slots. -1 marks a slot with no value yet, -2 (set
     * later) marks an inner node, and any value of 0 or more is a symbol leaf.
     */
    public TaggedHolder(int capacity)
    {
        type= 13;
        int[] tree = new int[(1 << (capacity + 1))- 1];
        delegate = tree;
        Arrays.fill(tree, -1);
    }

    public TaggedHolder(Payload payload) {
        type= 12;
        delegate= payload;
    }

    public TaggedHolder(IndicatorState state) {
        type= 11;
        delegate= state;
    }

    /**
     * Stores only the type. The second argument is dropped and delegate stays null, which only the
     * annotation methods, mergeAnnotations and toString handle.
     */
    public TaggedHolder(int type, Object dispatcher)
    {
        this.type= type;
    }

    /**
     * Return a tree from flattened encoded canonical Huffman codes.
     */
    public static TaggedHolder buildTree(InputStream in, int max)
            throws IOException
    {
        // Read the length of the encoded canonical Huffman codes
        int length= 1 + in.read();
        // in.read() gives -1 at the end of the stream, so a length of 0 means no byte was left;
        // otherwise the length is 1 to 256.
        if (length == 0) {
            throw new IOException("Cannot read the size of the encoded tree, unexpected end of stream");
        }

        final byte[] encodedCodes= new byte[length];
        // readFully throws EOFException if fewer than length bytes remain, so a short header fails
        // here.
        new DataInputStream(in).readFully(encodedCodes);

        final int[] lengths= new int[max];
        int p= 0, maxLevel= 0;
        for (byte code: encodedCodes) {
            // Each byte is a run. The high nibble plus one is how many consecutive symbols share a
            // code length, and the low nibble plus one is that length (1 to 16); 0x21 gives three
            // symbols of length 2. The runs must not add up to more than max, or lengths
            // overflows. Symbols after the last run keep length 0 and get no code.
            final int count= 1 + ((0xF0 & code) >> 4), level= 1 + (0x0F & code);
            for (int i= 0; i < count; ++i) {
                lengths[p++]= level;
            }
            maxLevel= Math.max(maxLevel, level);
        }

        /* length -> symbol
         * sorted array to list the symbols according to their code length: the first are
         * the symbols with smaller length
         */
        final int[] table= new int[max];
        for (int i= 0; i < table.length; ++i) {
            table[i]= i;
        }
        final int[] byDepth= new int[max];
        // For each length from 0 up to max - 1, the symbols of that length are appended in symbol
        // order. This makes byDepth rise along the array, table give the symbol at each position,
        // and length-0 symbols come first.
        for (int pos= 0, level= 0; level < max; ++level) {
            for (int j= 0; j < max; ++j) {
                if (lengths[j] == level) {
                    byDepth[pos]= level;
                    table[pos]= j;
                    ++pos;
                }
            }
        }

        // generate codes left-aligned in 16 bits, from the highest level to the lowest
        final int[] codes= new int[max];

        // Walks from the longest codes to the shortest, adding step before each assignment; step
        // becomes 2^(16 - length) whenever the length changes. Example with A of length 1 and B, C
        // of length 2: C gets 0x0000 (00), B gets 0x4000 (01), and A gets 0x8000 (1).
        for (int i= max - 1, code= 0, step= 0, lastLevel= 0; i >= 0; --i) {
            code+= step;
            if (byDepth[i] != lastLevel) {
                lastLevel= byDepth[i];
                step= 1 << (16 - lastLevel);
            }
            codes[table[i]]= code;
        }

        // maxLevel, the longest code length, sets the tree depth, so every path of that many bits
        // has a slot.
        TaggedHolder tree= new TaggedHolder(maxLevel);
        for (int i= 0; i < max; ++i) {
            final int codeLength= lengths[i];
            if (codeLength > 0) {

                // reverse the bits so that the tree is walked from the least significant bit
                int code= Integer.reverse(codes[i] << 16);
                // codes[i] has its first bit as bit 15, and the shift and reverse above move that
                // bit to bit 0. A's 0x8000 becomes 1, and B's 0x4000 becomes 2, whose low bit 0 is
                // taken first.
                tree.assignTreeValue(0/* landing at the root */, code, codeLength, i/* symbol */);
            }
        }

        return tree;
    }

    /**
     * Merge two annotation instances
     * @param one First annotation instance
     * @param two Second annotation instance
     * @return Combined or only one of the annotation instances.
     */
    public static TaggedHolder mergeAnnotations(TaggedHolder one, TaggedHolder two) {
        // An empty or missing side yields the other holder itself, not a copy. If both are missing
        // the result is two, which may be null.
        if (one == null || one.delegate == null || ((HashMap)one.delegate).isEmpty()) {
            return two;
        } else if (two == null || two.delegate == null || ((HashMap)two.delegate).isEmpty()) {
            return one;
        } else {
            // Keys are rebuilt from each annotation's annotationType(). two is copied first, so
            // one's annotations replace two's on the same type.
            HashMap<Class<? extends Annotation>, Annotation> map = new HashMap<>();
            for (Annotation value : ((HashMap<Class<? extends Annotation>, Annotation>)two.delegate).values()) {
                map.put(value.annotationType(), value);
            }
            for (Annotation value : ((HashMap<Class<? extends Annotation>, Annotation>)one.delegate).values()) {
                map.put(value.annotationType(), value);
            }
            return new TaggedHolder(map);
        }
    }

    /**
     * Retrieve specific annotation
     * @param annotationClass Annotation class
     * @param <A> Generic (of type either Annotation or descendant)
     * @return Annotation value or null
     */
    @Override
    public <A extends Annotation> A getAnnotation(final Class<A> annotationClass) {
        // The map value for annotationClass is returned as A without a checked cast. It is null
        // when absent or when delegate is null.
        return (delegate == null) ? null : (A)((HashMap)delegate).get(annotationClass);
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) delegate).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) delegate).countDown();
    }

    /**
     * Forwards the ad object to the SignalReceiver held by a type 5 holder.
     */
    @Override
    public void onNativeAd(zzhz zzhz) {
        ((SignalReceiver) delegate).receive(zzhz);
    }

    /**
     * Assign a value in the Huffman decoding tree.
     * @param current current node index
     * @param code Huffman code, read from its least significant bit
     * @param treeBits significant bits in the code
     * @param value definite value at the end of the tree path
     */
    public void assignTreeValue(int current, int code, int treeBits, int value)
    {
        int[] tree= (int[]) delegate;
        // Each call takes one bit from the low end of code, going left on 0 and right on 1, until
        // treeBits reaches 0 at the leaf slot.
        if (treeBits == 0) {
            // A slot that already holds a symbol, or is marked -2 as an inner node, is rejected.
            // So a code equal to an earlier one, or a prefix of one, fails here.
            if (tree[current] != -1) {
                throw new IllegalArgumentException("Tree value at index " + current + " has already been assigned (" + tree[current] + ")");
            }
            tree[current] = value;
        } else {
            tree[current]= -2/* refer to children */;
            assignTreeValue(2*current+1+(code&1), code >>> 1, treeBits - 1, value);
        }
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // The input stream is read to its end but is not closed here.
        InputStream inputStream = (InputStream) data;
        // Borrows a 64 KiB buffer from the pool. The finally block puts it back after both success
        // and failure.
        byte[] buffer = ((ArrayPool) delegate).get(65536, byte[].class);
        OutputStream os = null;
        boolean reatValue = false;

        try {
            try {
                os = new FileOutputStream(file);
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                // Closing inside the try makes a failing close count as a failed encode. The
                // second close in finally then has no effect on the already closed stream.
                os.close();
                reatValue = true;
            } catch (IOException e) {
                // Failures are only logged, and only when debug logging is on for that tag; the
                // caller just receives false.
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    /* Do Nothing */
                }
            }
            ((ArrayPool) delegate).put(buffer);
        }
        return reatValue;
    }

    public IndicatorAnimation  parseAnimation(int n) {
        IndicatorAnimation animation = IndicatorAnimation.NONE;
        // Values 1 to 9 map to one animation each. 0, negatives and anything above 9 give NONE.
        switch (n) {
            default:
                break;
            case 9: {
                animation = IndicatorAnimation.SCALE_DOWN;
                break;
            }
            case 8: {
                animation = IndicatorAnimation.SWAP;
                break;
            }
            case 7: {
                animation = IndicatorAnimation.DROP;
                break;
            }
            case 6: {
                animation = IndicatorAnimation.THIN_WORM;
                break;
            }
            case 5: {
                animation = IndicatorAnimation.FILL;
                break;
            }
            case 4: {
                animation = IndicatorAnimation.SLIDE;
                break;
            }
            case 3: {
                animation = IndicatorAnimation.WORM;
                break;
            }
            case 2: {
                animation = IndicatorAnimation.SCALE;
                break;
            }
            case 1: {
                animation = IndicatorAnimation.COLOR;
                break;
            }

        }
        return animation;
    }

    public VisibilityMode parseVisibility(int n) {
        VisibilityMode visibility = VisibilityMode.Auto;
        // 0 gives On, 1 gives Off, and every other value gives Auto.
        switch (n) {
            default:
                return visibility;
            case 1: {
                return VisibilityMode.Off;
            }
            case 0: {
                return VisibilityMode.On;
            }
        }
    }

    /**
     * Stops at the first class found as a key. An empty array or a null delegate gives false.
     */
    public boolean containsAnyAnnotation(Class<? extends Annotation>[] annotations) {
        boolean containsAny = false;
        if (delegate != null) {
            for (Class<? extends Annotation> annotation : annotations) {
                if (((HashMap)delegate).containsKey(annotation)) {
                    containsAny = true;
                    break;
                }
            }
        }
        return containsAny;
    }

    public void applyAnimationAttributes(TypedArray attrs) {
        boolean autoHide = attrs.getBoolean(7, false);
        long duration = attrs.getInt(0, 350);
        // A negative duration is clamped to 0.
        duration = ( duration >= 0 ) ? duration : 0L;
        IndicatorAnimation animation = parseAnimation(attrs.getInt(1, 0));
        // The default 1 maps to VisibilityMode.Off through parseVisibility.
        VisibilityMode visibility = parseVisibility(attrs.getInt(11, 1));

        boolean autoHide2 = attrs.getBoolean(5, false);
        // The delay is stored as read, with no clamping, unlike duration.
        long autoHideDelay = attrs.getInt(6, 3000);
        IndicatorState ttAttrs = (IndicatorState) delegate;

        ttAttrs.duration = duration;
        ttAttrs.autoHide = autoHide;
        ttAttrs.animation = animation;
        ttAttrs.visibilityMode = visibility;
        ttAttrs.autoHideAfterDelay = autoHide2;
        ttAttrs.autoHideDelay = autoHideDelay;
    }

    public void applyColors(TypedArray attrs)
    {
        // Colors are in #AARRGGBB form: the cover defaults to white at alpha 0x33, the text to
        // opaque white.
        int coverColor = attrs.getColor(16, Color.parseColor("#33ffffff"));
        int textColor = attrs.getColor(14, Color.parseColor("#ffffff"));
        IndicatorState ttAttrs = (IndicatorState) delegate;

        ttAttrs.coverColor = coverColor;
        ttAttrs.textColor = textColor;
    }

    public void applySizeAttributes(TypedArray attrs) {
        Orientation orientation = Orientation.HORIZONTAL;
        // Any nonzero value at index 8 selects VERTICAL; zero or absent gives HORIZONTAL.
        if (attrs.getInt(8, 0) != 0) {
            orientation = Orientation.VERTICAL;
        }
        // Index 10 feeds dotWidth and index 9 feeds dotHeight. They default to 6 dp and 8 dp in
        // pixels, are floored at 0, and the int cast drops fractional pixels.
        int offsetX = (int) attrs.getDimension(10, Dimensions.dpToPx(6));
        if (offsetX < 0) {
            offsetX = 0;
        }
        int offsetY = (int) attrs.getDimension(9, Dimensions.dpToPx(8));
        if (offsetY < 0) {
            offsetY = 0;
        }
        // divider is clamped to the range 0.30 to 1, so 0.1 becomes 0.30 and 1.5 becomes 1.
        float divider = attrs.getFloat(12, 0.7f);
        if (divider < 0.30f) {
            divider = 0.30f;
        } else if (divider > 1) {
            divider = 1;
        }
        int offsetRadius = (int) attrs.getDimension(15, Dimensions.dpToPx(1));
        // The radius may not exceed the width: a 10 px radius with a 6 px width is cut to 6.
        if (offsetRadius > offsetX) {
            offsetRadius = offsetX;
        }
        // The radius is kept only when the state's getAnimation() already returns FILL; otherwise
        // 0 is stored. So whatever sets that animation must run before this call.
        offsetRadius = (((IndicatorState) delegate).getAnimation() == IndicatorAnimation.FILL) ? offsetRadius : 0;
        IndicatorState ttAttrs = (IndicatorState) delegate;
        ttAttrs.dotWidth = offsetX;
        ttAttrs.orientation = orientation;
        ttAttrs.dotHeight = offsetY;
        ttAttrs.divider = divider;
        ttAttrs.dotRadius = offsetRadius;
    }

    public void applyIndicatorAttributes(TypedArray attrs)
    {
        int serversId = attrs.getResourceId(17,-1);
        boolean autoVisibility = attrs.getBoolean(2, true);
        boolean singleSelection = attrs.getBoolean(4, false);
        int count = attrs.getInt(3, -1);
        // Both a missing count and an explicit -1 become 3.
        count = (count != -1) ? count : 3;

        int index = attrs.getInt(13, 0);

        // index is clamped into 0 to count - 1: with count 3, 5 becomes 2 and -4 becomes 0. When
        // count is 0 or below, only the lower bound applies.
        if( index < 0 )
            index = 0;
        else if( count>0 )
            index = ( index > (count -1) ) ? count-1 : index ;

        IndicatorState ttAttrs = (IndicatorState) delegate;
        ttAttrs.iconResourceId = serversId;
        ttAttrs.autoVisibility = autoVisibility;
        ttAttrs.singleSelection = singleSelection;
        ttAttrs.count = count;
        // All three position fields start at the same index.
        ttAttrs.selectedPosition = index;
        ttAttrs.lastSelectedPosition = index;
        ttAttrs.selectingPosition = index;

    }

    /**
     * Arguments run top, right, bottom, left; left goes to the S setter and right to the E setter.
     * It returns this so calls can chain.
     */
    public TaggedHolder setPadding(final int top, final int right, final int bottom, final int left) {
        ((TooltipBuilder) delegate).tooltip.setPaddingT$stooltip_release(top);
        ((TooltipBuilder) delegate).tooltip.setPaddingB$stooltip_release(bottom);
        ((TooltipBuilder) delegate).tooltip.setPaddingS$stooltip_release(left);
        ((TooltipBuilder) delegate).tooltip.setPaddingE$stooltip_release(right);
        return this;
    }

    /**
     * Get the next symbol in the input stream.
     * @param in the input stream
     * @return next symbol in the stream, -1 if the end of the stream is reached
     * @throws IOException if an IO exception occurs while reading the stream or the value for the child is not set
     */
    public int decodeSymbol(BitReader in)
            throws IOException
    {
        //  0 at the beginning
        int current= 0;
        int bit, value;

        // A result of -1 from readBits(1) ends the loop, so an empty stream and a stream that
        // stops partway through a code both give -1.
        while ((bit= (int)in.readBits(1)) != -1) {

            // go down to left (0) or down to right (1)
            int child= 2*current+1+bit;
            // Each bit moves to a child, and the root is never a leaf. -2 means keep going down,
            // -1 marks a path no code uses, and 0 or more is the symbol. In the buildTree example,
            // bits 0 then 1 reach B at index 4, and bit 1 alone reaches A at index 2.
            value= ((int[]) delegate)[child];
            if (value != -2/* go down */) {
                if (value == -1/* not defined */) {
                    throw new IOException("The child " + bit + " of node at "+ "index " + current + " is not defined");
                }
                // value is >= 0
                return value;
            }
            current= child;
        }

        // nothing in the input stream or stream not well-formed
        return -1;
    }

    @Override
    public int size() {
        // A null delegate reports 0.
        return (delegate == null) ? 0 : ((HashMap)delegate).size();
    }

    /**
     * Works only on a type 1 holder, whose delegate is the overlay.
     */
    public void removeFromOverlay(View view) {
        ((ViewGroupOverlay) delegate).remove(view);
    }

    @Override
    public String toString() {
        // Only type 4 prints its map; every other type uses Object.toString.
        switch (type) {
            case 4:
                return (delegate == null) ? "[null]" : ((HashMap)delegate).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) delegate).countDown();
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        final NativeAdView nativeAdView = (NativeAdView) delegate;
        final AdViewDelegate mediaView = nativeAdView.delegate;
        // Nothing happens when the ad view has no delegate or no scale type is given. A
        // RemoteException from the call is logged and not rethrown.
        if (mediaView != null && imageScaleType != null) {
            try {
                mediaView.setMediaViewImageScaleType(ObjectWrapper.wrap(imageScaleType));
            } catch (RemoteException e) {
                FileNameBuilder.log("Unable to call setMediaViewImageScaleType on delegate", e);
            }
        }
    }
}
