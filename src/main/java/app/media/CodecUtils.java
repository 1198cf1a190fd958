/*
 * Static helpers that keep no state of their own: a packet reader that pulls a clock value out of
 * a transport header, packaging of an Opus header with two 8-byte values, Kotlin type-enhancement
 * wrapping, and key validation. withOrigin passes getDelegatedType's result to replaceDelegate,
 * which wraps the type only when an enhancement exists. validateEcKey runs ecCurveNumber and
 * hmacAlgorithmName as checks, then consults bg1's shared maps under the bg1 class lock. Its
 * failures, checked ones included, leave through rethrow without being declared.
 */
package app.media;

import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.util.ParsableByteArray;

import app.signals.bg1;
import app.signals.ik1;
import app.signals.rj1;
import app.signals.wk0;
import app.signals.yj1;

public class CodecUtils {

    /**
     * Returned for every rejected packet. A successful read is built from masked bytes, so it is
     * never negative and cannot collide with this value.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Positions the buffer and reads one packet header, returning TIME_UNSET unless the packet is
     * error-free, belongs to pid and carries a clock value. Five bytes are needed up front: the
     * four-byte header plus the adaptation-field length byte. On early returns the buffer is left
     * wherever the last read stopped.
     */
    public static long parseAdtsTimestamp(ParsableByteArray buffer, int position, int pid) {
        buffer.setPosition(position);
        if (buffer.bytesLeft() < 5) {
            return TIME_UNSET;
        }

        int header = buffer.readInt();
        // Check transport error indicator
        if ((0x800000 & header) != 0) {
            return TIME_UNSET;
        }

        // The packet id is the 13 bits above the low byte: a header of 0x47010030 gives
        // (0x47010030 >> 8) & 0x1fff = 0x100, that is 256.
        int pakID = header >> 8 & 0x1fff;
        if (pakID != pid) {
            return TIME_UNSET;
        }

        // Adaptation field must exist, be long enough and carry the PCR flag
        if ((header & 0x20) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7 && (buffer.readUnsignedByte() & 0x10) == 16) {
            // The tests short-circuit, so the length byte and then the flags byte are consumed
            // only while the earlier tests pass. A length of 7 or more leaves room for the flags
            // byte plus the six bytes copied here.
            byte[] adaptationField = new byte[6];
            System.arraycopy(buffer.getData(), buffer.getPosition(), adaptationField, 0, 6);
            buffer.skipBytes(6);
            // Builds a 33-bit value: the first four bytes fill bits 32 down to 1, and only the top
            // bit of the fifth byte becomes bit 0. The rest of the fifth byte and all of the sixth
            // do not enter the result.
            long pcr = (adaptationField[0] & 0xFFL) << 25;
            pcr |= (adaptationField[1] & 0xFFL) << 17;
            pcr |= (adaptationField[2] & 0xFFL) << 9;
            pcr |= (adaptationField[3] & 0xFFL) << 1;
            pcr |= (adaptationField[4] & 0xFFL) >> 7;
            return pcr;
        }
        return TIME_UNSET;

    }

