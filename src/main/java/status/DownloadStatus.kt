package status

/**
 * The download worker's outcomes in declaration order, each with the status it stores in
 * download_record_table (0 downloading, 1 finished, 2 paused, 3 error, 4 info failed,
 * 5 converting or expired).
 */
enum class DownloadStatus(val status: Int) {
    QUEUED(0),
    DOWNLOADING(0),
    FINISHED(1),
    FAILED(3),
    PAUSED(2),
    EXPIRED(5);

    companion object {
        fun ordinalOf(ordinal: Int) = values()[ordinal].status
    }
}
