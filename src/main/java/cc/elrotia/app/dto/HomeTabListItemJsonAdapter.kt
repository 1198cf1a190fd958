/*
 * Converts HomeTabListItem to and from JSON with Moshi, using one nullable String adapter for all
 * nine properties. fromJson records which keys appeared in a bit mask and then builds the object.
 * When every key was present it uses the plain constructor. Otherwise it uses the Kotlin defaults
 * constructor, found by reflection and cached, so absent keys take their declared defaults. toJson
 * writes all nine keys in a fixed order.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeTabListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeTabListItem>() {

    /**
     * The index of each name is both the selectName result and the mask bit cleared for it, so
     * title is bit 0x1 and avatar is bit 0x100; reordering these names means changing the mask
     * constants too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "source",
        "duration",
        "thumbnail",
        "viewCount",
        "publishedAt",
        "channelTitle",
        "channelId",
        "avatar"
    )

    /**
     * The adapter is nullable, so a JSON null is stored as null instead of throwing, unlike in
     * CategoryNewSingleItemJsonAdapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<HomeTabListItem>? = null

    override fun fromJson(reader: JsonReader): HomeTabListItem {
        // A bit stays set for each property absent from the JSON, so its default value applies.
        var mask = -1
        var mutableTitle: String? = null
        var mutableSource: String? = null
        var mutableDuration: String? = null
        var mutableThumbnail: String? = null
        var mutableViewCount: String? = null
        var mutablePublishedAt: String? = null
        var mutableChannelTitle: String? = null
        var mutableChannelId: String? = null
        var mutableAvatar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mutableTitle = stringAdapter.fromJson(reader)
                    // Clearing the bit marks the property as present even when its value is null,
                    // so an explicit null overrides the default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    mutableSource = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    mutableDuration = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    mutableThumbnail = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    mutableViewCount = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    mutablePublishedAt = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    mutableChannelTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    mutableChannelId = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    mutableAvatar = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, which happens only when all nine keys were
        // read: -1 and 0x1FF.inv() equals -512.
        if (mask == -512) {
            return HomeTabListItem(
                mutableTitle,
                mutableSource,
                mutableDuration,
                mutableThumbnail,
                mutableViewCount,
                mutablePublishedAt,
                mutableChannelTitle,
                mutableChannelId,
                mutableAvatar
            )
        } else {
            // Kotlin's synthetic constructor takes the nine values plus the mask and a marker, and
            // each set bit tells it to use that parameter's default. For JSON holding only
            // "title", mask is -2, so the other eight fields get their defaults and viewCount
            // becomes "0".
            val localConstructor: Constructor<HomeTabListItem> = this.constructorRef
                ?: HomeTabListItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The final null fills the marker parameter.
            return localConstructor.newInstance(
                mutableTitle,
                mutableSource,
                mutableDuration,
                mutableThumbnail,
                mutableViewCount,
                mutablePublishedAt,
                mutableChannelTitle,
                mutableChannelId,
                mutableAvatar,
                mask,
                null
            )
        }
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: HomeTabListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("source")
        this.stringAdapter.toJson(writer, value.source)
        writer.name("duration")
        this.stringAdapter.toJson(writer, value.duration)
        writer.name("thumbnail")
        this.stringAdapter.toJson(writer, value.thumbnail)
        writer.name("viewCount")
        this.stringAdapter.toJson(writer, value.viewCount)
        writer.name("publishedAt")
        this.stringAdapter.toJson(writer, value.publishedAt)
        writer.name("channelTitle")
        this.stringAdapter.toJson(writer, value.channelTitle)
        writer.name("channelId")
        this.stringAdapter.toJson(writer, value.channelId)
        writer.name("avatar")
        this.stringAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeTabListItem)"
    }
}
