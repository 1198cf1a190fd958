/*
 * Wires the application's object graph: a singleton component plus nested service,
 * retained-activity, ViewModel, activity and fragment components, each made through its own
 * builder. Shared objects are built on demand by one SwitchingProvider per level, which picks a
 * recipe by integer id. These include the Room databases, SharedPreferences, DownloadManager, HTTP
 * clients, Retrofit APIs, music sources and the service connection. Most are wrapped in
 * DoubleCheck so each is created once and reused. Child components keep a reference to the
 * singleton component and read shared objects from its provider fields, while repositories and
 * ViewModels are built anew on each request. Nothing is constructed until some provider's get() is
 * first called from an inject method, the worker map or the ViewModel map.
 */
package app.base

import android.app.Activity
import android.app.DownloadManager
import android.app.Service
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.room.Room
import app.api.CacheInterceptor
import app.api.FeedbackService
import app.api.HomePageApi
import app.api.MusicApi
import app.api.SuggestQueryApi
import app.config.DI_AppModule_ProvideApplicationFactory
import app.config.DI_AppModule_ProvideContextFactory
import app.config.NetworkModule
import app.dao.DownloadRecordDao
import app.dao.LibraryDao
import app.dao.Migrations
import app.download.glue.DownloadedFileMoreOptionsSheet
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import db.sqlite.CrossProcessLock
import dagger.hilt.android.internal.modules.ApplicationContextModule
import app.music.home.MusicSourceRepository
import app.playback.DeviceMusicSource
import app.playback.DownloadMusicSource
import app.playback.MusicServiceConnection
import app.playback.PlaylistMusicSource
import app.repository.DatabaseHolder
import app.repository.DownloadRecordRepository
import app.repository.DownloadRepository
import app.repository.FeedbackManager
import app.repository.FirebaseRemoteConfigRepository
import app.repository.PlaylistRepository
import app.repository.PreferencesStore
import app.repository.SearchHistoryRepository
import app.repository.SearchSuggestRepository
import app.repository.VideoInfoRepository
import dagger.hilt.android.ActivityRetainedLifecycle
import schedule.ScheduleNotificationRepository
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.SavedStateHandle
import app.playback.DeviceMediaRepository
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import kotlinx.coroutines.CoroutineScope
import ytdl.Downloader
import cc.elrotia.app.App
import cc.elrotia.app.MainActivity
import cc.elrotia.app.MainSharedViewModel
import cc.elrotia.app.MainViewModel
import cc.elrotia.app.db.DownloadRecordDatabase
import cc.elrotia.app.db.LibraryMediaDatabase
import cc.elrotia.app.db.PlayListDatabase
import cc.elrotia.app.db.SearchHistoryDatabase
import cc.elrotia.app.db.VideoInfoDatabase
import cc.elrotia.app.exoplayer.MusicServices
import cc.elrotia.app.push.AlarmNotificationReceiver
import cc.elrotia.app.push.BootCompleteReceiver
import cc.elrotia.app.repository.DownloadProgressViewModel
import cc.elrotia.app.ui.clipboard.ClipboardDownloadDialogFragment
import cc.elrotia.app.ui.clipboard.ClipboardDownloadViewModel
import cc.elrotia.app.ui.dialog.BottomSheetDownloadFragment
import cc.elrotia.app.ui.dialog.BottomSheetDownloadViewModel
import cc.elrotia.app.ui.dialog.DownloadViaLinkBottomSheetDialogFragment
import cc.elrotia.app.ui.dialog.DownloadViaLinkDialogFragment
import cc.elrotia.app.ui.dialog.HomeMenuBottomSheetFragment
import cc.elrotia.app.ui.dialog.InitializingDialogFragment
import cc.elrotia.app.ui.dialog.WhatsNewDialogFragment
import cc.elrotia.app.ui.discover.DiscoverFragment
import cc.elrotia.app.ui.download.DeviceFileFragment
import cc.elrotia.app.ui.download.DeviceFileViewModel
import cc.elrotia.app.ui.download.DownloadFragment
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.ui.download.MyFileViewModel
import cc.elrotia.app.ui.download.NewMyFileFragment
import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.ui.download.PlayStateViewModel
import cc.elrotia.app.ui.home.HomeViewModel
import cc.elrotia.app.ui.homeMusic.Home4Fragment
import cc.elrotia.app.ui.homeMusic.Home5Fragment
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel
import cc.elrotia.app.ui.homeMusic.ui.MoreGenreFragment
import cc.elrotia.app.ui.homeMusic.ui.MusicByArtistFragment
import cc.elrotia.app.ui.homeMusic.ui.MusicPlaylistFragment
import cc.elrotia.app.ui.homeMusic.ui.TopArtistListFragment
import cc.elrotia.app.ui.homeNew.HomeTabViewModel
import cc.elrotia.app.ui.me.FeedbackFragment
import cc.elrotia.app.ui.me.FeedbackViewModel
import cc.elrotia.app.ui.me.HowToUseFragment
import cc.elrotia.app.ui.me.MeFragment
import cc.elrotia.app.ui.me.MeViewModel
import cc.elrotia.app.ui.me.SettingsFragment
import cc.elrotia.app.ui.me.SettingsViewModel
import cc.elrotia.app.ui.player.PlayerFragment
import cc.elrotia.app.ui.player.PlayerViewModel
import cc.elrotia.app.ui.playlist.AddSongsToPlaylistFragment
import cc.elrotia.app.ui.playlist.AddToPlaylistFragment
import cc.elrotia.app.ui.playlist.PlaylistDetailViewModel
import cc.elrotia.app.ui.playlist.PlaylistDetailsFragment
import cc.elrotia.app.ui.playlist.dialog.CreatePlaylistDialogFragment
import cc.elrotia.app.ui.search.Search2Fragment
import cc.elrotia.app.ui.search.SearchFragment
import cc.elrotia.app.ui.search.SearchViewModel
import cc.elrotia.app.ui.splash.SplashActivity
import cc.elrotia.app.ui.tutorial.TutorialFragment
import cc.elrotia.app.ui.webview.WebViewFragment
import cc.elrotia.app.ui.webview.WebViewViewModel
import cc.elrotia.audiodownloader.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.squareup.moshi.Moshi
import dagger.internal.DoubleCheck
import javax.inject.Provider
import com.google.android.gms.tasks.OnCompleteListener
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import moshi.MoshiConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * applicationContextModule is the only source of Context and Application in this class; every
 * recipe that needs one passes it to DI_AppModule_ProvideContextFactory or
 * DI_AppModule_ProvideApplicationFactory.
 */
