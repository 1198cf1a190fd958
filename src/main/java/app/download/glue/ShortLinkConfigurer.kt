package app.download.glue

import android.net.Uri
import app.download.DynamicLinkConfig
import app.links.ShortLinkBuilder

/**
 * Passed as a builder block; it sets the link to url and the domain prefix from DynamicLinkConfig.
 */
class ShortLinkConfigurer(private val url: String) : (ShortLinkBuilder) -> Unit {
    override fun invoke(builder: ShortLinkBuilder) {
        builder.apply {
            link = Uri.parse(url)
            domainUriPrefix = DynamicLinkConfig.dynamicLinkDomain
        }
    }
}
