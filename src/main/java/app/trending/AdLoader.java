/*
 * Keeps six untyped fields whose meaning depends on which constructor ran, recorded in kind. Kinds
 * 0 to 4 hold a ConstraintLayout root in owner plus five child views, while the other kinds hold
 * collaborators for ad event JSON, one-time view handling, component building, chained futures or
 * candidate matching. Each method casts the fields to the types its own kind stored, so a method
 * used on an instance from another constructor can throw ClassCastException. Kind 10 methods such
 * as withParams, chain, catching and withTimeout return a new kind 10 instance around a
 * transformed future, and createFuture turns the last one into a d61. Kind 12 runs compute first,
 * which fills holder, and addCandidate later reads that map.
 */
package app.trending;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.h0_2;

import app.media.k_2;
import app.reporting.e0_2;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import me.relex.circleindicator.CircleIndicator2;

import org.json.JSONException;
import org.json.JSONObject;

import app.signals.a31;
import app.signals.b61;
import app.signals.ba0;
import app.signals.bd1;
import app.signals.ca0;
import app.signals.cj_2;
import app.signals.d61;
import app.signals.dc1;
import app.signals.f51;
import app.signals.fe1;
import app.signals.fo;
import app.signals.g61;
import app.signals.gc1;
import app.signals.gd1;
import app.signals.gk;
import app.signals.gz1;
import app.signals.h61;
import app.signals.hc1;
import app.signals.i21;
import app.signals.i41;
import app.signals.if0;
import app.signals.j21;
import app.signals.jx1;
import app.signals.k61;
import app.signals.ke1;
import app.signals.kj0;
import app.signals.kn0;
import app.signals.l21;
import app.signals.l40;
import app.signals.l70;
import app.signals.mj_2;
import app.signals.nk0;
import app.signals.ny1;
import app.signals.o21;
import app.signals.ob0;
import app.signals.oi0;
import app.signals.on;
import app.signals.oy1;
import app.signals.py1;
import app.signals.qw0;
import app.signals.qy1;
import app.signals.rj0;
import app.signals.ry1;
import app.signals.s50;
import app.signals.te1;
import app.signals.u21;
import app.signals.un;
import app.signals.v21;
import app.signals.va1;
import app.signals.w21;
import app.signals.w90;
import app.signals.wk0;
import app.signals.x1_2;
import app.signals.xe0;
import app.signals.xj;
import app.signals.xz1;
import app.signals.y30;
import app.signals.ye0;
import app.signals.yf0;
import app.signals.ze0;
import app.signals.zz1;

import v8.f0_2;

public final class AdLoader implements xe0 , t8.e_2 , w21 {

    // Selects which layout or component the shared fields belong to.
    public int kind;
    /**
     * Types and roles of these six fields differ per kind; check the constructor that set kind
     * before relying on any cast below.
     */
    public Object errors, holder, result, lock, label, owner;

    /**
     * Kind 11 builder: starts from empty collections, a() and c() then replace result and lock,
     * and g() reads every field.
     */
    public AdLoader() {
        this.kind = 11;
        this.errors = Collections.emptyList();
        this.holder = Collections.emptyMap();
        this.result = Collections.emptyList();
        this.lock = Collections.emptyList();
    }

    /**
     * Builds a call string of the form prefix("h5adsEvent",{...}); where the prefix is the string
     * flag un.V5 read through gk.d.c.a, and the JSON carries the owner, label, holder, errors,
     * result and lock fields of an event instance.
     */
    public static String buildEventJson(AdLoader adLoader) {
        on<String> flag = un.V5;
        String str = gk.d.c.a(flag);
        JSONObject params = new JSONObject();
        try {
            // putOpt skips null values, so unset fields are simply left out of the JSON; a field
            // holding another type throws ClassCastException, which the JSONException catch does
            // not handle.
            params.putOpt("objectId", (Long)adLoader.owner);
            params.put("eventCategory", (String)adLoader.label);
            params.putOpt("event", (String)adLoader.holder);
            params.putOpt("errorCode", (Integer)adLoader.errors);
            params.putOpt("rewardType", (String)adLoader.result);
            params.putOpt("rewardAmount", (Integer)adLoader.lock);
        } catch (JSONException e) {
            // On a JSONException the message goes to s.c_2.A, and the keys put before the failure
            // are still serialized below.
            s.c_2.A("Could not convert parameters to JSON.");
        }
        String json = params.toString();
        // The 16 is the length of the two literals, 14 for ("h5adsEvent", and 2 for );, so prefix
        // "f" with JSON {"event":"x"} gives the 30-character f("h5adsEvent",{"event":"x"});
        // without the builder growing.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 16 + String.valueOf(json).length());
        sb.append(str);
        sb.append("(\"h5adsEvent\",");
        sb.append(json);
        sb.append(");");
        return sb.toString();
    }

