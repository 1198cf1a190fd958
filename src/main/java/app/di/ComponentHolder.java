package app.di;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds a Hilt component. Hilt's managers reach it through generatedComponent().
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
    Object component();

    @Override
    default Object generatedComponent() {
        return component();
    }
}
