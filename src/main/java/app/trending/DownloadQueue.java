/*
 * Either binds a layout's views (kinds 0 to 3) or, in kinds 4 and 5, acts as a component factory
 * or a request queue using the same eleven fields under different types. In kind 5, add2 numbers
 * each request, records it, tells every listener and puts it in the pending queue;
 * startDispatchers stops any running threads and starts one yr1 worker on pending and cache and
 * four ds1 dispatchers on cache. Kind 4 wires providers from a ba0 component, each one built from
 * fields assigned before it. bind builds the kind 3 binding from a Toolbar root.
 */
package app.trending;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import cc.elrotia.audiodownloader.R;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.signals.as1;
import app.signals.ba0;
import app.signals.cs1;
import app.signals.dl0;
import app.signals.ds1;
import app.signals.fs1;
import app.signals.gr1;
import app.signals.gs1;
import app.signals.hp0;
import app.signals.ir1;
import app.signals.j41;
import app.signals.k51;
import app.signals.lo0;
import app.signals.n80;
import app.signals.oj0;
import app.signals.pr1;
import app.signals.t30;
import app.signals.w41;
import app.signals.x21;
import app.signals.xr1;
import app.signals.y21;
import app.signals.yr1;

public final class DownloadQueue {

    // Selects which layout or component the shared fields belong to.
    public final int kind;

    /**
     * Kind 5: AtomicInteger counter for request numbers; kind 4: the ba0 component; view kinds:
     * the root view.
     */
    public final Object sequence;

    /**
     * Kind 5: set of every added request, locked on itself; kind 4 points it at this instance.
     */
    public final Object requests;

    /**
     * Kind 5: queue add2 fills and the yr1 worker reads; kind 4: an ir1 built from the Context.
     */
    public final Object pending;

    /**
     * Kind 5: queue the four ds1 dispatchers read, also given to the worker; kind 4: an ir1 built
     * from the string.
     */
    public final Object cache;

    public final Object finished;

    /**
     * Not final because startDispatchers replaces it; in kind 5 it is null until the first start.
     */
    public Object workers;

    public final Object delivery;

    public final Object cacheQueue;

    /**
     * Kind 5: list of gs1 listeners notified by notifyFinished while holding the list's monitor.
     */
    public final Object listeners;

