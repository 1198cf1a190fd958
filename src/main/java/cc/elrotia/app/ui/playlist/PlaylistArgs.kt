package cc.elrotia.app.ui.playlist

import app.ui.library.AddSongsToPlaylistFragmentArgs
import app.ui.library.AddToPlaylistFragmentArgs

/** The playlist screens' nav args, under the names the screens read. */
val AddToPlaylistFragmentArgs.songEntity get() = argSongEntity
val AddSongsToPlaylistFragmentArgs.playlistId get() = argPlaylistId
