/*
 * Holds either a font provider request or a queue of ad requests that runs one request at a time,
 * reusing the same fields for both. In the font form the fields keep the provider authority,
 * package, query and certificate lists, and mIdentifier joins the first three with dashes to serve
 * as a cache key prefix. In the queue form, mIdentifier is a deque of QueuedRequest,
 * mProviderAuthority the RequestTracker, mProviderPackage the QueueHandler, mQuery the notifier,
 * and mCertificates the running RequestTask. processQueue and isPending are synchronized on the
 * instance, so the idle check and the task start happen under one lock.
 */
package font.provider;

import android.util.Base64;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;

import app.trending.DispatchWrapper;

import app.media.AdConfig;
import app.media.AdFlag;
import app.media.AdFlags;
import app.media.CountingRequestTracker;
import app.media.QueueHandler;
import app.media.QueueNotifier;
import app.media.QueuedRequest;
import app.media.RequestKey;
import app.media.RequestTask;
import app.media.RequestTracker;
import app.media.TrackedEntry;

import services.AdServices;

import settings.SettingsStore;

public final class FontRequest {
    // 0: font request, 1: queue of ad requests stored in the same fields
    public final int mVariant;
    public Object mCertificates;
    public int mCertificatesArray;
    public final Object mIdentifier;
    public final Object mProviderAuthority;
    public final Object mProviderPackage;
    public final Object mQuery;

    public FontRequest(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.mVariant = 0;
        this.mProviderAuthority = providerAuthority;
        this.mProviderPackage = providerPackage;
        this.mQuery = query;
        // A null certificate list throws NullPointerException here.
        Objects.requireNonNull(certificates);
        this.mCertificates = certificates;
        this.mCertificatesArray = 0;
        // For authority "a", package "p" and query "q" the identifier is "a-p-q", which
        // FontLoader.buildKey extends with the style.
        this.mIdentifier = providerAuthority + "-" + providerPackage + "-" + query;
    }

    @Override
    public String toString() {
        switch (this.mVariant) {
            case 0: {
                List<List<byte[]>> certificates = (List<List<byte[]>>) this.mCertificates;
                // Each certificate is written Base64-encoded with flags 0, bracketed per inner
                // list. The mCertificatesArray value is appended after the closing brace.
                StringBuilder builder = new StringBuilder("FontRequest {mProviderAuthority: " + this.mProviderAuthority + ", mProviderPackage: " + this.mProviderPackage + ", mQuery: " + this.mQuery + ", mCertificates:");
                for (int i = 0; i < certificates.size(); i++) {
                    builder.append(" [");
                    List<byte[]> list = certificates.get(i);
                    for (int j = 0; j < list.size(); j++) {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString(list.get(j), 0));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }
                builder.append("}");
                builder.append("mCertificatesArray: " + this.mCertificatesArray);
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    public FontRequest(RequestTracker requestTracker, QueueNotifier queueNotifier, QueueHandler queueHandler) {
        this.mVariant = 1;
        this.mCertificatesArray = 1;
        this.mProviderAuthority = requestTracker;
        this.mQuery = queueNotifier;
        this.mProviderPackage = queueHandler;
        this.mIdentifier = new ArrayDeque();
        // The notifier's handler is replaced by a new QueueHandler built around this queue.
        queueNotifier.handler = new QueueHandler(this);
    }

    // Starts the next queued request whose key has not reached its limit
    public synchronized void processQueue() {
        // With the QUEUE_GATE flag on and settings disabled, every queued request is dropped and
        // nothing starts.
        AdFlag<Boolean> flag = AdFlags.QUEUE_GATE;
        if (AdConfig.instance.flags.get(flag).booleanValue() && !((SettingsStore) AdServices.instance.settingsSource.get()).getSettings().enabled) {
            ((ArrayDeque) this.mIdentifier).clear();
            return;
        }
        // A new task starts only while mCertificates holds no task.
        if (isPending()) {
            while (true) {
                if (((ArrayDeque) this.mIdentifier).isEmpty()) {
                    break;
                }
                QueuedRequest queuedRequest = (QueuedRequest) ((ArrayDeque) this.mIdentifier).pollFirst();
                if (queuedRequest != null) {
                    // A request with a null key is discarded, and the next one is polled.
                    if (queuedRequest.getKey() == null) {
                        continue;
                    }
                    boolean canStart = true;
                    RequestTracker requestTracker = (RequestTracker) this.mProviderAuthority;
                    RequestKey key = queuedRequest.getKey();
                    CountingRequestTracker countingTracker = (CountingRequestTracker) requestTracker;
                    // The count is read under the tracker's own lock. When a key's entry count has
                    // reached config.limit (for example 3 with a limit of 3), its request is
                    // dropped from the queue rather than put back.
                    synchronized (countingTracker) {
                        TrackedEntry entry = countingTracker.entries.get(key);
                        if (entry != null && entry.getCount() >= countingTracker.config.limit) {
                            canStart = false;
                        }
                    }
                    if (!canStart) {
                        continue;
                    }
                }
                // Storing the task makes isPending false, so later calls start nothing while
                // mCertificates holds it; at most one request starts per call.
                this.mCertificates = new RequestTask<>((RequestTracker) this.mProviderAuthority, (QueueHandler) this.mProviderPackage, queuedRequest);
                ((RequestTask) this.mCertificates).start(new DispatchWrapper(this, queuedRequest));
                return;
            }
        }
    }

    /**
     * True when no task is held. In the font form mCertificates holds the certificate list, so
     * this returns false there.
     */
    public synchronized boolean isPending() {
        return this.mCertificates == null;
    }
}
