package app.base;

/**
 * The Service component builder that AppComponent2 hands to Hilt's managers.
 */
public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
}
