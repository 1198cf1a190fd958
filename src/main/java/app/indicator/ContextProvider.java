/*
 * Supplies the Context held by a TaggedHolder. It reads holder.delegate again on every call, so it
 * returns whatever the holder holds at that moment.
 */
package app.indicator;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
    public final TaggedHolder holder;

    public ContextProvider(TaggedHolder holder) {
        this.holder = holder;
    }

    public final Context getContext() {
        // The holder's delegate must be a Context. Null raises the exception below, and any other
        // kind fails the cast.
        Context context = ((Context) holder.delegate);
        if (context != null) {
            return context;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        Context context = ((Context) holder.delegate);
        if (context != null) {
            return context;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
