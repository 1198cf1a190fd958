/*
 * Gathers unrelated static helpers: native ABI detection with device-info logging, byte and hex
 * utilities, copying a bundled raw resource to a file, Kotlin-style list builders, bounds of
 * flexible types, blocking on a Task and choosing a channel by capacity. detectAbi first reads the
 * ELF header of a .so in the app's lib directory and falls back to the reported architecture
 * strings; within this class it is the only caller of reportDeviceInfo. awaitTask ends in
 * getTaskResult, and listOfNullable and optimizeReadOnlyList build one-element lists through
 * singletonListOf. None of these methods read or write the two static flags.
 */
package app.reporting;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import app.channels.ArrayChannel;
import app.channels.Channel;
import app.channels.ConflatedChannel;
import app.channels.LinkedListChannel;
import app.channels.RendezvousChannel;
import app.collections.ArrayAsCollection;
import app.hex.HexDigits;
import app.signals.EventReporter;
import app.signals.PatternFileFilter;
import app.signals.SignalsConfig;
import app.signals.ThrowableHelper;
import app.sync.LatchListener;
import app.tasks.ListenerEntry;
import app.tasks.Task;
import app.tasks.TaskExecutors;
import app.tasks.TaskListener;
import app.types.FlexibleType;
import app.types.KotlinType;
import app.types.SimpleType;

import cc.elrotia.audiodownloader.R;

import com.yausername.youtubedl_android.YoutubeDLException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializationException;

import kotlinx.coroutines.channels.BufferOverflow;

public class NativeAbiUtils {
    public static boolean loaded;
    public static boolean checked;

