/*
 * Static helpers for opening ad overlays, starting an asynchronous service connection, copying and
 * deleting files named by FileRef, and building a fixed-size thread pool. launchOverlay either
 * launches directly through AdLauncher or starts AdActivity with the parcel packed in a Bundle.
 * initializeAsync returns at once with a ResultFuture that the connection and failure callbacks
 * are built to complete. newExecutor is the only instance method.
 */
package app.reporting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import adsinternal.AdServices;
import app.launch.AdLauncher;
import app.overlay.LauncherInfo;
import app.signals.AdClickListener;
import app.signals.AdEventListener;
import app.signals.ConnectionCallback;
import app.signals.ConnectionFailureListener;
import app.signals.ConnectionState;
import app.signals.ResultFuture;
import app.signals.ServiceClient;
import app.signals.ServiceRequest;
import app.signals.ServiceResponse;
import app.util.IntentHelper;

public final class SdkHelper {

    public SdkHelper(int i) {}

    /**
     * The direct path runs only when the parcel's k is 4 and c is null. Click and event listeners
     * fire first when present, then AdLauncher launches. Every other parcel goes to AdActivity,
     * where z becomes the shouldCallOnOverlayOpened extra.
     */
    public final static void launchOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean z) {
        if (adOverlayInfoParcel.k == 4 && adOverlayInfoParcel.c == null) {
            AdClickListener clickListener = adOverlayInfoParcel.b;
            if (clickListener != null) {
                clickListener.onAdClicked();
            }
            AdEventListener eventListener = adOverlayInfoParcel.y;
            if (eventListener != null) {
                eventListener.onAdEvent();
            }
            Activity activity = adOverlayInfoParcel.d.getActivity();
            LauncherInfo launcherInfo = adOverlayInfoParcel.a;
            // Same as launcherInfo != null && useActivityContext && activity != null; if any part
            // fails, the caller's context is kept.
            if (!(launcherInfo == null || !launcherInfo.useActivityContext || activity == null)) {
                context = activity;
            }
            AdLauncher adLauncher = AdServices.instance.adLauncher;
            // launcherInfo may be null here, in which case the data argument is null as well.
            AdLauncher.launch(context, launcherInfo, adOverlayInfoParcel.i, launcherInfo != null ? launcherInfo.data : null);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.m.d);
        intent.putExtra("shouldCallOnOverlayOpened", z);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        IntentHelper intentHelper = AdServices.instance.intentHelper;
        IntentHelper.startActivity(context, intent);
    }

    public final static Future<ServiceResponse> initializeAsync(Context context, ServiceRequest request) {
        // Every object below shares this one state, which is how the callbacks and the future
        // reach the client.
        ConnectionState state = new ConnectionState(context);
        ResultFuture future = new ResultFuture(state);
        ConnectionCallback connectionCallback = new ConnectionCallback(state, request, future);
        ConnectionFailureListener failureListener = new ConnectionFailureListener(state, future);
        // Holding state.lock while the client is created, stored and told to connect means code
        // synchronizing on that lock cannot see state.client before connect has been issued.
        synchronized (state.lock) {
            ServiceClient client = new ServiceClient(context, AdServices.instance.backgroundThread.getLooper(),
                    connectionCallback, failureListener);
            state.client = client;
            client.connect();
        }
        return future;
    }

    /**
     * Creates the destination's parent directories and deletes any existing destination before
     * opening the source, so a missing source still removes an old destination. Any Exception,
     * including a null parent, returns false; other Throwables are rethrown. Both channels go
     * through IoUtils.closeQuietly on every path, sometimes as null.
     */
    public final static boolean copyFile(FileRef from, FileRef to) {
        FileChannel fileChannel;
        FileChannel fileChannel2 = null;

        try {
            File originFile = new File(from.dir, from.name);
            File destFile = new File(to.dir, to.name);
            destFile.getParentFile().mkdirs();
            destFile.delete();
            fileChannel = new FileInputStream(originFile).getChannel();
            try {
                fileChannel2 = new FileOutputStream(destFile).getChannel();
                // Copies from position 0 up to the source size measured at this moment.
                fileChannel2.transferFrom(fileChannel, 0, fileChannel.size());

                IoUtils.closeQuietly(fileChannel);
                IoUtils.closeQuietly(fileChannel2);
                return true;
            } catch (Exception e) {
                e.getMessage();
                IoUtils.closeQuietly(fileChannel);
                IoUtils.closeQuietly(fileChannel2);
                return false;
            } catch (Throwable th) {
                IoUtils.closeQuietly(fileChannel);
                IoUtils.closeQuietly(fileChannel2);
                throw th;
            }
        } catch (Exception e) {
            e.getMessage();
            IoUtils.closeQuietly(null);
            IoUtils.closeQuietly(null);
            return false;
        } catch (Throwable th) {
            fileChannel = null;
            IoUtils.closeQuietly(fileChannel);
            IoUtils.closeQuietly(fileChannel2);
            throw th;
        }
    }

    /**
     * Returns File.delete's result, which is false when the file is absent or cannot be removed.
     */
    public static boolean deleteFile(FileRef fileRef) {
        return new File(fileRef.dir, fileRef.name).delete();
    }

    /**
     * Core and maximum are both i, so at most i threads run and extra tasks wait in an unbounded
     * queue. i must be at least 1, since ThreadPoolExecutor rejects a maximum of 0. Core threads
     * also exit after 60 idle seconds, and the unconfigurable wrapper prevents callers from
     * resizing it. The third argument is not read.
     */
    public ExecutorService newExecutor(int i, ThreadFactory threadFactory, int unused) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
