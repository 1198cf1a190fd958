package cc.elrotia.app.vo

/**
 * Orders songs by song key, descending.
 */
class SongKeyDescComparator : Comparator<SongEntity> {
    override fun compare(first: SongEntity, second: SongEntity): Int {
        // Arguments are swapped for descending order, so keys 3 and 7 put 7 first.
        return compareValues(second.songKey, first.songKey)
    }
}
