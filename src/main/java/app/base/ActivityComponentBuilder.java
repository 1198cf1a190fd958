package app.base;

/**
 * The Activity component builder that AppComponent2 hands to Hilt's managers.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