    /**
     * Kind 8: compareAndSet lets only the first call through, even across threads, so result.x()
     * and errors.Q0(view) run once per instance. Flipping lock here is also what enables d() and
     * f().
     */
    @Override
    public synchronized void b(View view) {
        if (!((AtomicBoolean) this.lock).compareAndSet(false, true)) {
            return;
        }
        ((ob0) this.result).x();
        ((kj0) this.errors).Q0(view);
    }

    /**
     * Kind 8: does nothing until b() has run; after that every call hands cj_2::q0 to owner.O0.
     */
    @Override
    public void d() {
        if (((AtomicBoolean) this.lock).get()) {
            ((if0) this.owner).O0(cj_2::q0);
        }
    }
    /**
     * Picks the first candidate whose key and position agree with source, using the key that
     * source's state holds at source.w(). Returns null when nothing matches.
     */
    public static x1_2 findMatchingRequest(gz1 source, dc1<x1_2> candidates, x1_2 fallback, xz1 processGroup) {
        zz1 state = source.B();
        int index = source.w();
        x1_2 noMatch = null;

        // An empty state (l() true) gives a null key, and candidate.a.equals(null) is false, so
        // every candidate is then rejected.
        Object key = state.l() ? null : state.i(index);
        // Only for a non-empty state with source.H() false: source.a() runs, then a null group
        // from state.g makes requireNonNull throw NullPointerException.
        if (!source.H() && !state.l()) {
            xz1 group = state.g(index, processGroup, false);
            source.a();
            UUID uuid = jx1.a;
            Objects.requireNonNull(group);
        }
        // Candidates are tried in list order; expectedE is always -1 here, so a non-positional
        // match needs candidate.e == -1.
        for (int i = 0; i < candidates.size(); i++) {
            x1_2 candidate = (x1_2) candidates.get(i);
            if (isMatch(candidate, key, source.H(), source.E(), source.c(), -1)) {
                return candidate;
            }
        }
        // fallback is consulted only when the list is empty; a non-empty list with no match
        // returns null even if fallback would match.
        if (candidates.isEmpty() && fallback != null) {
            return isMatch(fallback, key, source.H(), source.E(), source.c(), -1) ? fallback : noMatch;
        }
        return noMatch;
    }
    /**
     * Kind 9: builds a component from provider with the name in errors wrapped as j21, starts the
     * label stage for the request, then passes ke1.s of that stage and an l70 step holding this,
     * request, callback, provider and component to f_2.x on the executor in lock. The whole build
     * runs under this instance's monitor.
     */
    @Override
    public te1 e(fo request, v21 provider, Object extra) {
        synchronized (this) {
            xe0 builder = provider.l((u21) request.c);
            builder.c(new j21((String) this.errors));
            ye0 component = (ye0) builder.g();
            i41 settings = component.zza();
            mj_2 params = settings.d;
            String name = settings.f;
            xj options = settings.j;
            Executor executor = (Executor) this.lock;
            i21 callback = new i21<>(provider, request, params, name, executor, options, null);
            te1 session = ((l21) ((w21) this.label)).a(request, provider, component);
            te1 chained = com.google.android.gms.internal.ads.f_2.x(ke1.s(session), new l70(this, request, callback, provider, component), executor);
            return chained;
        }
    }

    /**
     * Kind 8: like d(), a no-op until b() has set lock, then it calls zza on label and on holder
     * in that order.
     */
    @Override
    public void f() {
        if (((AtomicBoolean) this.lock).get()) {
            ((yf0) this.label).zza();
            ((rj0) this.holder).zza();
        }
    }