    /**
     * Builds one string of key:value entries, each ending in a semicolon, and logs it as event
     * 4007. SUPPORTED_ABIS is read by reflection, so a missing or inaccessible field only omits
     * that entry. header and extra are optional and a null one leaves its entry out. The header
     * appears as a bracketed list of signed decimal bytes.
     */
    public static final void reportDeviceInfo(final byte[] header, final String extra, final Context context, final EventReporter report) {
        StringBuilder nativeAbiBuf = new StringBuilder().append("os.arch" + ":");
        nativeAbiBuf.append(System.getProperty("os.arch") + ";");
        try {
            String[] supportedAbis = (String[]) Build.class.getField("SUPPORTED_ABIS").get((Object) null);
            if (supportedAbis != null) {
                nativeAbiBuf.append("supported_abis" + ":" + Arrays.toString(supportedAbis) + ";");
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e2) {
        }
        nativeAbiBuf.append("CPU_ABI" + ":" + Build.CPU_ABI + ";");
        nativeAbiBuf.append("CPU_ABI2" + ":" + Build.CPU_ABI2 + ";");
        if (header != null) {
            nativeAbiBuf.append("ELF" + ":" + Arrays.toString(header) + ";");
        }
        if (extra != null) {
            nativeAbiBuf.append("dbg" + ":" + extra + ";");
        }
        report.logEvent(4007, nativeAbiBuf.toString());
    }

    /**
     * Returns an ABI code: 3, 5, 6 and 7 are logged as ARM7, X86, ARM64 and X86_64, and 1 as
     * UNSUPPORTED. The starting value 1000 means undecided. It survives only when the lib
     * directory or any .so file is missing, and that sends the method to the architecture-string
     * fallback below.
     */
    public static final int detectAbi(Context context, EventReporter report) {
        File file = new File(new File(context.getApplicationInfo().dataDir), "lib");
        int abi = 1000;
        if (!file.exists()) {
            report.logEvent(5017, "No lib/");
        } else {
            byte[] info = null;
            // Lists files whose names end in .so, matched case-insensitively (Pattern flag 2).
            // Only the first entry is examined, and listFiles guarantees no order.
            File[] filter = file.listFiles(new PatternFileFilter(Pattern.compile(".*\\.so$", 2)));
            if (filter == null || filter.length == 0) {
                report.logEvent(5017, "No .so");
            } else {
                try {
                    FileInputStream fis = new FileInputStream(filter[0]);
                    try {
                        info = new byte[20];
                        // Twenty bytes cover the ELF identification plus the e_type and e_machine
                        // fields. A short read counts as unsupported and is not retried.
                        if (fis.read(info) != 20) {
                            abi = 1;
                        } else {
                            byte[] extraAbi = new byte[2];
                            // EI_DATA == 2: big-endian ELF
                            if (info[5] == 2) {
                                reportDeviceInfo(info, (String) null, context, report);
                                abi = 1;
                            } else {
                                // e_machine, stored little-endian at offset 18
                                extraAbi[0] = info[19];
                                // Puts the two little-endian bytes in swapped order so that
                                // ByteBuffer's default big-endian getShort reads the value. For
                                // example, bytes B7 00 at offsets 18 and 19 become {00, B7},
                                // giving 183 and code 6 (ARM64).
                                extraAbi[1] = info[18];
                                short abiType = ByteBuffer.wrap(extraAbi).getShort();
                                // e_machine values 3, 40, 62 and 183 map to codes 5, 3, 7 and 6.
                                // Any other machine is logged together with the header and yields
                                // 1.
                                if (abiType == 3) {
                                    abi = 5;
                                } else if (abiType == 40) {
                                    abi = 3;
                                } else if (abiType == 62) {
                                    abi = 7;
                                } else if (abiType == 183) {
                                    abi = 6;
                                } else {
                                    reportDeviceInfo(info, (String) null, context, report);
                                    abi = 1;
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // Closes the stream before rethrowing and attaches any close failure to
                        // the original as suppressed. An IOException then reaches the outer
                        // handler, while any other throwable propagates out of detectAbi.
                        try {
                            fis.close();
                        } catch (Throwable th2) {
                            ThrowableHelper.INSTANCE.addSuppressed(th, th2);
                        }
                        throw th;
                    }
                    // Reached only when the inner block completes normally, so on that path the
                    // stream is closed once.
                    fis.close();
                } catch (IOException e) {
                    reportDeviceInfo((byte[]) null, e.toString(), context, report);
                    abi = 1;
                }
            }
        }
        // Fallback used when no .so header was inspected. An os.arch of i686 or armv71 is used
        // directly. Otherwise the first SUPPORTED_ABIS entry is used, and if that field is
        // unavailable or empty, CPU_ABI, or CPU_ABI2 when CPU_ABI is null.
        if (abi == 1000) {
            String chosenAbi = System.getProperty("os.arch");
            // This set lookup is case-sensitive, unlike the equalsIgnoreCase checks below.
            HashSet hashSet = new HashSet(Arrays.asList(new String[]{"i686", "armv71"}));
            if (TextUtils.isEmpty(chosenAbi) || !hashSet.contains(chosenAbi)) {
                boolean fromSupportedAbis = false;
                // A reflection failure is logged as an exception with code 2024 and leaves
                // fromSupportedAbis false, so the Build fields are used instead.
                try {
                    String[] supportedAbis = (String[]) Build.class.getField("SUPPORTED_ABIS").get((Object) null);
                    if (supportedAbis != null && supportedAbis.length > 0) {
                        chosenAbi = supportedAbis[0];
                        fromSupportedAbis = true;
                    }
                } catch (NoSuchFieldException e) {
                    report.logException(2024, 0, e);
                } catch (IllegalAccessException e2) {
                    report.logException(2024, 0, e2);
                }
                if (!fromSupportedAbis) {
                    chosenAbi = Build.CPU_ABI == null ? Build.CPU_ABI2 : Build.CPU_ABI;
                }
            }
            // Maps the chosen name, ignoring case: i686 or x86 to 5, x86_64 to 7, arm64-v8a to 6,
            // and armeabi-v7a or armv71 to 3. An empty name or any other name is logged through
            // reportDeviceInfo and yields 1. For example, SUPPORTED_ABIS[0] = arm64-v8a gives 6.
            if (TextUtils.isEmpty(chosenAbi)) {
                reportDeviceInfo((byte[]) null, "Empty dev arch", context, report);
                abi = 1;
            } else if (chosenAbi.equalsIgnoreCase("i686") || chosenAbi.equalsIgnoreCase("x86")) {
                abi = 5;
            } else if (chosenAbi.equalsIgnoreCase("x86_64")) {
                abi = 7;
            } else if (chosenAbi.equalsIgnoreCase("arm64-v8a")) {
                abi = 6;
            } else if (chosenAbi.equalsIgnoreCase("armeabi-v7a") || chosenAbi.equalsIgnoreCase("armv71")) {
                abi = 3;
            } else {
                reportDeviceInfo((byte[]) null, chosenAbi, context, report);
                abi = 1;
            }
        }
        // Turns the code into the name logged as event 5018; a code outside 1, 3, 5, 6 and 7 would
        // log the string null.
        String nativeABI = abi != 1 ? abi != 3 ? abi != 5 ? abi != 6 ? abi != 7 ? "null" : "X86_64" : "ARM64" : "X86" : "ARM7" : "UNSUPPORTED";
        report.logEvent(5018, nativeABI);
        return abi;
    }

    /**
     * Compares length bytes starting at the two offsets and returns false at the first mismatch. A
     * length of 0 or less returns true. Only a is null-checked. Offsets plus length must stay
     * inside both arrays, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static final boolean regionMatches(byte[] a, int thisOffset, byte[] b, int otherOffset, int length) {
        Intrinsics.checkNotNullParameter(a, "a");
        for (int i = 0; i < length; i++) {
            if (a[i + thisOffset] != b[i + otherOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Renders one byte as two characters from HexDigits.DIGITS, high nibble first. The & 0xf
     * strips sign extension: for b = -85 (0xAB), b >> 4 is -6, and -6 & 0xf is 10. The result is
     * therefore DIGITS[10] followed by DIGITS[11].
     */
    public static final String byteToHex(byte b) {
        char[] result = new char[2];
        char[] digits = HexDigits.DIGITS;
        result[0] = digits[b >> 4 & 0xf];
        result[1] = digits[b & 0xf];
        return new String(result);
    }

    /**
     * Copies the bundled raw resource into ytdlFile in 1024-byte chunks, but only when ytdlFile
     * does not exist yet; an existing file is left untouched whatever its contents. The result of
     * mkdirs is not checked, so a directory that cannot be created shows up as a
     * FileNotFoundException from FileOutputStream.
     */
    public static void extractYtDlp(Context appContext, File baseDir, File ytdlFile) throws YoutubeDLException {
        if (!ytdlFile.exists()) {
            baseDir.mkdirs();
            try {
                Resources resources = appContext.getResources();
                InputStream rawResource = resources.openRawResource(R.raw.yt_dlp);
                // Both streams are closed on the error paths too.
                try (rawResource) {
                    FileOutputStream fileOutputStream = new FileOutputStream(ytdlFile);
                    try (fileOutputStream) {
                        byte[] bArr = new byte[1024];
                        while (true) {
                            int read = rawResource.read(bArr, 0, bArr.length);
                            if (read == -1) {
                                rawResource.close();
                                fileOutputStream.close();
                                return;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                throw new YoutubeDLException("FileNotFoundException", e);
            } catch (IOException e2) {
                throw new YoutubeDLException("IOException", e2);
            }
        }
    }

    /**
     * Collections.singletonList gives an immutable list of size one, and it accepts a null
     * element.
     */
    public static final <T> List<T> singletonListOf(T t) {
        List<T> singletonList = Collections.singletonList(t);
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    /**
     * A null element gives the shared EmptyList instance rather than a one-element list that holds
     * null.
     */
    public static final <T> List<T> listOfNullable(T t) {
        return t != null ? singletonListOf(t) : EmptyList.INSTANCE;
    }

    /**
     * Always returns a new mutable ArrayList, empty when every element is null; for example, (a,
     * null, b) gives [a, b].
     */
    public static final <T> List<T> listOfNotNull(T... elements) {
        ArrayList<T> nonNull = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                nonNull.add(element);
            }
        }
        return nonNull;
    }

    /**
     * Always returns a new mutable ArrayList. An empty array skips the ArrayAsCollection wrapper;
     * otherwise the elements are copied through it.
     */
    public static final <T> List<T> newArrayListOf(T... tArr) {
        Intrinsics.checkNotNullParameter(tArr, "elements");
        return tArr.length == 0 ? new ArrayList() : new ArrayList(new ArrayAsCollection(tArr, true));
    }

    /**
     * A non-empty array gives ArraysKt.asList, a fixed-size list backed by the array, so later
     * writes to the array show in the list. An empty array gives EmptyList.
     */
    public static final <T> List<T> asList(T... tArr) {
        Intrinsics.checkNotNullParameter(tArr, "elements");
        return tArr.length > 0 ? ArraysKt.asList(tArr) : EmptyList.INSTANCE;
    }

    /**
     * Size 0 becomes EmptyList and size 1 a fresh singleton of the element. Lists of two or more
     * elements are returned as the same object, not copied.
     */
    public static final <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = singletonListOf(list.get(0));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        return (List<T>) list;
    }

    /**
     * True only when the java.vendor system property equals The Android Project exactly; a missing
     * property gives false.
     */
    public static boolean formatPair() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    /**
     * The result is !SignalsConfig.isEnabled() for every value of i.
     */
    public static boolean isFatalStatus(int i) {
        if (i - 1 != 0) {
            return !SignalsConfig.isEnabled();
        }
        return !SignalsConfig.isEnabled();
    }

    /**
     * True only for 3, 5, 6 and 7; any other value, such as 1 or 1000, gives false.
     */
    public static boolean isFinalStatus(int i) {
        return i == 3 || i == 5 || i == 6 || i == 7;
    }

    /**
     * Sizes the builder exactly before joining. second passes through String.valueOf, so a null
     * second counts as four characters and is appended as null, while a null first throws
     * NullPointerException. For example, (a, bc) gives capacity 4 and a:bc.
     */
    public static String concatWithColon(String first, String second) {
        int length = first.length();
        int secondLength = String.valueOf(second).length();
        return new StringBuilder(length + 1 + secondLength).append(first).append(":").append(second).toString();
    }

    /**
     * Joins like concatWithColon with a third part. The capacity is the three lengths plus 2 for
     * the colons; for example, (a, b, c) gives 5 and a:b:c.
     */
    public static String concatWithColons(String first, String second, String third) {
        int length = first.length();
        int secondLength = String.valueOf(second).length();
        int thirdLength = String.valueOf(third).length();
        StringBuilder builder = new StringBuilder(length + 2 + secondLength + thirdLength);
        builder.append(first).append(":").append(second).append(":");
        return builder.append(third).toString();
    }

    /**
     * Unchecked cast of the unwrapped type, which throws ClassCastException for a simple type.
     * isValue tests exactly the condition this cast needs.
     */
    public static final FlexibleType castToValue(KotlinType type) {
        return (FlexibleType) type.unwrap();
    }

    /**
     * A flexible type yields its lowerBound and a simple type is its own bound. Any other
     * unwrapped kind throws NoWhenBranchMatchedException.
     */
    public static final SimpleType getLowerBound(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Object unwrapped = type.unwrap();
        if (unwrapped instanceof FlexibleType) {
            return ((FlexibleType) unwrapped).lowerBound;
        }
        if (unwrapped instanceof SimpleType) {
            return (SimpleType) unwrapped;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Mirrors getLowerBound but returns upperBound, so both bounds of a simple type are the type
     * itself.
     */
    public static final SimpleType getUpperBound(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Object unwrapped = type.unwrap();
        if (unwrapped instanceof FlexibleType) {
            return ((FlexibleType) unwrapped).upperBound;
        }
        if (unwrapped instanceof SimpleType) {
            return (SimpleType) unwrapped;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Always throws SerializationException, and the Void return type lets callers use it where a
     * value is expected. A null subClassName gives the missing-discriminator message; otherwise
     * the message names the unregistered class. Both messages end with the base class's simple
     * name.
     */
    public static final Void throwMissingDiscriminator(String subClassName, KClass<?> baseClass) {
        Intrinsics.checkNotNullParameter(baseClass, "baseClass");
        String scope = "in the scope of '" + baseClass.getSimpleName() + "'";
        throw new SerializationException(subClassName == null
                ? Intrinsics.stringPlus("Class discriminator was missing and no default polymorphic serializers were registered ",
                scope)
                : "Class '" + subClassName + "' is not registered for polymorphic serialization " + scope
                + ".\nMark the base class as 'sealed' or register the serializer explicitly.");
    }

    /**
     * Blocks the caller until task completes, then returns the result or throws through
     * getTaskResult. The complete flag is read under task.lock, so a task that has already
     * finished returns at once without registering any listener.
     */
    public static <ResultT> ResultT awaitTask(Task task) throws InterruptedException, ExecutionException {
        Objects.requireNonNull(task, "Task must not be null");
        boolean complete;
        synchronized (task.lock) {
            complete = task.complete;
        }
        if (complete) {
            return getTaskResult(task);
        }
        // The latch await that follows has no timeout and can throw InterruptedException.
        LatchListener latchListener = new LatchListener(10);
        Executor executor = TaskExecutors.EXECUTOR;
        task.addListener(executor, latchListener);
        task.listenerQueue.add(new ListenerEntry<>(executor, (TaskListener) latchListener));
        task.flushIfComplete();
        ((CountDownLatch) latchListener.latch).await();
        return getTaskResult(task);
    }

    /**
     * A successful task returns its result. Otherwise task.exception is read under task.lock and
     * becomes the cause of an ExecutionException.
     */
    public static <ResultT> ResultT getTaskResult(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return (ResultT) task.getResult();
        }
        Exception exc;
        synchronized (task.lock) {
            exc = task.exception;
        }
        throw new ExecutionException(exc);
    }

    /**
     * True exactly when the unwrapped type is a FlexibleType, which is the condition castToValue
     * requires.
     */
    public static final boolean isValue(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return type.unwrap() instanceof FlexibleType;
    }

    /**
     * Checks a range inside a buffer of size j. (j2 | j3) < 0 is true when either the offset or
     * the count is negative. j - j2 < j3 tests the end without computing j2 + j3, which could
     * overflow. For example, size 10, offset 4 and count 7 throws because 6 < 7.
     */
    public static final void checkOffsetAndCount(long j, long j2, long j3) {
        if ((j2 | j3) < 0 || j2 > j || j - j2 < j3) {
            throw new ArrayIndexOutOfBoundsException("size=" + j + " offset=" + j2 + " byteCount=" + j3);
        }
    }

    /**
     * Picks a channel from a capacity and an overflow policy. i2 is a mask of defaulted arguments:
     * bit 1 resets the capacity to 0 and bit 2 resets the policy to SUSPEND. A capacity of -2
     * gives an ArrayChannel of DEFAULT_CAPACITY under SUSPEND, else one of size 1. A capacity of
     * -1 gives a ConflatedChannel and is accepted only with SUSPEND.
     */
    public static Channel createChannel(int i, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int i2) {
        if ((i2 & 1) != 0) {
            i = 0;
        }
        if ((i2 & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        if (i == -2) {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                Objects.requireNonNull(Channel.FACTORY);
                i = Channel.Factory.DEFAULT_CAPACITY;
            } else {
                i = 1;
            }
            return new ArrayChannel<>(i, onBufferOverflow, null);
        } else if (i != -1) {
            // A capacity of 0 gives a RendezvousChannel under SUSPEND, else an ArrayChannel of 1.
            // Integer.MAX_VALUE gives a LinkedListChannel whatever the policy, and 1 with
            // DROP_OLDEST gives a ConflatedChannel. Any other capacity gives an ArrayChannel of
            // that size; for example, (5, DROP_LATEST) gives ArrayChannel(5).
            return i != 0 ? i != Integer.MAX_VALUE ? i != 1 || onBufferOverflow != BufferOverflow.DROP_OLDEST ? new ArrayChannel<>(i, onBufferOverflow, null) : new ConflatedChannel<>(null) : new LinkedListChannel<>(null) : onBufferOverflow == BufferOverflow.SUSPEND ? new RendezvousChannel<>(null) : new ArrayChannel<>(1, onBufferOverflow, null);
        } else {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                return new ConflatedChannel<>(null);
            }
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
        }
    }

    /**
     * Always throws ArithmeticException with a fixed message.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Size minus one, so an empty list gives -1.
     */
    public static final <T> int lastIndex(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "$this$lastIndex");
        return list.size() - 1;
    }
}
