/*
 * Decides whether a URL can be handled. isSupportedUrl matches it against the regex patterns in
 * StringListHolder.items and then vetoes some YouTube and SoundCloud pages. isValidUrl checks only
 * general web-URL syntax.
 */
package app.download

import android.util.Patterns
import java.util.concurrent.CopyOnWriteArrayList

fun isSupportedUrl(urlString: String): Boolean {
    var match = false
    try {
        // Every pattern is tried, and any single match sets match.
        app.base.StringListHolder.items.forEach { pattern ->
            if (pattern.toRegex().containsMatchIn(urlString)) {
                match = true
            }
        }
        // Disallow YouTube playlists.
        if (urlString.contains("youtube.com") && urlString.contains("playlist")) {
            match = false
        }
        // Disallow SoundCloud official, sets and discover pages.
        if (urlString.contains("soundcloud.com")) {
            if (urlString.startsWith("/soundcloud") ||
                urlString.contains("/sets/") ||
                urlString.startsWith("/discover")
            ) {
                match = false
            }
        }
        return match
    } catch (ex: Exception) {
        // On an exception, the patterns are retried over a snapshot copy and the first match
        // returns true, with no YouTube or SoundCloud exclusions.
        val list = CopyOnWriteArrayList(app.base.StringListHolder.items)
        list.forEach { pattern ->
            if (Regex(pattern).containsMatchIn(urlString)) {
                return true
            }
        }
    }
    return match
}

fun isValidUrl(urlString: String): Boolean = Patterns.WEB_URL.matcher(urlString).matches()