    /**
     * Uses the device's native byte order, so on a little-endian device 1 becomes
     * {1,0,0,0,0,0,0,0}. A reader has to decode with the same order to get the value back.
     */
    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
    }

    /**
     * Reads bytes 10 and 11, so the header needs at least 12 bytes. The list holds, in this order,
     * the untouched header array, the pre-skip in nanoseconds and a fixed 80000000, each long
     * packed by longToBytes.
     */
    public static List<byte[]> buildOpusHeaders(byte[] headerBytes) {
        // Pre-skip is stored little-endian at offset 10 and counted at 48 kHz
        int preSkip = (headerBytes[11] & 0xff) << 8 | headerBytes[10] & 0xff;
        // Multiplies before dividing to keep precision: a pre-skip of 312 gives 312 * 1000000000 /
        // 48000 = 6500000.
        long preSkipNanos = preSkip * 1000000000L / 48000L;
        List<byte[]> headers = new ArrayList<>(3);
        headers.add(headerBytes);
        headers.add(longToBytes(preSkipNanos));
        headers.add(longToBytes(80000000L));
        return headers;
    }
    
    public static final KotlinType getDelegatedType(KotlinType $this$delegatedType) {
        Intrinsics.checkNotNullParameter($this$delegatedType, "<this>");
        // Returns null when the type is not a TypeWithEnhancement.
        return $this$delegatedType instanceof TypeWithEnhancement ? ((TypeWithEnhancement) $this$delegatedType).getEnhancement() : null;
    }
    
    public static final UnwrappedType withOrigin(UnwrappedType $this$withOrigin, KotlinType origin) {
        Intrinsics.checkNotNullParameter($this$withOrigin, "<this>");
        Intrinsics.checkNotNullParameter(origin, "origin");
        // Copies origin's enhancement onto this type. When origin is not a TypeWithEnhancement,
        // the delegate is null and the receiver itself comes back.
        return replaceDelegate($this$withOrigin, getDelegatedType(origin));
    }
    
    /**
     * Wraps the given type so that it carries the given delegate.
     *
     * @param $this$replaceDelegate The type to wrap; a simple or a flexible type.
     * @param delegate The delegate of the returned type.
     *
     * @return The given type unchanged if the delegate is {@code null}, else a wrapping type.
     */
    public static final UnwrappedType replaceDelegate(UnwrappedType $this$replaceDelegate, KotlinType delegate) {
        UnwrappedType delegatingSimpleType;
        Intrinsics.checkNotNullParameter($this$replaceDelegate, "<this>");
        
        // Null delegate => no need to replace the delegate on the given type
        if (delegate == null) {
            return $this$replaceDelegate;
        }
        
        if ($this$replaceDelegate instanceof SimpleType) {
            delegatingSimpleType = new SimpleTypeWithEnhancement((SimpleType) $this$replaceDelegate, delegate);
        } else if ($this$replaceDelegate instanceof FlexibleType) {
            delegatingSimpleType = new FlexibleTypeWithEnhancement((FlexibleType) $this$replaceDelegate, delegate);
        } else {
            // Any UnwrappedType that is neither simple nor flexible ends here instead of being
            // returned unwrapped.
            throw new NoWhenBranchMatchedException();
        }
        
        return delegatingSimpleType;
    }
    
    /** Rethrows the throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, propagates
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(...),
        // which tells the compiler the path ends.
        throw (T) thrown;
    }

    /**
     * Stops at the first failure. The curve and HMAC mappings throw for unsupported values, a C()
     * of 2 is rejected, and the registry must allow new keys for the key data's type URL before
     * keyManager.l is called. The lookup, the permission check and that call all run while holding
     * the bg1 class lock.
     */
    public static void validateEcKey(rj1 key) {
        try {
            r.a_2.D(ecCurveNumber(key.v().A()));
            hmacAlgorithmName(key.v().B());
            if (key.C() == 2) {
                throw new GeneralSecurityException("unknown EC point format");
            }
            ik1 keyData = key.w().v();
            Logger registryLogger = bg1.a;
            synchronized (bg1.class) {
                wk0 keyManager = bg1.h(keyData.v()).d();
                ConcurrentMap<String, Boolean> newKeyAllowed = bg1.d;
                String typeUrl = keyData.v();
                // A type URL missing from the map makes get return null, and unboxing that null
                // throws NullPointerException instead of the GeneralSecurityException below.
                if (!(Boolean) ((ConcurrentHashMap) newKeyAllowed).get(typeUrl)) {
                    throw new GeneralSecurityException(
                            "newKey-operation not permitted for key type " + keyData.v());
                }
                keyManager.l(keyData.w());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Below 3 the input grows by one, so 2 gives 3 and negatives also just increase. Below 2^30 it
     * becomes value / 0.75 + 1 truncated, so 12 gives 17. From 2^30 up it saturates at
     * Integer.MAX_VALUE.
     */
    public static int nextCapacity(int currentCapacity) {
        if (currentCapacity < 3) {
            return currentCapacity + 1;
        } else if (currentCapacity < 1073741824) {
            // capacity / 0.75 + 1
            return (int) ((float) currentCapacity / 0.75f + 1);
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /** Returns the name of the JCE standard algorithm to be used for HMAC. */
    public static String hmacAlgorithmName(int hash) throws NoSuchAlgorithmException {
        // Offsets the input by 2 before matching: 3 gives HmacSha1, 4 HmacSha384, 5 HmacSha256, 6
        // HmacSha512 and 7 HmacSha224. Anything else throws, and the builder is pre-sized to the
        // 27-character prefix plus the digits.
        switch (hash - 2) {
            case 1:
                return "HmacSha1";
            case 2:
                return "HmacSha384";
            case 3:
                return "HmacSha256";
            case 4:
                return "HmacSha512";
            case 5:
                return "HmacSha224";
            default:
                String hashNumber = Integer.toString(yj1.a(hash));
                throw new NoSuchAlgorithmException(
                        new StringBuilder(String.valueOf(hashNumber).length() + 27)
                        .append("hash unsupported for HMAC: ").append(hashNumber).toString());
        }
    }
    
    /** Maps an elliptic curve type to its number. */
    public static int ecCurveNumber(final int value) {
        try {
            // Inputs 4, 5 and 6 map to 1, 2 and 3. Input 1 throws IllegalArgumentException; any
            // other input throws a GeneralSecurityException whose message shows value - 2, so 9
            // reads "unknown curve type: 7".
            final int index = value - 2;
            switch (index) {
                case 2:    {   return 1;   }
                case 3:    {   return 2;   }
                case 4:    {   return 3;   }
                default:
                    if (value != 1) {
                        String indexText = Integer.toString(index);
                        throw new GeneralSecurityException(
                                new StringBuilder(String.valueOf(indexText).length() + 20)
                                .append("unknown curve type: ").append(indexText).toString());
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    /** Maps a point format to its number.*/
    public static int pointFormatNumber(int pointFormat) throws GeneralSecurityException {
        // Inputs 3, 4 and 5 map to 1, 2 and 3. Input 1 throws IllegalArgumentException, and any
        // other input a declared GeneralSecurityException that reports value - 2.
        final int index = pointFormat - 2;
        switch (index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                if (pointFormat != 1) {
                    String indexText = Integer.toString(index);
                    throw new GeneralSecurityException(
                            new StringBuilder(String.valueOf(indexText).length() + 22)
                            .append("unknown point format: ").append(indexText).toString());
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

}