    /**
     * Returns the component last stored by handle() or a(), read under the same monitor e() holds.
     */
    @Override
    public Object h() {
        synchronized (this) {
            return (ye0) this.result;
        }
    }

    /**
     * Every branch returns owner, so this works for kinds 0 to 4, where owner is the root
     * ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.owner;
            case 1:
                return (ConstraintLayout) this.owner;
            case 2:
                return (ConstraintLayout) this.owner;
            case 3:
                return (ConstraintLayout) this.owner;
            default:
                return (ConstraintLayout) this.owner;
        }
    }

    /**
     * Kind 11: passes label, holder and errors with their classes to k_2.s, then builds a w90 from
     * owner, the stored parts and fresh helper objects.
     */
    @Override
    public nk0 g() {
        k_2.s((oi0) label, oi0.class);
        k_2.s((ze0) holder, ze0.class);
        k_2.s((qw0) errors, qw0.class);
        return new w90((ba0)owner, new x4.b_2(2), new f0_2(2), new b4.b_2(3), new e0_2(1), (oi0)label, (ze0)holder, new p5.j_2(5), (qw0)errors, null, (a31)result, (j21)lock);
    }

    /**
     * Same as the six-argument kind 10 constructor with a null name, so createFuture later takes
     * the name from owner.
     */
    public AdLoader(h61 header, Object owner, te1 holder, List list, te1 result) {
        this(header, owner, null, holder, list, result);
    }

    /**
     * Runs params as a g61 step on the executor in header.a.
     */
    public final AdLoader withParams(b61 params) {
        h61 header = (h61) this.lock;
        return copyWith(new g61(params, 0), header.a);
    }

    public final AdLoader withCallback(fe1 callback) {
        return copyWith(callback, ((h61) this.lock).a);
    }

    /**
     * properties is built only when label holds a non-null Uri, and a null id in owner becomes an
     * empty string.
     */
    public qy1 buildItem() {
        Uri uri = (Uri) this.label;
        py1 properties = uri != null ? new py1(uri, (List) this.result, (List) this.lock) : null;
        String id = (String) this.owner;
        return new qy1(id == null ? "" : id, new ny1(), properties, new oy1(), ry1.r);
    }

    /**
     * Kind 10 steps never change this instance: the copy keeps header, owner, name, holder and
     * list and replaces result with f_2.x of the old result, callback and executor.
     */
    public final AdLoader copyWith(fe1 callback, Executor executor) {
        return new AdLoader((h61)this.lock, this.owner, (String)this.label, (te1)this.holder, (List)this.errors, com.google.android.gms.internal.ads.f_2.x((te1)this.result, callback, executor));
    }
    /**
     * next is wrapped as a kn0 step run on y30.f instead of the header executor.
     */
    public final <O2> AdLoader chain(te1<O2> next) {
        return copyWith(new kn0(next, 3), y30.f);
    }

    /**
     * Like copyWith but through f_2.v with cls and callback, on the header.a executor.
     */
    public final AdLoader catching(Class cls, fe1 callback) {
        h61 header = (h61) this.lock;
        return new AdLoader(header, this.owner, (String)this.label, (te1)this.holder, (List)this.errors, com.google.android.gms.internal.ads.f_2.v((te1)this.result, cls, callback, (Executor)header.a));
    }

    /**
     * Kind 9 callback for the l70 step: stores the response component in result so h() can return
     * it.
     */
    public final te1 handle(f51 response, fo request) {
        Object component = response.a;
        this.result = component;
        // When response.c is set, the component's h() value, if any, is handed to response.c.e.a
        // and f_2.c(response.c) is returned; the owner stage is then never called.
        if (response.c != null) {
            if (((ye0) component).h() != null) {
                response.c.e.a(((ye0)response.a).h());
            }
            return com.google.android.gms.internal.ads.f_2.c(response.c);
        }
        ((ye0)component).f().g = response.b;
        return ((o21) (w21) this.owner).a(request, null, (ye0)response.a);
    }

