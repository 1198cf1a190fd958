/*
 * Converts Top20List to and from a JSON object whose only recognised key is result, and hands the
 * array to a list adapter for Top20ListItem. A missing result key sends construction through the
 * default-argument constructor, so the list becomes empty, while an explicit null keeps null.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class Top20ListJsonAdapter(moshi: Moshi) : JsonAdapter<Top20List>() {
    @Volatile
    private var constructorRef: Constructor<Top20List>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val listAdapter: JsonAdapter<List<Top20ListItem>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Top20ListItem::class.java
        ),
        emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): Top20List {
        // The mask stays -1 when result is absent; reading the key clears bit 0, giving -2.
        var mask0 = -1
        var result: List<Top20ListItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return Top20List(
                result = result
            )
        } else {
            // MutableList::class.java resolves to java.util.List, the erased type of result;
            // Integer.TYPE and the marker fill the mask and marker slots.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                ?: (Top20List::class.java.getDeclaredConstructor(
                    MutableList::class.java, Integer.TYPE,
					DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it })
            return localConstructor.newInstance(result, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Top20List?) {
        // A null Top20List throws; wrapping this adapter with nullSafe() lets it accept null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        listAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
		append("GeneratedJsonAdapter").append("(").append("Top20List").append(")")
	}
}
