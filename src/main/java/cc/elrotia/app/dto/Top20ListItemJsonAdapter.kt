/*
 * Converts a Top20ListItem to and from a JSON object with the keys title, source, score, duration
 * and thumbnail. fromJson clears one mask bit for each key it reads. When all five keys were seen
 * it calls the plain constructor. Otherwise it calls Kotlin's default-argument constructor, found
 * by reflection and cached, which fills in the missing fields. toJson writes all five keys in a
 * fixed order, using one String? adapter for four fields and an Int? adapter for score.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class Top20ListItemJsonAdapter(moshi: Moshi) : JsonAdapter<Top20ListItem>() {
    /**
     * Looked up on the first object that lacks a key, then reused; volatile so other threads see
     * the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<Top20ListItem>? = null

    /**
     * selectName returns indexes in this key order, so the when branches below must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "source",
        "score",
        "duration",
        "thumbnail"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "score"
    )

    override fun fromJson(reader: JsonReader): Top20ListItem {
        // Bit 0 is title and bit 4 is thumbnail. A bit is cleared as soon as its key is read, even
        // when the value is JSON null, so an explicit null stays null and does not take the
        // default.
        var mask0 = -1
        var title: String? = null
        var source: String? = null
        var score: Int? = null
        var duration: String? = null
        var thumbnail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    source = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    score = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    duration = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    thumbnail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffffe0 only when bits 0 to 4 are all cleared, meaning every key
        // appeared.
        if (mask0 == 0xffffffe0.toInt()) {
          @Suppress("UNCHECKED_CAST")
          return Top20ListItem(
            title = title,
            source = source,
            score = score,
            duration = duration,
            thumbnail = thumbnail
          )
        } else {
            // Set bits mark the parameters that take defaults. With only title and score present
            // the mask is 0xfffffffa, so source, duration and thumbnail become empty strings.
            // Integer.TYPE and DefaultConstructorMarker match the trailing mask and marker
            // parameters.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Top20ListItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
					Int::class.javaObjectType, String::class.java,
					String::class.java, Integer.TYPE,
					DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                title, source, score, duration,
				thumbnail, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Top20ListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("score")
        integerAdapter.toJson(writer, value_.score)
        writer.name("duration")
        stringAdapter.toJson(writer, value_.duration)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter").append("(").append("Top20ListItem").append(")")
	}
}
