/*
 * One class serves several callback interfaces: each constructor stores a kind number and a pair
 * of collaborators in first and second, and the method called casts that pair back. The kind-2
 * pair feeds apply, which reads a context's events and merges their metadata. The kind-6 pair
 * feeds notifyResult, the kind-1 pair feeds S, and kinds 3, 4 and 5 pick a branch of c. Each
 * method assumes its own constructor's pair, so calling it on another kind fails a cast.
 */
package app.base;

// The library kinds of the merged callback class (datatransport, ExoPlayer analytics, Tasks),
// left out of the build; the app's kind is TaskCallback.java.

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import cc.elrotia.app.MainActivity;
import cc.elrotia.app.MainViewModel;
import cc.elrotia.audiodownloader.R;

import app.download.AppUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import timber.log.Timber;

public final class TaskCallback implements ActivityResultCallback, v6.a_2.a_3, u6.o_2.b_2, m8.k_2.a_2 {
    /**
     * Only c switches on this; apply, notifyResult and S ignore it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public Object apply(Object fromWho) {
        u6.o_2 store = (u6.o_2)first;
        n6.p_2 transportContext = (n6.p_2)second;
        SQLiteDatabase db = (SQLiteDatabase)fromWho;

        k6.a_2 encoding = u6.o_2.f;

        Objects.requireNonNull(store);
        List<u6.i_2> arrayList = new ArrayList();
        Long contextId = store.o(db, transportContext);

        // A null context id skips the events query, so the list stays empty.
        if (contextId != null) {
            String[] arrays = {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"};
            String contextIdText = contextId.toString();

            // The events cursor goes to u6.o_2.I with an s6.a_2 holding arrayList, which is how
            // the list gets its events; the row count is capped by the limit string from
            // store.d.c().
            u6.o_2.I(
                db.query("events",
                    arrays, "context_id = ?", new String[] { contextIdText },
                        null, null, null, String.valueOf(store.d.c())), new s6.a_2(store, arrayList, transportContext));
        }

        Map map = new HashMap();
        // Builds one comma-separated IN list of the collected ids; ids 4, 7 and 9 give event_id IN
        // (4,7,9).
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); ++i) {
            builder.append(arrayList.get(i).b());
            if (i < arrayList.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');

        // A single query fetches the metadata of every listed event, and MetadataCursorReader
        // fills map with a set of entries per event id.
        u6.o_2.I((db.query("event_metadata",
            new String[] { "event_id", "name", "value" },
                builder.toString(), null, null, null, null)), new MetadataCursorReader(map));

        // A ListIterator lets each event that has metadata be replaced in place, keeping the list
        // order; events without metadata stay as read.
        ListIterator<u6.i_2> iterator = (ListIterator<u6.i_2>)arrayList.listIterator();
        while (iterator.hasNext()) {
            u6.i_2 event = iterator.next();
            if (!map.containsKey(event.b())) {
                continue;
            }

            // Adds every metadata pair (a, b) to a builder from event.a().j(), then rebuilds the
            // event with its same b() and c().
            n6.l_2.a_2 builder2 = event.a().j();
            Iterator<u6.o_2.c_2> iterator2 = ((Set<u6.o_2.c_2>)map.get(event.b())).iterator();
            while (iterator2.hasNext()) {
                u6.o_2.c_2 metadata = iterator2.next();
                builder2.a(metadata.a, metadata.b);
            }

            iterator.set((u6.i_2) new u6.b_2(event.b(), event.c(), builder2.b()));
        }
        return arrayList;
    }

    /**
     * A non-null exception goes to taskSource.a and ends the call; otherwise the result stored at
     * construction goes to taskSource.b.
     */
    public void notifyResult(Exception exc) {
        ba.h_2 taskSource = ((ba.h_2)first);
        ic.a0_2 result = ((ic.a0_2)second);

        lc.a_2 executor = oc.a_2.b;
        if (exc != null) {
            taskSource.a(exc);
            return;
        }

        taskSource.b(result);
    }

    @Override
    public void c(Object fromWho) {
        // Kind 5, and any kind other than 3 or 4, takes the default branch.
        switch (kind) {
            default: {
                z6.q_2.a_2 eventSource = ((z6.q_2.a_2)this.first);
                b7.d_2 counters = ((b7.d_2)this.second);

                z6.q_2 listener = ((z6.q_2)fromWho);
                listener.b();
                listener.f();
                return;
            }
            case 3: {
                z6.q_2.a_2 eventSource = ((z6.q_2.a_2)this.first);
                n8.l_2 size = ((n8.l_2)this.second);

                z6.q_2 listener = ((z6.q_2)fromWho);
                listener.n0();
                int width = size.a;
                listener.r();
                return;
            }
            case 4: {
                z6.q_2.a_2 eventSource = ((z6.q_2.a_2)this.first);
                com.google.android.exoplayer2.q_2 value = ((com.google.android.exoplayer2.q_2)this.second);

                z6.q_2 listener = ((z6.q_2)fromWho);
                listener.o0();
                return;
            }
        }
    }

    /**
     * The constructors differ only in parameter types; the kind each one sets is fixed, and kinds
     * 1 and 2 both take an n6.p_2 second.
     */
    public TaskCallback(t6.i_2 first, n6.p_2 second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }

    public TaskCallback(u6.o_2 first, n6.p_2 second) {
        this.kind = 2;
        this.first = first;
        this.second = second;
    }

    public TaskCallback(z6.q_2.a_2 first, b7.d_2 second) {
        this.kind = 5;
        this.first = first;
        this.second = second;
    }

    public TaskCallback(z6.q_2.a_2 first, com.google.android.exoplayer2.q_2 second) {
        this.kind = 4;
        this.first = first;
        this.second = second;
    }

    public TaskCallback(z6.q_2.a_2 first, n8.l_2 second) {
        this.kind = 3;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object S() {
        t6.i_2 uploader = (t6.i_2)this.first;
        n6.p_2 transportContext = (n6.p_2)this.second;

        return uploader.c.k(transportContext);
    }

    public TaskCallback(ba.h_2 taskSource, ic.a0_2 result) {
        this.kind = 6;
        this.first = (taskSource);
        this.second = (result);
    }
}
