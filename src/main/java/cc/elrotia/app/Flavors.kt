package cc.elrotia.app

import androidx.core.content.edit
import app.repository.PreferencesStore

/**
 * Build-flavour choices the app stores in its preferences.
 */
object Flavors {
    enum class Theme {
        CUBA,
    }
}

/** The theme last chosen; CUBA when none was stored. */
fun PreferencesStore.getSelectedTheme(): Flavors.Theme =
    Flavors.Theme.valueOf(preferences.getString("SELECTED_THEME", null) ?: Flavors.Theme.CUBA.name)

/** Stores the theme, with whether it was set by the user. */
fun PreferencesStore.setSelectedTheme(theme: Flavors.Theme, userSet: Boolean) {
    preferences.edit {
        putString("SELECTED_THEME", theme.name)
        putBoolean("SELECTED_THEME_BY_USER", userSet)
    }
}