    /**
     * Kind 5: an as1 on a main-looper Handler, passed to the worker and every dispatcher.
     */
    public final Object network;
    /**
     * Kind 5: four dispatcher slots that startDispatchers stops and refills.
     */
    public final Object dispatchers;
    /**
     * Kind 4: assignment order matters, since each provider below reads fields set earlier
     * (dispatchers needs delivery and cacheQueue, workers needs dispatchers, listeners needs
     * finished, network needs listeners), and a reordering would hand them nulls.
     */
    public DownloadQueue(ba0 component, Context context, String str) {
        this.kind = 4;
        this.requests = this;
        this.sequence = component;
        // A null Context or string fails here with "instance cannot be null" before any provider
        // is built.
        Objects.requireNonNull(context, "instance cannot be null");
        this.pending = new ir1(context);
        Objects.requireNonNull(str, "instance cannot be null");
        this.cache = new ir1(str);
        pr1<w41> t0Provider = component.t0;
        pr1<k51> u0Provider = component.u0;
        Object pendingForDelivery = this.pending;
        this.delivery = new y21((pr1) pendingForDelivery, t0Provider, u0Provider);
        oj0 cacheQueueFactory = new oj0(t0Provider, 29);
        Object sentinel = gr1.c;
        // A factory that already is a gr1 is kept, any other is wrapped in one gr1; the same
        // pattern repeats for each shared provider below.
        this.cacheQueue = (Object) cacheQueueFactory instanceof gr1 ? cacheQueueFactory : new gr1(cacheQueueFactory);
        pr1<Executor> executorProvider = component.q;
        pr1<n80> oProvider = component.O;
        Object pendingForDispatchers = this.pending;
        Object deliveryForDispatchers = this.delivery;
        hp0 sharedInstance = j41.a;
        // The trailing 5, 6 and 7 select different lo0 variants built from the same classes.
        lo0 dispatchersFactory = new lo0((pr1) pendingForDispatchers, executorProvider, oProvider, (pr1) deliveryForDispatchers, (pr1) this.cacheQueue, sharedInstance, 5);
        this.dispatchers = (Object) dispatchersFactory instanceof gr1 ? dispatchersFactory : new gr1(dispatchersFactory);
        pr1<n80> oProviderForWorkers = component.O;
        Object cacheForWorkers = this.cache;
        Object dispatchersForWorkers = this.dispatchers;
        Object pendingForWorkers = this.pending;
        Object cacheQueueForWorkers = this.cacheQueue;
        pr1<t30> jProvider = component.j;
        lo0 workersFactory = new lo0(oProviderForWorkers, (pr1) pendingForWorkers, (pr1) cacheForWorkers, (pr1) dispatchersForWorkers, (pr1) cacheQueueForWorkers, jProvider, 6);
        this.workers = (Object) workersFactory instanceof gr1 ? workersFactory : new gr1(workersFactory);
        pr1<w41> t0ProviderForFinished = component.t0;
        pr1<k51> u0ProviderForFinished = component.u0;
        Object pendingForFinished = this.pending;
        this.finished = new x21((pr1) pendingForFinished, t0ProviderForFinished, u0ProviderForFinished);
        pr1<Executor> executorProviderForListeners = component.q;
        pr1<n80> oProviderForListeners = component.O;
        Object pendingForListeners = this.pending;
        Object finishedForListeners = this.finished;
        Object cacheQueueForListeners = this.cacheQueue;
        lo0 listenersFactory = new lo0((pr1) pendingForListeners, executorProviderForListeners, oProviderForListeners, (pr1) finishedForListeners, (pr1) cacheQueueForListeners, sharedInstance, 7);
        this.listeners = (Object) listenersFactory instanceof gr1 ? listenersFactory : new gr1(listenersFactory);
        pr1<n80> oProviderForNetwork = component.O;
        Object pendingForNetwork = this.pending;
        Object cacheForNetwork = this.cache;
        Object listenersForNetwork = this.listeners;
        Object cacheQueueForNetwork = this.cacheQueue;
        dl0 networkFactory = new dl0(oProviderForNetwork, (pr1) pendingForNetwork, (pr1) cacheForNetwork, (pr1) listenersForNetwork, (pr1) cacheQueueForNetwork, 13);
        this.network = (Object) networkFactory instanceof gr1 ? networkFactory : new gr1(networkFactory);
    }

