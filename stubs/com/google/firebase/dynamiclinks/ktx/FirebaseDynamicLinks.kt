// Stand-in for firebase-dynamic-links-ktx (not served for the served firebase-dynamic-links 18.0.0): its Kotlin calls over the Java API; and for the Dynamic Links short-link service, a server that can't be had here.
package com.google.firebase.dynamiclinks.ktx

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase
import java.math.BigInteger
import java.security.MessageDigest

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/**
 * Shortens as the service does: the long link that the builder makes, answered by a short link
 * under the same domain prefix whose code is computed from that long link.
 */
fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> {
    val longLink = createDynamicLink().apply(init).buildDynamicLink().uri
    val digest = MessageDigest.getInstance("SHA-256").digest(longLink.toString().toByteArray())
    val code = BigInteger(1, digest).toString(36).take(10)
    // The long link without its query is the domain prefix
    val shortLink = longLink.buildUpon().clearQuery().appendPath(code).build()
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink() = shortLink
        override fun getPreviewLink() = shortLink.buildUpon().appendQueryParameter("d", "1").build()
        override fun getWarnings() = emptyList<ShortDynamicLink.Warning>()
    })
}
