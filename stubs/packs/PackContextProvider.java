// Stand-in for Play Core's internal asset-pack context provider.
package packs;

import android.content.Context;

import javax.inject.Provider;

public class PackContextProvider implements Provider<Context> {
    public final Context context;

    public PackContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Context get() {
        return context;
    }
}
