package analytics

/**
 * What a download reports with its events.
 */
class AnalyticsInfo {
    var source: String = ""
    var quality: String = ""
    var isAudio: String = ""
    var host: String = ""
    var url: String = ""
}
