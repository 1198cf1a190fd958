/*
 * Holds the preference store the settings screen reads switch states from.
 */
package cc.elrotia.app.ui.me

import androidx.lifecycle.ViewModel

import app.repository.PreferencesStore

class SettingsViewModel(
    val repoSharedPref: PreferencesStore
) : ViewModel()
