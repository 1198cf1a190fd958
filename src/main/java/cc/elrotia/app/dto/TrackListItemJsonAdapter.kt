/*
 * Reads and writes TrackListItem JSON objects by field name, sharing one String adapter for all
 * three fields. fromJson records which fields were present in a bit mask. When every field was
 * read, it calls the plain constructor. Otherwise it calls the reflective defaults constructor,
 * which is cached after first use, so absent fields keep their Kotlin defaults. toJson always
 * writes all three fields in a fixed order.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JSON adapter for [TrackListItem].
 */
class TrackListItemJsonAdapter(moshi: Moshi) : JsonAdapter<TrackListItem>() {

    /**
     * Index order here fixes the selectName results: 0 is name, 1 is url, 2 is artist.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "artist")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    @Volatile
    private var constructorRef: Constructor<TrackListItem>? = null

    override fun fromJson(reader: JsonReader): TrackListItem {
        // All bits start set, meaning every field is still missing. Reading a field clears its
        // bit.
        var mask = -1
        var name: String? = null
        var url: String? = null
        var artist: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    // A present field whose value is JSON null is rejected above rather than
                    // replaced by the default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    artist = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("artist", "artist", reader)
                    mask = mask and 4.inv()
                }

                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with bits 0, 1 and 2 cleared is -8, so this path runs only when all three fields were
        // read and none of the casts below can see null.
        if (mask == -8) {
            return TrackListItem(
                name = name as String,
                url = url as String,
                artist = artist as String
            )
        }

        // The synthetic constructor takes the mask as an int; each set bit makes the matching
        // parameter use its default.
        val constructor = constructorRef ?: TrackListItem::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }

        // For example, if only name was read, the mask is -2, so bits 1 and 2 stay set and url and
        // artist become empty strings.
        return constructor.newInstance(name, url, artist, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TrackListItem?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("artist")
        stringAdapter.toJson(writer, value.artist)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrackListItem)"
}