    /**
     * Like copyWith but through f_2.w with the given timeout and the executor in header.b.
     */
    public final AdLoader withTimeout(long timeout, TimeUnit timeUnit) {
        h61 header = (h61) this.lock;
        return new AdLoader(header, this.owner, (String)this.label, (te1)this.holder, (List)this.errors, com.google.android.gms.internal.ads.f_2.w((te1)this.result, timeout, timeUnit, header.b));
    }

    /**
     * Turns the chain into a d61 named after label, falling back to owner's h0_2.a, then registers
     * it with header.c and attaches u8.i_2 listeners on y30.f to holder and to the new future.
     */
    public final d61 createFuture() {
        Object source = this.owner;
        String name = (String) this.label;
        if (name == null) {
            Objects.requireNonNull((k61) this.lock);
            name = ((h0_2) source).a;
        }
        d61 future = new d61(source, name, (te1)this.result);
        ((h61) this.lock).c.F(future);
        ((te1)this.holder).a(new u8.i_2(this, future), y30.f);
        future.a(new u8.i_2(future, new wk0(this, future)), y30.f);
        return future;
    }

    /**
     * Kind 12: rebuilds holder as a map from each candidate to its state, either from the three
     * single candidates in result, lock and errors or from the list in label plus errors.
     */
    public final void compute(zz1 state) {
        gc1<x1_2, zz1> builder = new gc1<>(4);
        // With an empty list, repeats are skipped: if result and lock are both A and errors is B,
        // only A and B are added.
        if (((dc1) this.label).isEmpty()) {
            addCandidate(builder, (x1_2)this.result, state);
            if (!Objects.equals((x1_2)this.lock, (x1_2)this.result)) {
                addCandidate(builder, (x1_2)this.lock, state);
            }
            if (!Objects.equals((x1_2)this.errors, (x1_2)this.result) && !Objects.equals((x1_2)this.errors, (x1_2)this.lock)) {
                addCandidate(builder, (x1_2)this.errors, state);
            }
        } else {
            for (int i = 0; i < ((dc1) this.label).size(); i++) {
                addCandidate(builder, (x1_2)((dc1) this.label).get(i), state);
            }
            if (!((dc1) this.label).contains((x1_2)this.errors)) {
                addCandidate(builder, (x1_2)this.errors, state);
            }
        }
        // holder is replaced only after all additions, so addCandidate reads the map left by the
        // previous compute.
        this.holder = builder.b();
    }

    /**
     * A candidate whose key state.h finds (not -1) is paired with the new state; otherwise its
     * pairing from the previous holder map is reused if one exists, and a null candidate or one
     * with no earlier entry is left out.
     */
    public final void addCandidate(gc1<x1_2, zz1> builder, x1_2 candidate, zz1 state) {
        if (candidate == null) {
            return;
        }
        if (state.h(candidate.a) != -1) {
            builder.a(candidate, state);
            return;
        }
        zz1 previous = (zz1) ((hc1) this.holder).get(candidate);
        if (previous != null) {
            builder.a(candidate, previous);
        }
    }

    /**
     * Positional match needs b and c to equal the expected values; otherwise b must be -1 and e
     * must equal expectedE. For example with byPosition true, expectedB 2 and expectedC 0, only a
     * candidate with b 2 and c 0 and the same key passes.
     */
    public static boolean isMatch(x1_2 candidate, Object key, boolean byPosition, int expectedB, int expectedC, int expectedE) {
        if (!candidate.a.equals(key)) {
            return false;
        }
        if (byPosition) {
            return candidate.b == expectedB && candidate.c == expectedC;
        }
        return candidate.b == -1 && candidate.e == expectedE;
    }

    /**
     * Builder setter for g(); returning this lets calls be chained.
     */
    @Override
    public xe0 a(a31 value) {
        this.result = value;
        return this;
    }

    /**
     * Builder setter that stores the j21 read by g().
     */
    @Override
    public xe0 c(j21 value) {
        this.lock = value;
        return this;
    }


    /**
     * Kind 7 keeps only the string in label.
     */
    public AdLoader(String str) {
        this.kind = 7;
        this.label = str;
    }

    /**
     * Kind 5 simply stores six collaborators; no method here reads them by this kind.
     */
    public AdLoader(s50 holder, l40 owner, ca0 errors, m8.f_2 label, a0.d_2 result, j4.a_2 lock) {
        this.kind = 5;
        this.holder = holder;
        this.owner = owner;
        this.errors = errors;
        this.label = label;
        this.result = result;
        this.lock = lock;
    }

