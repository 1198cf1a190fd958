package cc.elrotia.app.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.download.YtdlpInitializer
import app.launch.LaunchActivityInjector
import app.repository.PreferencesStore
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import javax.inject.Inject

/**
 * Opened by MainActivity on every create: it is injected, starts the yt-dlp engine's install
 * while none has finished (a fresh install, or one that failed), then closes at once with RESULT_OK.
 */
@AndroidEntryPoint
class SplashActivity : AppCompatActivity() {
    @Inject
    lateinit var sharedPreferencesRepository: PreferencesStore

    override fun onCreate(savedInstanceState: Bundle?) {
        (ActivityComponentManager(this).generatedComponent() as LaunchActivityInjector).injectSplashActivity(this)
        super.onCreate(savedInstanceState)
        if (!sharedPreferencesRepository.preferences.getBoolean("IS_INITIALIZED", false)) {
            YtdlpInitializer.enqueueInitWork(this)
        }
        setResult(RESULT_OK)
        finish()
    }
}
