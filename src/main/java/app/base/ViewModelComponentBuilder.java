package app.base;

/**
 * The ViewModel component builder that AppComponent2 hands to Hilt's managers.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
}