class AppComponent2(
  val applicationContextModule: ApplicationContextModule,
  dispatchFact: DownloadWorkerFactory?,
) : BaseAppWrapper() {
  /**
   * Same object as this, handed to each SwitchingProvider and builder so they can read the
   * provider fields below when get() eventually runs.
   */
  val self: AppComponent2 = this

  /** The worker factories reach the singleton component through this. */
  @JvmField val singletonComponent: AppComponent2 = this

  /**
   * Fields are assigned in declaration order during construction, but a SwitchingProvider reads
   * other fields only inside get(). A provider may therefore depend on a field declared after it,
   * as id 7 depends on id 8, provided no get() runs before construction ends. Each id here must
   * match a branch in SwitchingProvider.get.
   */
  var downloadRecordDatabaseProvider: Provider<DownloadRecordDatabase> =
      DoubleCheck.provider(SwitchingProvider<DownloadRecordDatabase>(self, 1))

  /**
   * Not wrapped in DoubleCheck, so every get() builds a new DownloadWorkerFactory; ids 2 and 4
   * behave the same way, giving a fresh factory object each time the worker map's provider is
   * asked.
   */
  var ytDownloadWorkerFactoryProvider: Provider<Any> = SwitchingProvider<Any>(self, 0)

  var videoInfoDatabaseProvider: Provider<VideoInfoDatabase> =
      DoubleCheck.provider(SwitchingProvider<VideoInfoDatabase>(self, 3))

  var ytGetInfoWorkerFactoryProvider: Provider<Any> = SwitchingProvider<Any>(self, 2)

  /**
   * Read directly by ActivityC for both SplashActivity and MainActivity, so both see the one
   * DownloadManager created on first use.
   */
  @JvmField
  var downloadManagerProvider: Provider<DownloadManager> =
      DoubleCheck.provider(SwitchingProvider<DownloadManager>(self, 5))

  var ytInitWorkerFactoryProvider: Provider<Any> = SwitchingProvider<Any>(self, 4)

  /**
   * One SharedPreferences instance per process; sharedPreferencesRepository() wraps it in a new
   * PreferencesStore on every call, so all those stores read and write the same preferences file.
   */
  var sharedPreferencesProvider: Provider<SharedPreferences> =
      DoubleCheck.provider(SwitchingProvider<SharedPreferences>(self, 6))

  var firebaseRemoteConfigRepositoryProvider: Provider<FirebaseRemoteConfigRepository> =
      DoubleCheck.provider(SwitchingProvider<FirebaseRemoteConfigRepository>(self, 8))

  /**
   * ScheduleNotificationRepository pulls the remote config repository from id 8 and a fresh
   * PreferencesStore, so it shares remote config state with the fragments and activity that
   * receive id 8 directly.
   */
  var scheduleNotificationRepositoryProvider: Provider<ScheduleNotificationRepository> =
      DoubleCheck.provider(SwitchingProvider<ScheduleNotificationRepository>(self, 7))

  var downloadMusicSourceProvider: Provider<DownloadMusicSource> =
      DoubleCheck.provider(SwitchingProvider<DownloadMusicSource>(self, 9))

  var playListDatabaseProvider: Provider<PlayListDatabase> =
      DoubleCheck.provider(SwitchingProvider<PlayListDatabase>(self, 11))

  var playlistMusicSourceProvider: Provider<PlaylistMusicSource> =
      DoubleCheck.provider(SwitchingProvider<PlaylistMusicSource>(self, 10))

  var libraryMediaDatabaseProvider: Provider<LibraryMediaDatabase> =
      DoubleCheck.provider(SwitchingProvider<LibraryMediaDatabase>(self, 13))

  var deviceMusicSourceProvider: Provider<DeviceMusicSource> =
      DoubleCheck.provider(SwitchingProvider<DeviceMusicSource>(self, 12))

  /**
   * A single MusicServiceConnection reused by every ViewModel that takes one (ids 2, 4, 10 and 13
   * to 16 in ViewModelC), so each of them observes the same connection object.
   */
  var musicServiceConnectionProvider: Provider<MusicServiceConnection> =
      DoubleCheck.provider(SwitchingProvider<MusicServiceConnection>(self, 14))

  var httpLoggingInterceptorProvider: Provider<HttpLoggingInterceptor> =
      DoubleCheck.provider(SwitchingProvider<HttpLoggingInterceptor>(self, 18))

  /**
   * This client, carrying only the logging interceptor of id 18, is reused by the feedback, home
   * page and suggestion Retrofit instances; the music Retrofit of id 20 builds its own client
   * instead.
   */
  var okHttpClientProvider: Provider<OkHttpClient> =
      DoubleCheck.provider(SwitchingProvider<OkHttpClient>(self, 17))

  var feedbackRetrofitProvider: Provider<Retrofit> =
      DoubleCheck.provider(SwitchingProvider<Retrofit>(self, 16))

  /**
   * The feedback chain runs 15 to 16 to 17 to 18; all four are memoized, so the first feedback
   * request builds the whole chain once and later requests reuse it.
   */
  var feedbackServiceProvider: Provider<FeedbackService> =
      DoubleCheck.provider(SwitchingProvider<FeedbackService>(self, 15))

  var musicRetrofitProvider: Provider<Retrofit> =
      DoubleCheck.provider(SwitchingProvider<Retrofit>(self, 20))

  /**
   * Music API chain: id 19 wraps the Retrofit of id 20, which carries its own client with longer
   * timeouts and a Moshi converter.
   */
  var musicApiProvider: Provider<MusicApi> =
      DoubleCheck.provider(SwitchingProvider<MusicApi>(self, 19))

  var homePageRetrofitProvider: Provider<Retrofit> =
      DoubleCheck.provider(SwitchingProvider<Retrofit>(self, 22))

  /**
   * The home page API (id 21) uses the Retrofit of id 22: same base URL constant and Moshi
   * converter as the music Retrofit, but the shared client of id 17, so it gets that client's
   * settings rather than id 20's timeouts.
   */
  var homePageApiProvider: Provider<HomePageApi> =
      DoubleCheck.provider(SwitchingProvider<HomePageApi>(self, 21))

  var searchHistoryDatabaseProvider: Provider<SearchHistoryDatabase> =
      DoubleCheck.provider(SwitchingProvider<SearchHistoryDatabase>(self, 23))

  var suggestQueryRetrofitProvider: Provider<Retrofit> =
      DoubleCheck.provider(SwitchingProvider<Retrofit>(self, 25))

  /**
   * The suggestion API (id 24) uses the Retrofit of id 25, which decodes XML through Simple XML
   * instead of JSON through Moshi.
   */
  var suggestQueryApiProvider: Provider<SuggestQueryApi> =
      DoubleCheck.provider(SwitchingProvider<SuggestQueryApi>(self, 24))

  /**
   * A new builder on every call; service() must be called on it before build().
   */
  override fun serviceComponentBuilder(): app.base.ServiceComponentBuilder =
      ServiceComponentBuilder(self, null)

  override fun injectBootCompleteReceiver(bootCompleteReceiver: BootCompleteReceiver) {
    injectBootCompleteReceiver2(bootCompleteReceiver)
  }

  override fun initialize(app: App) {
    initialize2(app)
  }

  override fun injectAlarmNotificationReceiver(alarmNotificationReceiver: AlarmNotificationReceiver
      ) {
    injectAlarmNotificationReceiver2(alarmNotificationReceiver)
  }

  /**
   * Each builder's build() creates a separate ActivityRetainedC with its own lifecycle object.
   */
  override fun retainedComponentBuilder(): app.base.ActivityRetainedComponentBuilder =
      ActivityRetainedComponentBuilder(self, null)

  private fun injectBootCompleteReceiver2(bootCompleteReceiver: BootCompleteReceiver):
      BootCompleteReceiver {
    // pref gets a fresh PreferencesStore over the shared SharedPreferences, while the schedule
    // repository is the process-wide one; the first call here creates it and, through it, the
    // remote config repository of id 8.
    bootCompleteReceiver.pref = sharedPreferencesRepository()
    bootCompleteReceiver.scheduleNotificationRepository = scheduleNotificationRepositoryProvider.get()
    return bootCompleteReceiver
  }

  private fun initialize2(app: App) {
    // Keys are the worker classes' fully qualified names, and HiltWorkerFactory finds a worker's
    // factory by that name, so moving or renaming a worker class needs its key changed too. Only
    // these three workers are mapped; each value is a non-memoized provider.
    app.workerFactory = HiltWorkerFactory(ImmutableMap.of(
        "cc.elrotia.app.worker.YtDownloadWorker", ytDownloadWorkerFactoryProvider,
        "cc.elrotia.app.worker.YtGetInfoWorker", ytGetInfoWorkerFactoryProvider,
        "cc.elrotia.app.worker.YtInitWorker", ytInitWorkerFactoryProvider))
  }

  private fun injectAlarmNotificationReceiver2(alarmNotificationReceiver: AlarmNotificationReceiver
      ): AlarmNotificationReceiver {
    scheduleNotificationRepositoryProvider.get()
    return alarmNotificationReceiver
  }

  /**
   * Takes the single download record database, built on first use with its migrations, and returns
   * its DAO; requireNonNull throws a NullPointerException with the given message if the database
   * hands back null.
   */
  fun downloadRecordDao(): DownloadRecordDao {
    val database = downloadRecordDatabaseProvider.get()
    val dao = database.downloadRecordDao()
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
    return dao
  }

  /**
   * Builds a new DownloadRecordRepository on every call; only the database underneath is shared
   * between callers.
   */
  fun downloadRepository(): DownloadRecordRepository =
      DownloadRecordRepository(downloadRecordDao(), ProvidersModule.provideScope())

  fun sharedPreferencesRepository(): PreferencesStore =
      PreferencesStore(sharedPreferencesProvider.get())

  /**
   * Same pattern as downloadRecordDao, over the single library media database built by id 13.
   */
  fun libraryMediaDao(): LibraryDao {
    val database = libraryMediaDatabaseProvider.get()
    val dao = database.libraryMediaDao()
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
    return dao
  }

  /**
   * A new PlaylistRepository per call over the single playlist database; the second argument is
   * whatever ProvidersModule.provideScope() returns, the same value id 12 wraps in a
   * CoroutineScope.
   */
  fun playListRepository(): PlaylistRepository {
    val database = playListDatabaseProvider.get()
    val dao = database.playListDao()
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
    val dispatcher = ProvidersModule.provideScope()
    return PlaylistRepository(dao, dispatcher)
  }

  /**
   * A new VideoInfoRepository per call over the single video info database of id 3, with the same
   * provideScope() value as the other repositories.
   */
  fun videoInfoRepository(): VideoInfoRepository {
    val database = videoInfoDatabaseProvider.get()
    val dao = database.videoInfoDao()
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
    val dispatcher = ProvidersModule.provideScope()
    return VideoInfoRepository(dao, dispatcher)
  }

  // Builds the singleton binding that belongs to the given id.
  class SwitchingProvider<T : Any>(
    val component: AppComponent2,
    val id: Int,
  ) : Provider<T> {
    /**
     * Each call runs the recipe again; single instances come only from the DoubleCheck wrappers on
     * the fields. An id outside 0 to 25 throws AssertionError. The cast to T is unchecked, so a
     * field typed differently from its id's product fails only where the value is used, with
     * ClassCastException.
     */
    override fun `get`(): T = when (id) {
      // The worker factory receives the whole singleton component so it can reach any provider
      // field when it builds a worker.
      0 -> DownloadWorkerFactory(component) as T

      1 -> {
        val context = DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        // Room opens the database file named download_record. No destructive fallback is set, so
        // the three listed migrations must together cover every schema version step up to the
        // current one, or Room fails to open it.
        val builder = Room.databaseBuilder(context, DownloadRecordDatabase::class.java, "download_record")
        builder.addMigrations(Migrations.downloadRecordMigration1)
        builder.addMigrations(Migrations.downloadRecordMigration2)
        builder.addMigrations(Migrations.downloadRecordMigration3)
        builder.build() as T
      }

      2 -> InfoWorkerFactory(component) as T

      3 -> {
        val context = DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        // The video_info database likewise has only its listed migration and no destructive
        // fallback, so a schema bump needs a matching migration added here.
        val builder = Room.databaseBuilder(context, VideoInfoDatabase::class.java, "video_info")
        builder.addMigrations(Migrations.videoInfoMigration)
        builder.build() as T
      }

      4 -> InitWorkerFactory(component) as T

      5 -> {
        val application = DI_AppModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
        // "download" is the system service name for DownloadManager; a null or mismatched result
        // throws at this cast instead of reaching callers.
        application.getSystemService("download") as DownloadManager as T
      }

      6 -> {
        val application = DI_AppModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
        // Mode 0 is MODE_PRIVATE, so the UI_PREF file is readable only by this app.
        application.getSharedPreferences("UI_PREF", 0) as T
      }

      7 -> {
        val context = DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        // Read through the memoized field, so this repository and every injected fragment share
        // one remote config repository.
        val firebaseRemoteConfigRepository = component.firebaseRemoteConfigRepositoryProvider.get()
        val sharedPreferencesRepository = component.sharedPreferencesRepository()
        ScheduleNotificationRepository(context, firebaseRemoteConfigRepository,
            sharedPreferencesRepository) as T
      }

      8 -> {
        val repository = FirebaseRemoteConfigRepository()
        // Defaults come from the remote_config_defaults XML resource. libraryUrl and changelog are
        // then seeded from the config as it stands at this moment, before the fetch below
        // completes.
        repository.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        repository.libraryUrl.value = repository.remoteConfig.getString("library_url")
        repository.changelog.value = repository.loadChangelog()
        // fetchAndActivate runs asynchronously; TaskDispatcher receives its completion along with
        // the same repository, and this provider returns without waiting for it.
        repository.remoteConfig.fetchAndActivate().addOnCompleteListener(TaskDispatcher(repository) as OnCompleteListener<Boolean>)
        repository as T
      }

      // The downloaded-music source reads download records through a DAO of the single download
      // record database.
      9 -> DownloadMusicSource(component.downloadRecordDao()) as T

      10 -> {
        val context = DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        // A new PlaylistRepository is built here, but because id 10 is memoized, the music source
        // keeps this one repository for the life of the process.
        val playListRepository = component.playListRepository()
        PlaylistMusicSource(context, playListRepository) as T
      }

      11 -> {
        val context = DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        val builder = Room.databaseBuilder(context, PlayListDatabase::class.java, "playlist")
        // fallbackToDestructiveMigration makes Room drop and recreate the tables on a schema
        // version change without a migration path, so saved playlists are lost rather than the
        // open failing; ids 13 and 23 behave the same way.
        builder.fallbackToDestructiveMigration()
        builder.build() as T
      }

      12 -> {
        // DeviceMediaRepository gets its own CoroutineScope built from provideScope(); since id 12
        // is memoized, that scope lives as long as the process-wide DeviceMusicSource holding it.
        val deviceMediaRepository = DeviceMediaRepository(
            DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule),
            CoroutineScope(ProvidersModule.provideScope()))
        val libraryMediaDao = component.libraryMediaDao()
        DeviceMusicSource(deviceMediaRepository, libraryMediaDao) as T
      }

      13 -> {
        val context = DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        val builder = Room.databaseBuilder(context, LibraryMediaDatabase::class.java, "library_media")
        builder.fallbackToDestructiveMigration()
        builder.build() as T
      }

      // One connection built with the application context, shared through the memoized field of id
      // 14.
      14 -> MusicServiceConnection(DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule)) as T

      // RetrofitUtil creates the FeedbackService from the memoized feedback Retrofit; the two
      // strings are passed through as given.
      15 -> RetrofitUtil.createService(component.feedbackRetrofitProvider.get(), "retrofit",
          FeedbackService::class.java,
          "retrofit.create(\n       \u2026ice::class.java\n        )") as T

      16 -> {
        val okHttpClient = component.okHttpClientProvider.get()
        // No converter factory is added, so this Retrofit works only with Retrofit's built-in body
        // types such as ResponseBody.
        val builder = Retrofit.Builder()
        // The base address passes through NetworkModule.url; Retrofit rejects a base URL whose
        // path does not end in a slash.
        builder.baseUrl(NetworkModule.url("https://docs.google.com/forms/d/e/"))
        builder.client(okHttpClient)
        builder.build() as T
      }

      17 -> {
        val interceptor = component.httpLoggingInterceptorProvider.get()
        // No timeouts are set on this builder, so OkHttp's defaults apply to every Retrofit that
        // shares this client.
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(interceptor)
        builder.build() as T
      }

      18 -> {
        val interceptor = HttpLoggingInterceptor()
        // Level.NONE makes the interceptor log nothing; raising the level would expose the
        // feedback, home page and suggestion traffic that goes through id 17.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        interceptor as T
      }

      19 -> RetrofitUtil.createService(component.musicRetrofitProvider.get(), "retrofit",
          MusicApi::class.java, "retrofit.create(MusicApi::class.java)") as T

      20 -> {
        val context = DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        val file = File(context.cacheDir, "okhttpCache")
        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB limit for the okhttpCache directory under
        // the app cache dir.
        val cache = Cache(file, 10485760L)
        val cacheInterceptor = CacheInterceptor()
        val okHttpClient: OkHttpClient
        // Only an offline build adds the cache interceptor and the cache.
        if ("online" == "offline") {
          val builder = OkHttpClient.Builder()
          // Connect and read time out after 60 s and writes after 120 s; both branches set the
          // same three values.
          builder.connectTimeout(60L, TimeUnit.SECONDS)
          builder.writeTimeout(120L, TimeUnit.SECONDS)
          builder.readTimeout(60L, TimeUnit.SECONDS)
          builder.addNetworkInterceptor(cacheInterceptor)
          builder.cache(cache)
          okHttpClient = builder.build()
        } else {
          val builder = OkHttpClient.Builder()
          builder.connectTimeout(60L, TimeUnit.SECONDS)
          builder.writeTimeout(120L, TimeUnit.SECONDS)
          builder.readTimeout(60L, TimeUnit.SECONDS)
          okHttpClient = builder.build()
        }
        val retrofitBuilder = Retrofit.Builder()
        // This base URL comes straight from NetworkModule.BASE_URL, as in id 22, whereas ids 16
        // and 25 pass a fixed string through NetworkModule.url.
        retrofitBuilder.baseUrl(NetworkModule.BASE_URL)
        val moshi = Moshi.Builder().build()
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
        retrofitBuilder.client(okHttpClient)
        retrofitBuilder.build() as T
      }

      21 -> RetrofitUtil.createService(component.homePageRetrofitProvider.get(), "retrofit",
          HomePageApi::class.java, "retrofit.create(HomePageApi::class.java)") as T

      22 -> {
        // The home page Retrofit reuses the shared client of id 17 but decodes with its own Moshi
        // instance.
        val okHttpClient = component.okHttpClientProvider.get()
        val builder = Retrofit.Builder()
        builder.baseUrl(NetworkModule.BASE_URL)
        val moshi = Moshi.Builder().build()
        builder.addConverterFactory(MoshiConverterFactory.create(moshi))
        builder.client(okHttpClient)
        builder.build() as T
      }

      23 -> {
        val context = DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule)
        // The search history file also uses the destructive fallback, so history is wiped on a
        // schema change without a migration.
        val builder = Room.databaseBuilder(context, SearchHistoryDatabase::class.java, "search_history")
        builder.fallbackToDestructiveMigration()
        builder.build() as T
      }

      24 -> RetrofitUtil.createService(component.suggestQueryRetrofitProvider.get(), "retrofit",
          SuggestQueryApi::class.java, "retrofit.create(SuggestQueryApi::class.java)") as T

      25 -> {
        val okHttpClient = component.okHttpClientProvider.get()
        val builder = Retrofit.Builder()
        builder.baseUrl(NetworkModule.url("https://suggestqueries.google.com/"))
        // A new Simple XML Persister per Retrofit; since id 25 is memoized, only one is ever made.
        val persister = Persister()
        builder.addConverterFactory(SimpleXmlConverterFactory.create(persister))
        builder.client(okHttpClient)
        builder.build() as T
      }

      else -> throw AssertionError(id)
    }
  }

  /**
   * Created per Service through ServiceComponentBuilder. Its two memoized providers give one data
   * source factory and one AudioAttributes per ServiceC, while the music sources come from the
   * singleton component.
   */
  class ServiceC(
    val component: AppComponent2,
    service: Service,
    dispatchFact: DownloadWorkerFactory?,
  ) : BaseServiceWrapper() {
    val self: ServiceC = this

    var dataSourceFactoryProvider: Provider<DefaultDataSourceFactory> =
        DoubleCheck.provider(SwitchingProvider<DefaultDataSourceFactory>(component, this, 0))

    var audioAttributesProvider: Provider<AudioAttributes> =
        DoubleCheck.provider(SwitchingProvider<AudioAttributes>(component, this, 1))

    override fun injectMusicServices(musicService: MusicServices) {
      injectMusicServices2(musicService)
    }

    /**
     * Builds a new ExoPlayer on each injection. setAudioAttributes with true lets the player
     * manage audio focus, and setHandleAudioBecomingNoisy pauses playback when output becomes
     * noisy, for example when headphones are unplugged. The three music sources are the
     * process-wide instances shared with PlayerFragment and the ViewModels.
     */
    private fun injectMusicServices2(musicService: MusicServices): MusicServices {
      musicService.dataSourceFactory = dataSourceFactoryProvider.get()
      val context = DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule)
      val audioAttributes = audioAttributesProvider.get()
      val player = ExoPlayer.Builder(context).build()
      player.setAudioAttributes(audioAttributes, true)
      player.setHandleAudioBecomingNoisy(true)
      musicService.exoplayer = player
      musicService.downloadMusicSource = component.downloadMusicSourceProvider.get()
      musicService.deviceMusicSource = component.deviceMusicSourceProvider.get()
      musicService.playListMusicSource = component.playlistMusicSourceProvider.get()
      return musicService
    }

    class SwitchingProvider<T : Any>(
      singletonC: AppComponent2,
      val serviceC: ServiceC,
      val id: Int,
    ) : Provider<T> {
      override fun `get`(): T = when (id) {
        0 -> {
          val context = DI_AppModule_ProvideContextFactory.provideContext(serviceC.component.applicationContextModule)
          // versionName starts as "?" and stays so if the package lookup throws
          // NameNotFoundException. PackageInfo.versionName can itself be null, which the template
          // prints as "null". Example: version 1.4 on Android 13 yields a user agent containing
          // "1.4 (Linux;Android 13)" followed by the player library tag.
          var versionName: String? = "?"
          try {
            val packageName = context.packageName
            versionName = context.packageManager.getPackageInfo(packageName, 0).versionName
          } catch (e: PackageManager.NameNotFoundException) {
            // the version name stays "?"
          }
          val release = Build.VERSION.RELEASE
          val userAgent = "ElroTia/$versionName (Linux;Android $release) ExoPlayerLib/2.16.0"
          DefaultDataSourceFactory(context, userAgent) as T
        }

        // Music content with media usage; injectMusicServices2 applies these attributes with audio
        // focus handling turned on.
        1 -> AudioAttributes.Builder()
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build() as T

        else -> throw AssertionError(id)
      }
    }
  }

  /**
   * The activity and ViewModel components built from this instance all point back to it, which is
   * how ViewModels and the activity that made them share one retained component.
   */
  class ActivityRetainedC(
    val component: AppComponent2,
    dispatchFact: DownloadWorkerFactory?,
  ) : BaseFragment() {
    val self: ActivityRetainedC = this

    /**
     * Memoized per retained component, so getActivityRetainedLifecycle returns the same lifecycle
     * object every time for this ActivityRetainedC.
     */
    var lifecycleProvider: Provider<Any> =
        DoubleCheck.provider(SwitchingProvider<Any>(component, this, 0))

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
      return lifecycleProvider.get() as ActivityRetainedLifecycle
    }

    override fun activityComponentBuilder(): app.base.ActivityComponentBuilder {
      return ActivityComponentBuilder(component, self, null)
    }

    class SwitchingProvider<T : Any>(
      singletonC: AppComponent2,
      activityRetainedC: ActivityRetainedC,
      id: Int,
    ) : Provider<T> {
      /**
       * Ignores id and always returns a new lifecycle instance; the DoubleCheck on
       * lifecycleProvider is what limits it to one per retained component.
       */
      override fun `get`(): T = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() as T
    }
  }

  /**
   * Built by ViewModelComponentBuilder when a Hilt ViewModel is requested. Its providers are not
   * memoized, so each get() constructs a new ViewModel with its own repositories, while singleton
   * objects still come from component.
   */
  class ViewModelC(
    val component: AppComponent2,
    val activityRetainedComponent: ActivityRetainedC,
    viewModelLifecycle: SavedStateHandle?,
    dispatchFact: DownloadWorkerFactory?,
  ) : BaseDelegate() {
    val self: ViewModelC = this

    /**
     * Ids 0 to 19 must line up with the branches of SwitchingProvider.get below and with the
     * entries in getHiltViewModelMap.
     */
    var bottomSheetDownloadViewModelProvider: Provider<BottomSheetDownloadViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 0)

    var clipboardDownloadViewModelProvider: Provider<ClipboardDownloadViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 1)

    var deviceFileViewModelProvider: Provider<DeviceFileViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 2)

    var downloadProgressViewModelProvider: Provider<DownloadProgressViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 3)

    var downloadViewModelProvider: Provider<DownloadViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 4)

    var feedbackViewModelProvider: Provider<FeedbackViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 5)

    var homeMusicViewModelProvider: Provider<HomeMusicViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 6)

    var homeTabViewModelProvider: Provider<HomeTabViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 7)

    var homeViewModelProvider: Provider<HomeViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 8)

    var mainSharedViewModelProvider: Provider<MainSharedViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 9)

    var mainViewModelProvider: Provider<MainViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 10)

    var meViewModelProvider: Provider<MeViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 11)

    var myFileViewModelProvider: Provider<MyFileViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 12)

    var playListViewModelProvider: Provider<PlayListViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 13)

    var playStateViewModelProvider: Provider<PlayStateViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 14)

    var playerViewModelProvider: Provider<PlayerViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 15)

    var playlistDetailViewModelProvider: Provider<PlaylistDetailViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 16)

    var searchViewModelProvider: Provider<SearchViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 17)

    var settingsViewModelProvider: Provider<SettingsViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 18)

    var webViewViewModelProvider: Provider<WebViewViewModel> =
        SwitchingProvider(component, activityRetainedComponent, this, 19)

    /**
     * Maps each ViewModel's fully qualified class name to its provider; each name must equal the
     * ViewModel's real class name and appear in the key set built in
     * ActivityC.getHiltInternalFactoryFactory. The expected size 20 matches the entries added, and
     * ImmutableMap's build throws IllegalArgumentException on a duplicate key.
     */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
      val builder = ImmutableMap.builderWithExpectedSize<String, Provider<out ViewModel>>(20)
      builder.put("cc.elrotia.app.ui.dialog.BottomSheetDownloadViewModel", bottomSheetDownloadViewModelProvider)
      builder.put("cc.elrotia.app.ui.clipboard.ClipboardDownloadViewModel", clipboardDownloadViewModelProvider)
      builder.put("cc.elrotia.app.ui.download.DeviceFileViewModel", deviceFileViewModelProvider)
      builder.put("cc.elrotia.app.repository.DownloadProgressViewModel", downloadProgressViewModelProvider)
      builder.put("cc.elrotia.app.ui.download.DownloadViewModel", downloadViewModelProvider)
      builder.put("cc.elrotia.app.ui.me.FeedbackViewModel", feedbackViewModelProvider)
      builder.put("cc.elrotia.app.ui.homeMusic.HomeMusicViewModel", homeMusicViewModelProvider)
      builder.put("cc.elrotia.app.ui.homeNew.HomeTabViewModel", homeTabViewModelProvider)
      builder.put("cc.elrotia.app.ui.home.HomeViewModel", homeViewModelProvider)
      builder.put("cc.elrotia.app.MainSharedViewModel", mainSharedViewModelProvider)
      builder.put("cc.elrotia.app.MainViewModel", mainViewModelProvider)
      builder.put("cc.elrotia.app.ui.me.MeViewModel", meViewModelProvider)
      builder.put("cc.elrotia.app.ui.download.MyFileViewModel", myFileViewModelProvider)
      builder.put("cc.elrotia.app.ui.download.PlayListViewModel", playListViewModelProvider)
      builder.put("cc.elrotia.app.ui.download.PlayStateViewModel", playStateViewModelProvider)
      builder.put("cc.elrotia.app.ui.player.PlayerViewModel", playerViewModelProvider)
      builder.put("cc.elrotia.app.ui.playlist.PlaylistDetailViewModel", playlistDetailViewModelProvider)
      builder.put("cc.elrotia.app.ui.search.SearchViewModel", searchViewModelProvider)
      builder.put("cc.elrotia.app.ui.me.SettingsViewModel", settingsViewModelProvider)
      builder.put("cc.elrotia.app.ui.webview.WebViewViewModel", webViewViewModelProvider)
      // Generic types are erased at run time, so this cast only changes the compile-time view of
      // the provider values.
      return builder.build() as Map<String, Provider<ViewModel>>
    }

    /**
     * A new SearchHistoryRepository per call over the single search history database of id 23.
     */
    fun searchHistoryRepository(): SearchHistoryRepository {
      val database = component.searchHistoryDatabaseProvider.get()
      val dao = database.searchHistoryDao()
      Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
      val dispatcher = ProvidersModule.provideScope()
      return SearchHistoryRepository(dao, dispatcher)
    }

    /**
     * Returns a new DownloadRepository on each call, built from the context, the Downloader object
     * and provideScope(); ViewModel ids 0, 1, 4, 8 and 19 each get their own.
     */
    fun appConfigRepository(): DownloadRepository =
        DownloadRepository(DI_AppModule_ProvideContextFactory.provideContext(component.applicationContextModule),
        Downloader, ProvidersModule.provideScope())

    class SwitchingProvider<T : Any>(
      singletonC: AppComponent2,
      activityRetainedC: ActivityRetainedC,
      val viewModelC: ViewModelC,
      val id: Int,
    ) : Provider<T> {
      // Each branch builds fresh repositories but reads memoized singletons for databases, APIs
      // and the service connection; for example, id 4 gets new DownloadRecordRepository and
      // DownloadRepository objects together with the shared MusicServiceConnection.
      override fun `get`(): T = when (id) {
        0 -> BottomSheetDownloadViewModel(viewModelC.component.downloadRepository(),
            viewModelC.appConfigRepository()) as T

        1 -> ClipboardDownloadViewModel(viewModelC.component.videoInfoRepository(),
            viewModelC.appConfigRepository()) as T

        // deviceMusicSource is assigned through apply only after the constructor returns, so the
        // constructor cannot use it; id 10 follows the same pattern.
        2 -> DeviceFileViewModel(DI_AppModule_ProvideApplicationFactory.provideApplication(viewModelC.component.applicationContextModule),
            viewModelC.component.downloadRecordDao(), viewModelC.component.playListRepository(),
            viewModelC.component.musicServiceConnectionProvider.get(),
            viewModelC.component.playListRepository()).apply {
                  this.deviceMusicSource = viewModelC.component.deviceMusicSourceProvider.get()
                } as T

        3 -> DownloadProgressViewModel(DI_AppModule_ProvideApplicationFactory.provideApplication(viewModelC.component.applicationContextModule))
            as T

        4 -> DownloadViewModel(DI_AppModule_ProvideApplicationFactory.provideApplication(viewModelC.component.applicationContextModule),
            viewModelC.component.downloadRepository(), viewModelC.appConfigRepository(),
            viewModelC.component.musicServiceConnectionProvider.get()) as T

        // FeedbackManager is created per ViewModel around the memoized FeedbackService and the
        // application context.
        5 -> FeedbackViewModel(FeedbackManager(viewModelC.component.feedbackServiceProvider.get(),
            DI_AppModule_ProvideContextFactory.provideContext(viewModelC.component.applicationContextModule)))
            as T

        // Each HomeMusicViewModel gets its own MusicSourceRepository over the shared MusicApi, and
        // provideScope() is passed to both the repository and the ViewModel.
        6 -> HomeMusicViewModel(MusicSourceRepository(viewModelC.component.musicApiProvider.get(),
            ProvidersModule.provideScope()), ProvidersModule.provideScope()) as T

        // CrossProcessLock is built per ViewModel from the memoized HomePageApi and
        // provideScope().
        7 -> HomeTabViewModel(CrossProcessLock(viewModelC.component.homePageApiProvider.get(),
            ProvidersModule.provideScope()), ProvidersModule.provideScope()) as T

        // HomeViewModel receives four objects, each newly created for it, over the shared
        // databases and preferences.
        8 -> HomeViewModel(viewModelC.appConfigRepository(), viewModelC.component.videoInfoRepository(),
            viewModelC.searchHistoryRepository(),
            viewModelC.component.sharedPreferencesRepository()) as T

        // Takes no dependencies, so this branch only constructs it.
        9 -> MainSharedViewModel() as T

        10 -> MainViewModel(DI_AppModule_ProvideApplicationFactory.provideApplication(viewModelC.component.applicationContextModule),
            viewModelC.component.downloadRecordDao(), viewModelC.component.libraryMediaDao(),
            viewModelC.component.sharedPreferencesRepository(),
            viewModelC.component.musicServiceConnectionProvider.get()).apply {
                  this.deviceMusicSource = viewModelC.component.deviceMusicSourceProvider.get()
                } as T

        // A new DatabaseHolder per MeViewModel, built from the context and provideScope().
        11 -> MeViewModel(DatabaseHolder(DI_AppModule_ProvideContextFactory.provideContext(viewModelC.component.applicationContextModule),
            ProvidersModule.provideScope()), viewModelC.component.sharedPreferencesRepository()) as
            T

        12 -> MyFileViewModel(viewModelC.component.downloadRepository()) as T

        13 -> PlayListViewModel(viewModelC.component.playListRepository(),
            viewModelC.component.musicServiceConnectionProvider.get()) as T

        14 -> PlayStateViewModel(viewModelC.component.musicServiceConnectionProvider.get()) as T

        15 -> PlayerViewModel(viewModelC.component.musicServiceConnectionProvider.get()) as T

        16 -> PlaylistDetailViewModel(viewModelC.component.playListRepository(),
            viewModelC.component.musicServiceConnectionProvider.get()) as T

        // Combines a new search history repository with a new suggestion repository over the
        // memoized XML-based SuggestQueryApi.
        17 -> SearchViewModel(viewModelC.searchHistoryRepository(),
            SearchSuggestRepository(viewModelC.component.suggestQueryApiProvider.get(),
            ProvidersModule.provideScope())) as T

        18 -> SettingsViewModel(viewModelC.component.sharedPreferencesRepository()) as T

        19 -> WebViewViewModel(viewModelC.appConfigRepository(),
            viewModelC.component.videoInfoRepository(), viewModelC.component.downloadRepository()) as
            T

        else -> throw AssertionError(id)
      }
    }
  }

  /**
   * Created per activity; it holds no providers of its own and takes every shared object from
   * component.
   */
  class ActivityC(
    val component: AppComponent2,
    val activityRetainedComponent: ActivityRetainedC,
    activity: Activity,
  ) : BaseActivity() {
    val self: ActivityC = this

    /**
     * Builds the factory that decides which ViewModels are made through ViewModelC. The 20 names
     * here must match the keys of getHiltViewModelMap, or the ViewModel is not created through
     * this component. Each call makes a new ViewModelComponentBuilder tied to this activity's
     * retained component.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
      val application = DI_AppModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
      val otherKeys = arrayOf("cc.elrotia.app.ui.homeMusic.HomeMusicViewModel",
          "cc.elrotia.app.ui.homeNew.HomeTabViewModel", "cc.elrotia.app.ui.home.HomeViewModel",
          "cc.elrotia.app.MainSharedViewModel", "cc.elrotia.app.MainViewModel",
          "cc.elrotia.app.ui.me.MeViewModel", "cc.elrotia.app.ui.download.MyFileViewModel",
          "cc.elrotia.app.ui.download.PlayListViewModel",
          "cc.elrotia.app.ui.download.PlayStateViewModel",
          "cc.elrotia.app.ui.player.PlayerViewModel",
          "cc.elrotia.app.ui.playlist.PlaylistDetailViewModel",
          "cc.elrotia.app.ui.search.SearchViewModel", "cc.elrotia.app.ui.me.SettingsViewModel",
          "cc.elrotia.app.ui.webview.WebViewViewModel")
      // ImmutableSet.of takes six names and spreads the other fourteen; a duplicate name would be
      // dropped silently, so the set would shrink rather than fail.
      val keys = ImmutableSet.of("cc.elrotia.app.ui.dialog.BottomSheetDownloadViewModel",
          "cc.elrotia.app.ui.clipboard.ClipboardDownloadViewModel",
          "cc.elrotia.app.ui.download.DeviceFileViewModel",
          "cc.elrotia.app.repository.DownloadProgressViewModel",
          "cc.elrotia.app.ui.download.DownloadViewModel",
          "cc.elrotia.app.ui.me.FeedbackViewModel", *otherKeys)
      val builder = ViewModelComponentBuilder(component, activityRetainedComponent, null)
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys, builder)
    }

    override fun injectSplashActivity(splashActivity: SplashActivity) {
      injectSplashActivity2(splashActivity)
    }

    override fun inject(activity: MainActivity) {
      injectMainActivity(activity)
    }

    override fun fragmentComponentBuilder(): app.base.FragmentComponentBuilder {
      return FragmentComponentBuilder(component, activityRetainedComponent, self, null)
    }

    private fun injectSplashActivity2(splashActivity: SplashActivity): SplashActivity {
      // The splash screen gets a fresh PreferencesStore over the shared preferences.
      splashActivity.sharedPreferencesRepository = component.sharedPreferencesRepository()
      component.downloadManagerProvider.get()
      return splashActivity
    }

    private fun injectMainActivity(mainActivity: MainActivity): MainActivity {
      // MainActivity gets the process-wide schedule repository and DownloadManager, plus a new
      // PreferencesStore.
      mainActivity.scheduleNotificationRepository = component.scheduleNotificationRepositoryProvider.get()
      mainActivity.pref = component.sharedPreferencesRepository()
      mainActivity.dm = component.downloadManagerProvider.get()
      return mainActivity
    }
  }

  /**
   * Per-fragment component; it hands out ViewModel factories through its activity component and
   * assigns only singleton-scope objects or new PreferencesStores to fragments that declare
   * fields.
   */
  class FragmentC(
    val component: AppComponent2,
    activityRetainedComponent: ActivityRetainedC,
    val activityComponent: ActivityC,
    fragment: Fragment,
  ) : AppComponent() {
    override fun injectSettingsFragment(settingsFragment: SettingsFragment) {
      injectSettingsFragment2(settingsFragment)
    }

    /**
     * Delegates to the activity, so a fragment's Hilt ViewModels use the same key set and retained
     * component as its activity.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
      return activityComponent.getHiltInternalFactoryFactory()
    }

    override fun onDownloadFragmentReady(downloadFragment: DownloadFragment) {
      onDownloadFragmentReady2(downloadFragment)
    }

    override fun onWhatsNew(whatsNewDialogFragment: WhatsNewDialogFragment) {
      onWhatsNew2(whatsNewDialogFragment)
    }

    override fun injectPlayerFragment(playerFragment: PlayerFragment) {
      injectPlayerFragment2(playerFragment)
    }

    override fun injectPlaylistDetails(playlistDetailsFragment: PlaylistDetailsFragment) {
      injectPlaylistDetails2(playlistDetailsFragment)
    }

    override fun injectTutorialFragment(tutorialFragment: TutorialFragment) {
      injectTutorialFragment2(tutorialFragment)
    }

    override fun injectFeedbackFragment(feedbackFragment: FeedbackFragment) {
      injectFeedbackFragment2(feedbackFragment)
    }

    override fun inject(home4Fragment: Home4Fragment) {
      inject2(home4Fragment)
    }

    override fun injectSearch2Fragment(search2Fragment: Search2Fragment) {
      injectSearch2Fragment2(search2Fragment)
    }

    override fun injectDiscoverFragment(discoverFragment: DiscoverFragment) {
      injectDiscoverFragment2(discoverFragment)
    }

    override fun injectAddSongs(addSongsToPlaylistFragment: AddSongsToPlaylistFragment) {
      injectAddSongs2(addSongsToPlaylistFragment)
    }

    override fun injectMoreGenreFragment(moreGenreFragment: MoreGenreFragment) {
      injectMoreGenreFragment2(moreGenreFragment)
    }

    override fun onInitializing(initializingDialogFragment: InitializingDialogFragment) {
      onInitializing2(initializingDialogFragment)
    }

    override fun onFragmentReady(bottomSheetDownloadFragment: BottomSheetDownloadFragment) {
      onFragmentReady2(bottomSheetDownloadFragment)
    }

    override fun inject(createPlaylistDialogFragment: CreatePlaylistDialogFragment) {
      inject2(createPlaylistDialogFragment)
    }

    override fun injectMusicPlaylistFragment(musicPlaylistFragment: MusicPlaylistFragment) {
      injectMusicPlaylistFragment2(musicPlaylistFragment)
    }

    override fun injectSearchFragment(searchFragment: SearchFragment) {
      injectSearchFragment2(searchFragment)
    }

    override fun injectTopArtistListFragment(topArtistListFragment: TopArtistListFragment) {
      injectTopArtistListFragment2(topArtistListFragment)
    }

    override fun injectMusicByArtistFragment(musicByArtistFragment: MusicByArtistFragment) {
      injectMusicByArtistFragment2(musicByArtistFragment)
    }

    override fun inject(home5Fragment: Home5Fragment) {
      inject3(home5Fragment)
    }

    override fun onRecordSelected(downloadedFileMoreOptionsSheet: DownloadedFileMoreOptionsSheet) {
      onRecordSelected2(downloadedFileMoreOptionsSheet)
    }

    override fun inject(deviceFileFragment: DeviceFileFragment) {
      inject4(deviceFileFragment)
    }

    override fun inject(newMyFileFragment: NewMyFileFragment) {
      inject5(newMyFileFragment)
    }

    override fun onDownloadViaLink(downloadViaLinkDialogFragment: DownloadViaLinkDialogFragment) {
      onDownloadViaLink2(downloadViaLinkDialogFragment)
    }

    override fun injectHowToUseFragment(howToUseFragment: HowToUseFragment) {
      injectHowToUseFragment2(howToUseFragment)
    }

    override fun injectMeFragment(meFragment: MeFragment) {
      injectMeFragment2(meFragment)
    }

    override fun onClipboardDialog(clipboardDownloadDialogFragment: ClipboardDownloadDialogFragment) {
      onClipboardDialog2(clipboardDownloadDialogFragment)
    }

    override fun inject(webViewFragment: WebViewFragment) {
      inject6(webViewFragment)
    }

    override fun inject(homeMenuBottomSheetFragment: HomeMenuBottomSheetFragment) {
      inject7(homeMenuBottomSheetFragment)
    }

    override fun onDownloadViaLinkSheet(downloadViaLinkBottomSheetDialogFragment:
        DownloadViaLinkBottomSheetDialogFragment) {
      onDownloadViaLinkSheet2(downloadViaLinkBottomSheetDialogFragment)
    }

    override fun injectAddToPlaylist(addToPlaylistFragment: AddToPlaylistFragment) {
      injectAddToPlaylist2(addToPlaylistFragment)
    }

    /**
     * Injectors like this one return the fragment without assigning anything; a new injected field
     * on such a fragment needs an assignment in its injector, as injectPlayerFragment2 shows.
     */
    private fun injectFeedbackFragment2(feedbackFragment: FeedbackFragment):
        FeedbackFragment = feedbackFragment

    private fun injectTutorialFragment2(tutorialFragment: TutorialFragment): TutorialFragment =
        tutorialFragment

    private fun inject2(home4Fragment: Home4Fragment): Home4Fragment = home4Fragment

    /**
     * Every value except pref is a process-wide instance; pref is a new PreferencesStore over the
     * shared SharedPreferences, and appSettings receives the DeviceMusicSource.
     */
    private fun injectPlayerFragment2(playerFragment: PlayerFragment): PlayerFragment {
      playerFragment.remoteConfigRepository = component.firebaseRemoteConfigRepositoryProvider.get()
      playerFragment.pref = component.sharedPreferencesRepository()
      playerFragment.dataSource = component.downloadMusicSourceProvider.get()
      playerFragment.playListMusicSource = component.playlistMusicSourceProvider.get()
      playerFragment.appSettings = component.deviceMusicSourceProvider.get()
      return playerFragment
    }

    private fun injectSettingsFragment2(settingsFragment: SettingsFragment): SettingsFragment {
      // Both values are singletons, so settings changes made through them are seen by the same
      // objects MainActivity and the boot receiver use.
      settingsFragment.remoteConfigRepository = component.firebaseRemoteConfigRepositoryProvider.get()
      settingsFragment.scheduleNotificationRepository = component.scheduleNotificationRepositoryProvider.get()
      return settingsFragment
    }

    private fun injectSearch2Fragment2(search2Fragment: Search2Fragment): Search2Fragment =
        search2Fragment

    private fun injectDiscoverFragment2(discoverFragment: DiscoverFragment): DiscoverFragment =
        discoverFragment

    private fun injectAddSongs2(addSongsToPlaylistFragment: AddSongsToPlaylistFragment):
        AddSongsToPlaylistFragment = addSongsToPlaylistFragment

    private fun injectMoreGenreFragment2(moreGenreFragment: MoreGenreFragment): MoreGenreFragment =
        moreGenreFragment

    private fun onInitializing2(initializingDialogFragment: InitializingDialogFragment):
        InitializingDialogFragment = initializingDialogFragment

    private fun onDownloadFragmentReady2(downloadFragment: DownloadFragment): DownloadFragment {
      // The download fragment shares the one remote config repository of id 8.
      downloadFragment.remoteConfigRepository = component.firebaseRemoteConfigRepositoryProvider.get()
      return downloadFragment
    }

    private fun onFragmentReady2(bottomSheetDownloadFragment: BottomSheetDownloadFragment):
        BottomSheetDownloadFragment = bottomSheetDownloadFragment

    private fun onWhatsNew2(whatsNewDialogFragment: WhatsNewDialogFragment): WhatsNewDialogFragment
        {
      // repo is the shared remote config repository whose changelog value id 8 seeds at creation.
      whatsNewDialogFragment.repo = component.firebaseRemoteConfigRepositoryProvider.get()
      return whatsNewDialogFragment
    }

    private fun inject2(createPlaylistDialogFragment: CreatePlaylistDialogFragment):
        CreatePlaylistDialogFragment = createPlaylistDialogFragment

    private fun injectPlaylistDetails2(playlistDetailsFragment: PlaylistDetailsFragment):
        PlaylistDetailsFragment {
      // Same shared remote config repository as the player and settings fragments.
      playlistDetailsFragment.remoteConfigRepository = component.firebaseRemoteConfigRepositoryProvider.get()
      return playlistDetailsFragment
    }

    private fun injectMusicPlaylistFragment2(musicPlaylistFragment: MusicPlaylistFragment):
        MusicPlaylistFragment = musicPlaylistFragment

    private fun injectSearchFragment2(searchFragment: SearchFragment): SearchFragment =
        searchFragment

    private fun injectTopArtistListFragment2(topArtistListFragment: TopArtistListFragment):
        TopArtistListFragment = topArtistListFragment

    private fun injectMusicByArtistFragment2(musicByArtistFragment: MusicByArtistFragment):
        MusicByArtistFragment = musicByArtistFragment

    private fun inject3(home5Fragment: Home5Fragment): Home5Fragment = home5Fragment

    private fun onRecordSelected2(downloadedFileMoreOptionsSheet: DownloadedFileMoreOptionsSheet):
        DownloadedFileMoreOptionsSheet = downloadedFileMoreOptionsSheet

    private fun inject4(deviceFileFragment: DeviceFileFragment): DeviceFileFragment =
        deviceFileFragment

    private fun inject5(newMyFileFragment: NewMyFileFragment): NewMyFileFragment =
        newMyFileFragment

    private fun onDownloadViaLink2(downloadViaLinkDialogFragment: DownloadViaLinkDialogFragment):
        DownloadViaLinkDialogFragment = downloadViaLinkDialogFragment

    private fun injectHowToUseFragment2(howToUseFragment: HowToUseFragment): HowToUseFragment =
        howToUseFragment

    private fun injectMeFragment2(meFragment: MeFragment): MeFragment = meFragment

    private fun onClipboardDialog2(clipboardDownloadDialogFragment:
        ClipboardDownloadDialogFragment): ClipboardDownloadDialogFragment =
        clipboardDownloadDialogFragment

    private fun inject6(webViewFragment: WebViewFragment): WebViewFragment = webViewFragment

    private fun inject7(homeMenuBottomSheetFragment: HomeMenuBottomSheetFragment):
        HomeMenuBottomSheetFragment = homeMenuBottomSheetFragment

    private fun onDownloadViaLinkSheet2(downloadViaLinkBottomSheetDialogFragment:
        DownloadViaLinkBottomSheetDialogFragment): DownloadViaLinkBottomSheetDialogFragment =
        downloadViaLinkBottomSheetDialogFragment

    private fun injectAddToPlaylist2(addToPlaylistFragment: AddToPlaylistFragment):
        AddToPlaylistFragment = addToPlaylistFragment
  }

  /**
   * Collects the Service before build(); calling build() without service() throws
   * NullPointerException at the !! check.
   */
  class ServiceComponentBuilder(
    val component: AppComponent2,
    dispatchFact: DownloadWorkerFactory?,
  ) : app.base.ServiceComponentBuilder {
    var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder = apply { this.service = service }

    override fun build(): ServiceComponent = ServiceC(component, service!!, null)
  }

  class ViewModelComponentBuilder(
    val component: AppComponent2,
    val activityRetainedComponent: ActivityRetainedC,
    dispatchFact: DownloadWorkerFactory?,
  ) : app.base.ViewModelComponentBuilder {
    /**
     * Stays null until savedStateHandle() is called; build() passes whatever is set, null
     * included.
     */
    var viewModelLifecycle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder =
        apply { viewModelLifecycle = handle }

    override fun build(): ViewModelComponent =
        ViewModelC(component, activityRetainedComponent, viewModelLifecycle, null)
  }

  class FragmentComponentBuilder(
    val component: AppComponent2,
    val activityRetainedComponent: ActivityRetainedC,
    val activityComponent: ActivityC,
    dispatchFact: DownloadWorkerFactory?,
  ) : app.base.FragmentComponentBuilder {
    /**
     * Must be set through fragment() before build(), or the !! check throws NullPointerException.
     */
    var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

    override fun build(): FragmentComponent =
        FragmentC(component, activityRetainedComponent, activityComponent, fragment!!)
  }

  class ActivityComponentBuilder(
    val component: AppComponent2,
    val activityRetainedComponent: ActivityRetainedC,
    dispatchFact: DownloadWorkerFactory?,
  ) : app.base.ActivityComponentBuilder {
    /**
     * Must be set through activity() before build(), or the !! check throws NullPointerException.
     */
    var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

    override fun build(): ActivityComponent = ActivityC(component, activityRetainedComponent, activity!!)
  }

  class ActivityRetainedComponentBuilder(
    val component: AppComponent2,
    dispatchFact: DownloadWorkerFactory?,
  ) : app.base.ActivityRetainedComponentBuilder {
    /**
     * Takes no inputs; every build() creates a new ActivityRetainedC, hence a new lifecycle object
     * and a separate parent for the activity and ViewModel components built from it.
     */
    override fun build(): ActivityRetainedComponent = ActivityRetainedC(component, null)
  }
}
