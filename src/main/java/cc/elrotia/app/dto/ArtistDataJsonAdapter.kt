/*
 * Converts ArtistData to and from JSON for Moshi, mapping the "result" key to the list field.
 * fromJson records in a bit mask whether "result" was seen. If it was, the public constructor is
 * called. Otherwise a reflectively found defaulting constructor fills list with its default.
 * toJson always writes "result".
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArtistDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtistData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val listAdapter: JsonAdapter<List<ArtistItem>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java,
            ArtistItem::class.java),
    emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<ArtistData>? = null

    override fun fromJson(reader: JsonReader): ArtistData {
        var list: List<ArtistItem>? = null
        // A set bit 0 means list was not read; -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than "result" are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "result", reader
                    )
                    // Clearing bit 0 turns -1 into 0xfffffffe, the value checked below. A
                    // duplicate "result" overwrites list and leaves the mask unchanged.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            ArtistData(
                list = list as List<ArtistItem>
            )
        } else {
            // The constructor lookup is cached in the volatile field, so two threads racing here
            // each look it up and store an equal result. Passing the mask with bit 0 still set
            // makes the Kotlin defaulting constructor use listOf() for list.
            val localConstructor: Constructor<ArtistData> = this.constructorRef ?:
                ArtistData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArtistData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArtistData)"
}
