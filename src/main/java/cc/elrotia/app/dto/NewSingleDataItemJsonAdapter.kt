/*
 * Converts NewSingleDataItem to and from JSON with Moshi, using one shared String adapter for all
 * four keys. fromJson rejects an explicit null for any key and marks each key it reads in a bit
 * mask. Missing keys fall back to the empty-string defaults through the reflectively found
 * synthetic constructor, which is cached after the first use. toJson always writes all four keys
 * in declaration order.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [NewSingleDataItem]
 * uses codegen to construct json -> object mapping code
 */
class NewSingleDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<NewSingleDataItem>() {

    /**
     * Indices 0 to 3 returned by selectName follow this order and must stay aligned with the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playlist_url", "ytb_id", "name", "artist")

    /**
     * A single String adapter is enough because every field is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "playlistUrl")

    @Volatile
    private var constructorRef: Constructor<NewSingleDataItem>? = null

    override fun fromJson(reader: JsonReader): NewSingleDataItem {
        reader.beginObject()
        // Bits 0 to 3 stay set until the matching key is read; at the end, a set bit means that
        // parameter takes its default.
        var mask0 = -1
        var playlistUrl: String? = null
        var youtubeVid: String? = null
        var name: String? = null
        var artist: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    playlistUrl = stringAdapter.fromJson(reader)
                    // The field is non-null, so an explicit JSON null fails here with the Kotlin
                    // and JSON names. An absent key instead leaves the bit set and the default
                    // applies.
                    if (playlistUrl == null) {
                        throw Util.unexpectedNull("playlistUrl", "playlist_url", reader)
                    }
                    // The bit is cleared only after the null check passes, so a cleared bit
                    // guarantees a non-null value was stored.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    youtubeVid = stringAdapter.fromJson(reader)
                    if (youtubeVid == null) {
                        throw Util.unexpectedNull("youtubeVid", "ytb_id", reader)
                    }
                    mask0 = mask0 and 1.shl(1).inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 1.shl(2).inv()
                }
                3 -> {
                    artist = stringAdapter.fromJson(reader)
                    if (artist == null) {
                        throw Util.unexpectedNull("artist", "artist", reader)
                    }
                    mask0 = mask0 and 1.shl(3).inv()
                }
            }
        }
        reader.endObject()
        // When every bit is cleared, all four locals passed the null check, which is why the casts
        // below cannot fail.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NewSingleDataItem(
                playlistUrl as String,
                youtubeVid as String,
                name as String,
                artist as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            @Suppress("UNCHECKED_CAST")
            var constructor: Constructor<NewSingleDataItem>? = this.constructorRef
            if (constructor == null) {
                // Signature: four Strings, the int mask, then the marker class. This must track
                // the data class's parameter list.
                constructor =
                    NewSingleDataItem::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
            }
            // Null locals for unread keys are ignored because their mask bits tell the constructor
            // to use "" instead. For example, a mask of 0xFFFFFFF8 defaults only artist.
            return constructor.newInstance(
                playlistUrl,
                youtubeVid,
                name,
                artist,
                mask0,
                null // Default constructor marker
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: NewSingleDataItem?) {
        // The adapter itself refuses null; wrap it with nullSafe() to serialize a nullable item.
        if (`value_` == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("playlist_url")
        stringAdapter.toJson(writer, `value_`.playlistUrl)
        writer.name("ytb_id")
        stringAdapter.toJson(writer, `value_`.youtubeVid)
        writer.name("name")
        stringAdapter.toJson(writer, `value_`.name)
        writer.name("artist")
        stringAdapter.toJson(writer, `value_`.artist)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewSingleDataItem)"
}
