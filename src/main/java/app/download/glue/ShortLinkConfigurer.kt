/*
 * Supplies the settings for a Firebase dynamic link as a function object, so it can be passed
 * wherever a DynamicLink.Builder lambda is expected.
 */
package app.download.glue

import android.net.Uri
import app.download.DynamicLinkConfig
import com.google.firebase.dynamiclinks.DynamicLink

class ShortLinkConfigurer(private val url: String) : (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        builder.apply {
            // Uri.parse does not validate, so a malformed url is accepted here unchanged.
            setLink(Uri.parse(url))
            setDomainUriPrefix(DynamicLinkConfig.dynamicLinkDomain)
        }
    }
}