    /**
     * Looks up nine child views of rootView in a fixed order; the first missing one stops the
     * search with its ID still in i.
     */
    public static DownloadQueue bind(View rootView) {
        int i = R.id.layout_button_add;
        ImageButton image = (ImageButton) ViewBindings.findChildViewById(rootView, i);
        if (image != null) {
            i = R.id.layout_button_back;
            ImageButton imageBack = (ImageButton) ViewBindings.findChildViewById(rootView, i);
            if (imageBack != null) {
                i = R.id.layout_button_download;
                ImageButton imageDown = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                if (imageDown != null) {
                    i = R.id.layout_button_home;
                    ImageButton imageHome = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                    if (imageHome != null) {
                        i = R.id.layout_edit_url;
                        EditText editUrl = (EditText) ViewBindings.findChildViewById(rootView, i);
                        if (editUrl != null) {
                            i = R.id.layout_padding_end;
                            View paddingEnd = ViewBindings.findChildViewById(rootView, i);
                            if (paddingEnd != null) {
                                i = R.id.layout_padding_start;
                                View paddingStart = ViewBindings.findChildViewById(rootView, i);
                                if (paddingStart != null) {
                                    i = R.id.layout_view_action;
                                    View viewAction = ViewBindings.findChildViewById(rootView, i);
                                    if (viewAction != null) {
                                        i = R.id.progress_some_downloading;
                                        LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                        if (lottie != null) {
                                            // The root itself is the Toolbar and is passed twice,
                                            // filling both sequence and network.
                                            Toolbar page = (Toolbar) rootView;
                                            return new DownloadQueue(page, image, imageBack, imageDown, imageHome, editUrl, paddingEnd, paddingStart, viewAction, lottie, page);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For a missing layout_edit_url the message ends with that ID's full resource name, as
        // returned by getResourceName.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root view kept in sequence: a Toolbar for kind 3 and a ConstraintLayout for
     * kinds 0 to 2.
     */
    public View getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.sequence;
            case 1:
                return (ConstraintLayout) this.sequence;
            case 3:
                return (Toolbar) this.sequence;
            default:
                return (ConstraintLayout) this.sequence;
        }
    }
    /**
     * Kind 5: stops old threads before starting new ones so the queues never have two sets of
     * consumers; stopping sets d and interrupts each thread, and null slots on the first call are
     * skipped.
     */
    public void startDispatchers() {
        yr1 worker = (yr1) this.workers;
        if (worker != null) {
            worker.d = true;
            worker.interrupt();
        }
        ds1[] dispatcherArray = (ds1[]) this.dispatchers;
        int i = 0;
        for (int i2 = 0; i2 < 4; i2++) {
            ds1 dispatcher = dispatcherArray[i2];
            if (dispatcher != null) {
                dispatcher.d = true;
                dispatcher.interrupt();
            }
        }
        Object pendingQueue = this.pending;
        Object cacheQueueRef = this.cache;
        xr1 deliveryRef = (xr1) this.delivery;
        // The worker reads pending and cache while the dispatchers read only cache, and all share
        // the same delivery and the main-thread as1.
        yr1 newWorker = new yr1((PriorityBlockingQueue) pendingQueue, (PriorityBlockingQueue) cacheQueueRef, deliveryRef, (as1) this.network);
        this.workers = newWorker;
        newWorker.start();
        // Exactly four dispatchers are created, matching the ds1[4] array made in the kind 5
        // constructor.
        while (i < 4) {
            ds1 newDispatcher = new ds1((PriorityBlockingQueue) this.cache, (cs1) this.cacheQueue, deliveryRef, (as1) this.network);
            ((ds1[]) this.dispatchers)[i] = newDispatcher;
            newDispatcher.start();
            i++;
        }
    }

    /**
     * Kind 5: the request remembers this queue, joins the set, receives the next number (the first
     * request gets 1), is marked with "add-to-queue", listeners are told, and only then is it put
     * in pending, so a worker cannot take it before it is numbered.
     */
    public final <T> fs1<T> add2(fs1<T> request) {
        request.h = this;
        Set requestSet = (Set) this.requests;
        synchronized (requestSet) {
            requestSet.add(request);
        }
        request.g = ((AtomicInteger) this.sequence).incrementAndGet();
        request.a("add-to-queue");
        notifyFinished(request, 0);
        ((PriorityBlockingQueue) this.pending).add(request);
        return request;
    }

    /**
     * Calls zza on every listener while holding the list's monitor, so adding a listener
     * concurrently waits until the loop ends.
     */
    public final void notifyFinished(fs1<?> request, int event) {
        synchronized ((List) this.listeners) {
            Iterator<gs1> it = ((List<gs1>) this.listeners).iterator();
            while (it.hasNext()) {
                it.next().zza();
            }
        }
    }
    /**
     * Kind 5: starts with empty queues and collections, no worker and four empty dispatcher slots;
     * call startDispatchers before requests are processed.
     */
    public DownloadQueue(xr1 delivery, cs1 cacheQueue, int i) {
        this.kind = 5;
        as1 mainThread = new as1(new Handler(Looper.getMainLooper()));
        this.sequence = new AtomicInteger();
        this.requests = new HashSet();
        this.pending = new PriorityBlockingQueue();
        this.cache = new PriorityBlockingQueue();
        this.finished = new ArrayList();
        this.listeners = new ArrayList();
        this.delivery = delivery;
        this.cacheQueue = cacheQueue;
        this.dispatchers = new ds1[4];
        this.network = mainThread;
    }

    /**
     * Kind 1 binding: fields hold the arguments by position, not by their names, e.g. network
     * holds the LinearLayout.
     */
    public DownloadQueue(ConstraintLayout constraintLayout, TextView item, TextView textView, ImageView card, ConstraintLayout info, LinearLayout constraintLayout2, TextView linearLayout, TextView rootView, TextView constraintLayout3, TextView textView2, View linearLayout2) {
        this.kind = 1;
        this.sequence = constraintLayout;
        this.pending = item;
        this.cache = textView;
        this.listeners = card;
        this.requests = info;
        this.network = constraintLayout2;
        this.delivery = linearLayout;
        this.cacheQueue = rootView;
        this.dispatchers = constraintLayout3;
        this.finished = textView2;
        this.workers = linearLayout2;
    }

    /**
     * Kind 3 binding built by bind; network and sequence both get the root Toolbar.
     */
    public DownloadQueue(Toolbar toolbar, ImageButton downFile, ImageButton recVideo, ImageButton item, ImageButton folder, EditText item2, View imageDown, View constraintLayout, View linearLayout, LottieAnimationView linearLayout2, Toolbar rootView) {
        this.kind = 3;
        this.sequence = toolbar;
        this.dispatchers = downFile;
        this.requests = recVideo;
        this.pending = item;
        this.cache = folder;
        this.finished = item2;
        this.workers = imageDown;
        this.delivery = constraintLayout;
        this.cacheQueue = linearLayout;
        this.listeners = linearLayout2;
        this.network = rootView;
    }

    /**
     * Kind 2 binding, read through the getters below.
     */
    public DownloadQueue(ConstraintLayout root, ConstraintLayout details, ConstraintLayout dynamicContainer, ConstraintLayout trending, SwitchCompat categories, SwitchCompat tabs, TextView item, TextView tabLayout, TextView viewPager, TextView textView, Toolbar view) {
        this.kind = 2;
        this.sequence = root;
        this.requests = details;
        this.dispatchers = dynamicContainer;
        this.workers = trending;
        this.finished = categories;
        this.listeners = tabs;
        this.pending = item;
        this.cache = tabLayout;
        this.delivery = viewPager;
        this.cacheQueue = textView;
        this.network = view;
    }

    /**
     * Kind 0 binding: sequence holds the root, requests the second ConstraintLayout and network
     * the LinearLayout.
     */
    public DownloadQueue(ConstraintLayout rootView, TextView music, ImageButton videoForQueue, TextView item, View img, EditText type, ImageView randomImg, LinearLayout musicVideo, ConstraintLayout dynamicBack, TextView mainHead, TextView nestedScrollView) {
        this.kind = 0;
        this.sequence = rootView;
        this.pending = music;
        this.dispatchers = videoForQueue;
        this.cache = item;
        this.workers = img;
        this.finished = type;
        this.listeners = randomImg;
        this.network = musicVideo;
        this.requests = dynamicBack;
        this.delivery = mainHead;
        this.cacheQueue = nestedScrollView;
    }

    // The views of fragment_settings (kind 2) under their layout names.
    public ConstraintLayout getLayoutAlarmPush() { return (ConstraintLayout) requests; }
    public ConstraintLayout getLayoutDownloadPath() { return (ConstraintLayout) dispatchers; }
    public ConstraintLayout getLayoutSound() { return (ConstraintLayout) workers; }
    public SwitchCompat getSwitchAlarmPush() { return (SwitchCompat) finished; }
    public SwitchCompat getSwitchDownloadAlert() { return (SwitchCompat) listeners; }
    public TextView getTextDownloadPath() { return (TextView) delivery; }
    /**
     * The Toolbar is the last constructor argument, stored in network.
     */
    public Toolbar getToolbar() { return (Toolbar) network; }
}