    /**
     * Kind 10: lock is the h61 header whose a and b executors the chain steps use, and result is
     * the future each step extends.
     */
    public AdLoader(h61 header, Object owner, String str, te1 holder, List list, te1 result) {
        this.kind = 10;
        this.lock = header;
        this.owner = owner;
        this.label = str;
        this.holder = holder;
        this.errors = list;
        this.result = result;
    }

    /**
     * Kind 6 keeps only a ba0 in owner; the other fields stay null.
     */
    public AdLoader(ba0 owner) {
        this.kind = 6;
        this.owner = owner;
    }

    /**
     * Kind 8: lock starts false so the first b() call is the one that runs.
     */
    public AdLoader(if0 owner, yf0 label, rj0 holder, kj0 errors, ob0 result) {
        this.kind = 8;
        this.lock = new AtomicBoolean(false);
        this.owner = owner;
        this.label = label;
        this.holder = holder;
        this.errors = errors;
        this.result = result;
    }

    /**
     * Kind 9: the two w21 stages feed e() and handle(), errors holds the component name and lock
     * the executor e() uses.
     */
    public AdLoader(w21 owner, w21 label, l0.e_2 holder, String str, Executor executor) {
        this.kind = 9;
        this.owner = owner;
        this.label = label;
        this.holder = holder;
        this.errors = str;
        this.lock = executor;
    }

    /**
     * Kind 12 starts with bd1.e in label and gd1.g in holder as the initial list and map compute
     * reads.
     */
    public AdLoader(xz1 owner) {
        this.kind = 12;
        this.owner = owner;
        va1<Object> listIterator = dc1.b;
        this.label = bd1.e;
        this.holder = gd1.g;
    }

    /**
     * Kinds 0 to 4 bind a layout; owner always holds the root and the other fields hold child
     * views in varying orders.
     */
    public AdLoader(ConstraintLayout constraintLayout, Button button, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3) {
        this.kind = 0;
        this.owner = constraintLayout;
        this.label = button;
        this.holder = progressBar;
        this.errors = textView;
        this.result = textView2;
        this.lock = textView3;
    }

    /**
     * Kind 2 stores a DownloadQueue binding in label and the title text in errors.
     */
    public AdLoader(ConstraintLayout constraintLayout, DownloadQueue playAudio, TemplateView native_ads, RecyclerView flexRecyclerViewTrending, RecyclerView recyclerView, TextView textTrendingTitle) {
        this.kind = 2;
        this.owner = constraintLayout;
        this.label = playAudio;
        this.holder = native_ads;
        this.result = flexRecyclerViewTrending;
        this.lock = recyclerView;
        this.errors = textTrendingTitle;
    }

    public AdLoader(ConstraintLayout constraintLayout, ImageButton actionPlayAudio, LinearLayout buttonOptionsMenu, RecyclerView flexRecyclerView, RelativeLayout bottomActionLayout, Toolbar topToolbar) {
        this.kind = 1;
        this.owner = constraintLayout;
        this.label = actionPlayAudio;
        this.holder = buttonOptionsMenu;
        this.errors = flexRecyclerView;
        this.result = bottomActionLayout;
        this.lock = topToolbar;
    }

    public AdLoader(ConstraintLayout constraintLayout, ImageView random, TextView itemTitle, CircleIndicator2 dotsIndicator, RecyclerView flexRecyclerViewRandom, ImageView refreshRandom) {
        this.kind = 3;
        this.owner = constraintLayout;
        this.label = random;
        this.errors = itemTitle;
        this.holder = dotsIndicator;
        this.result = flexRecyclerViewRandom;
        this.lock = refreshRandom;
    }

    public AdLoader(ConstraintLayout constraintLayout, Space bottomPaddingView, ImageView adLogoImg, RelativeLayout adPopupLayout, TextView dialogText, TextView popupTitle) {
        this.kind = 4;
        this.owner = constraintLayout;
        this.label = bottomPaddingView;
        this.holder = adLogoImg;
        this.lock = adPopupLayout;
        this.errors = dialogText;
        this.result = popupTitle;
    }
}
