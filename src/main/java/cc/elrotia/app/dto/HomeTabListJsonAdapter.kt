/*
 * Converts HomeTabList to and from JSON with Moshi, passing the "result" array to a
 * List<HomeTabListItem> adapter obtained from Moshi. Unknown keys are skipped, and a one-bit mask
 * decides whether the default for result has to be applied.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeTabListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeTabList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * The adapter is nullable, so "result": null yields a null list rather than an exception.
     */
    private val listOfHomeTabListItemAdapter: JsonAdapter<List<HomeTabListItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HomeTabListItem::class.java
            ),
            emptySet(),
            "result"
        )

    @Volatile
    private var constructorRef: Constructor<HomeTabList>? = null

    override fun fromJson(reader: JsonReader): HomeTabList {
        // The bit stays set when "result" is absent from the JSON, so its default value applies.
        var mask = -1
        var mutableResult: List<HomeTabListItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Clearing bit 0x1 records that the key appeared, even with a null value, so
                    // that null then overrides the emptyList default.
                    mutableResult = listOfHomeTabListItemAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means the bit was cleared, so the plain constructor receives the parsed value
        // directly.
        if (mask == -2) {
            return HomeTabList(mutableResult)
        } else {
            // When "result" is absent, mask stays -1, and the reflected defaults constructor,
            // cached in constructorRef after first use, substitutes emptyList.
            val localConstructor: Constructor<HomeTabList> = this.constructorRef
                ?: HomeTabList::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(mutableResult, mask, null)
        }
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: HomeTabList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        this.listOfHomeTabListItemAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeTabList)"
    }
}
