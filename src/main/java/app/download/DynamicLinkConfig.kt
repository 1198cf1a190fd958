/*
 * Holds the dynamic-link domain and share prefix, both chosen by build flavor; buildShareLink
 * reads the domain.
 */
package app.download

import cc.elrotia.audiodownloader.BuildConfig

object DynamicLinkConfig {
    var dynamicLinkDomain = when (BuildConfig.FLAVOR) {
        "online" ->
            "https://links.store-app.example"

        else ->
            "https://links.audio-app.example"
    }
    var shareLinkPrefix = when (BuildConfig.FLAVOR) {
        "online" ->
            "https://links.store-app.example/jTpt"

        else ->
            "https://links.audio-app.example/RtQw"
    }

}
