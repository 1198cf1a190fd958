/*
 * Converts CategoryNewSingleItem to and from JSON with Moshi, handing the name to a String adapter
 * and the list to a List<NewSingleDataItem> adapter. fromJson accepts the keys in any order and
 * skips unknown ones, while toJson always writes both keys in a fixed order.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryNewSingleItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryNewSingleItem>() {

    /**
     * The position of each name is what selectName returns: 0 for "display_name", 1 for
     * "music_list", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_name", "music_list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")

    private val listOfNewSingleDataItemAdapter: JsonAdapter<List<NewSingleDataItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NewSingleDataItem::class.java
            ),
            emptySet(),
            "musicList"
        )

    override fun fromJson(reader: JsonReader): CategoryNewSingleItem {
        var mutableDisplayName: String? = null
        var mutableMusicList: List<NewSingleDataItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mutableDisplayName = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with an exception instead of being
                    // replaced by the default.
                    if (mutableDisplayName == null) {
                        throw Util.unexpectedNull("displayName", "display_name", reader)
                    }
                }
                1 -> {
                    mutableMusicList = this.listOfNewSingleDataItemAdapter.fromJson(reader)
                    if (mutableMusicList == null) {
                        throw Util.unexpectedNull("musicList", "music_list", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves its variable null, so orEmpty supplies "" or an empty
        // list, matching the constructor defaults; a repeated key keeps the last value read.
        return CategoryNewSingleItem(mutableDisplayName.orEmpty(), mutableMusicList.orEmpty())
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: CategoryNewSingleItem?) {
        if (value == null) {
            // Null values must be handled by a nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        this.stringAdapter.toJson(writer, value.displayName)
        writer.name("music_list")
        this.listOfNewSingleDataItemAdapter.toJson(writer, value.musicList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CategoryNewSingleItem)"
    }
}
