/*
 * Converts CategoryListItem to and from a JSON object with four string keys, all handled by one
 * String adapter. fromJson tracks the keys it finds in a bit mask and uses the direct constructor
 * only when all four appear; otherwise it calls the cached default-argument constructor. toJson
 * writes every field, including empty strings.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CategoryListItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryListItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category", "display_name",
      "img_url", "preview_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  @Volatile
  private var constructorRef: Constructor<CategoryListItem>? = null

  override fun fromJson(reader: JsonReader): CategoryListItem? {
    var category: String? = null
    var displayName: String? = null
    var imgUrl: String? = null
    var previewUrl: String? = null
    // Bit 0 stands for category through bit 3 for preview_url; a cleared bit means that value came
    // from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws rather than becoming an empty string.
          category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
              "display_name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          imgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl", "img_url",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          previewUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previewUrl",
              "preview_url", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, name and value, so the loop stays aligned on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only category and img_url leaves the mask at 0xfffffffa, so displayName
    // and previewUrl become empty strings through the branch below.
    return if (mask0 == 0xfffffff0.toInt()) {
      CategoryListItem(
          category = category!!,
          displayName = displayName!!,
          imgUrl = imgUrl!!,
          previewUrl = previewUrl!!
      )
    } else {
      val localConstructor = constructorRef ?:
          CategoryListItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Absent keys arrive as null arguments, and their set mask bits make the constructor
      // substitute the declared defaults.
      localConstructor.newInstance(
          category,
          displayName,
          imgUrl,
          previewUrl,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("img_url")
    stringAdapter.toJson(writer, value_.imgUrl)
    writer.name("preview_url")
    stringAdapter.toJson(writer, value_.previewUrl)
    writer.endObject()
  }

  /**
   * Capacity 40 is only a starting size; the finished text is 38 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CategoryListItem").append(')')
    }
}
