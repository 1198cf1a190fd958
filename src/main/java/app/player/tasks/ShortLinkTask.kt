/*
 * Fills a Firebase DynamicLink builder with the shared playlist URL as its link and the configured
 * domain prefix.
 */
package app.player.tasks

import android.net.Uri
import app.download.DynamicLinkConfig
import com.google.firebase.dynamiclinks.DynamicLink

class ShortLinkTask(val sharedPlaylistLink: String) : (DynamicLink.Builder) -> Unit {
    override fun invoke(it: DynamicLink.Builder) {
        it.setLink(Uri.parse(sharedPlaylistLink))
        it.setDomainUriPrefix(DynamicLinkConfig.dynamicLinkDomain)
    }
}
