package cc.elrotia.app.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.launch.LaunchActivityInjector
import app.repository.PreferencesStore
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import javax.inject.Inject

/**
 * Opened by MainActivity on every create: it is injected, then closes at once with RESULT_OK.
 */
@AndroidEntryPoint
class SplashActivity : AppCompatActivity() {
    @Inject
    lateinit var sharedPreferencesRepository: PreferencesStore

    override fun onCreate(savedInstanceState: Bundle?) {
        (ActivityComponentManager(this).generatedComponent() as LaunchActivityInjector).injectSplashActivity(this)
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK)
        finish()
    }
}
