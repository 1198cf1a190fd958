/*
 * Bundles a playlist with its songs for transfer as JSON or as a Parcel, and can put the songs in
 * descending song-key order.
 */
package cc.elrotia.app.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 包含歌单实体及其相关歌曲的关联数据类
 *
 * @property playlistEntity 歌单实体
 * @property songs 该歌单包含的歌曲列表
 */
@Keep
@Serializable
data class PlaylistWithSongs(
    val playlistEntity: PlaylistEntity,
    val songs: List<SongEntity>
) : Parcelable {

    // Sorts the song list in place and returns it.
    fun getSortedSongEntityList(): List<SongEntity> {
        // Zero or one song needs no sorting; otherwise the list itself is sorted in place, so keys
        // 3, 7, 5 become 7, 5, 3.
        if (songs.size > 1) {
            (songs as MutableList<SongEntity>).sortWith(SongKeyDescComparator())
        }
        return songs
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            // Writes the playlist fields, then the song count, then each song; createFromParcel
            // depends on this exact order and uses the count to know how many song records follow.
            playlistEntity.writeToParcel(it, flags)
            it.writeInt(songs.size)
            songs.forEach { s -> s.writeToParcel(it, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaylistWithSongs> {
            override fun createFromParcel(parcel: Parcel): PlaylistWithSongs {
                parcel.let {
                    val playlistEntity = PlaylistEntity.CREATOR.createFromParcel(it)
                    val size = it.readInt()
                    val songs = ArrayList<SongEntity>(size)
                    for (i in 0 until size) {
                        songs.add(SongEntity.CREATOR.createFromParcel(parcel))
                    }
                    return PlaylistWithSongs(playlistEntity, songs)
                }
            }

            override fun newArray(size: Int): Array<PlaylistWithSongs?> {
                return arrayOfNulls(size)
            }

        }
    }
}
