// Stand-in for a Play Core app-update dependency provider (SDK internal): supplies the update manager; the store service is not rebuilt, so it is a plain one.
package indicator;

import app.indicator.UpdateManager;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider<UpdateManager> {
    public RepositoryProvider(Provider<?> managerProvider, Provider<?> settingsProvider, Provider<?> contextProvider, int switchId) {
    }

    @Override
    public UpdateManager get() {
        return new UpdateManager() {
        };
    }
}
