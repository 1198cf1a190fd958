// Stand-in for a Play Core app-update dependency provider (SDK internal): supplies the app's update settings store.
package indicator;

import android.content.Context;

import javax.inject.Provider;

public final class SettingsProvider implements Provider<Object> {
    private final Provider<?> contextProvider;

    public SettingsProvider(Provider<?> contextProvider, int switchId) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) contextProvider.get();
        return context.getSharedPreferences("playcore_app_update", Context.MODE_PRIVATE);
    }
}
