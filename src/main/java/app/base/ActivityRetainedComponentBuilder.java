package app.base;

/**
 * The ActivityRetained component builder that AppComponent2 hands to Hilt's managers.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
