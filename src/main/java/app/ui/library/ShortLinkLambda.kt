/*
 * Configures a Firebase DynamicLink builder with the given URL as its long link and the shared
 * dynamic-link domain prefix.
 */
package app.ui.library

import android.net.Uri
import app.download.DynamicLinkConfig
import com.google.firebase.dynamiclinks.DynamicLink

class ShortLinkLambda(private val url: String): (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        builder.run {
            setLongLink(Uri.parse(url))
            setDomainUriPrefix(DynamicLinkConfig.dynamicLinkDomain)
        }
    }
}
