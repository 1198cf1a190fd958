package app.base;

/**
 * The Fragment component builder that AppComponent2 hands to Hilt's managers.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
