/*
 * Chooses the feed base URL from the build flavor: "online" or any other flavor.
 */
package app.config

import cc.elrotia.audiodownloader.BuildConfig

object ApiEndpoints {
    val baseUrl: String = when (BuildConfig.FLAVOR) {
        "online" -> "https://feed.audio-app.example"
        else -> "https://feed.status-app.example/"
    }
}
