/*
 * Gathers the injection and callback interfaces of the app's fragments, dialogs and sheets, plus
 * Hilt's fragment-level entry points, into one abstract type. It declares nothing itself, so a
 * concrete subclass has to implement every inherited method. A single instance of that subclass
 * can then be cast to whichever of these interfaces a screen asks for.
 */
package app.base;

import app.discover.DiscoverInjector;
import app.download.glue.DeviceFileFragmentInjector;
import app.download.glue.DownloadFragmentCallback;
import app.download.glue.MyFileFragmentInjector;
import app.download.glue.RecordFragmentCallback;
import app.download2.BottomSheetDownloadListener;
import app.download2.DownloadViaLinkCallback;
import app.download2.DownloadViaLinkSheetCallback;
import app.download2.HomeMenuBottomSheetInjector;
import app.download2.InitializingDialogCallback;
import app.download2.WhatsNewCallback;
import app.music.MusicListInjector;
import app.music.MusicPlayerInjector;
import app.music.MusicQueueInjector;
import app.music.MusicSearchInjector;
import app.music.home.Home4Injector;
import app.music.home.Home5Injector;
import app.player.tasks.PlayerTaskInjector;
import playlistdialog.PlaylistDialogInjector;
import app.search.SearchInjector;
import app.settings.SettingsDialogInjector;
import app.settings.SettingsInjector;
import app.ui.library.AddSongsInjector;
import app.ui.library.AddToPlaylistInjector;
import app.ui.library.PlaylistDetailsInjector;
import app.ui.listeners.ClipboardDialogCallback;
import app.ui.nav.NavDialogInjector;
import app.ui.nav.NavHomeInjector;
import app.ui.nav.NavMenuInjector;
import app.ui.nav.NavSheetInjector;
import webview.WebViewInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * FragmentComponent and GeneratedComponent mark this as a Hilt fragment component.
 * DefaultViewModelFactories.FragmentEntryPoint is the hook Hilt uses to fetch a fragment's default
 * view-model factories. Any interface added to this list adds methods the concrete subclass must
 * then implement.
 */
public abstract class AppComponent implements ClipboardDialogCallback, BottomSheetDownloadListener, DownloadViaLinkSheetCallback, DownloadViaLinkCallback, HomeMenuBottomSheetInjector, InitializingDialogCallback, WhatsNewCallback, DiscoverInjector, DeviceFileFragmentInjector, DownloadFragmentCallback, RecordFragmentCallback, MyFileFragmentInjector, Home4Injector, Home5Injector, MusicListInjector, MusicPlayerInjector, MusicQueueInjector, MusicSearchInjector, NavHomeInjector, NavMenuInjector, NavSheetInjector, NavDialogInjector, PlayerTaskInjector, AddSongsInjector, AddToPlaylistInjector, PlaylistDetailsInjector, PlaylistDialogInjector, SettingsInjector, SettingsDialogInjector, SearchInjector, WebViewInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, FragmentComponent {
}
