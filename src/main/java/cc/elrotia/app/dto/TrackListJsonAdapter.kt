/*
 * Reads and writes TrackList JSON objects whose only known key is "result", a list of
 * TrackListItem decoded through an adapter that Moshi resolves for List<TrackListItem>. As in the
 * item adapter, a bit mask records whether "result" was seen. If it was seen, the plain
 * constructor is used; if not, the cached defaults constructor supplies the class default.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JSON adapter for [TrackList].
 */
class TrackListJsonAdapter(moshi: Moshi) : JsonAdapter<TrackList>() {

    /**
     * selectName returns 0 for "result" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val trackListItemsAdapter: JsonAdapter<List<TrackListItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TrackListItem::class.java),
        emptySet(),
        "result"
    )
    @Volatile
    private var constructorRef: Constructor<TrackList>? = null

    override fun fromJson(reader: JsonReader): TrackList {
        var mask = -1
        var result: List<TrackListItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "result" throws instead of falling back to the
                    // default.
                    result = trackListItemsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                    mask = mask and 1.inv()
                }

                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with bit 0 cleared is -2, which means "result" was read and is non-null.
        if (mask == -2) {
            return TrackList(result = result as List<TrackListItem>)
        }

        // This path runs only when "result" was absent. The mask stays -1, so the default value
        // declared in TrackList is used.
        val constructor = constructorRef ?: TrackList::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }

        return constructor.newInstance(result, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TrackList?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("result")
        trackListItemsAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrackList)"
}
