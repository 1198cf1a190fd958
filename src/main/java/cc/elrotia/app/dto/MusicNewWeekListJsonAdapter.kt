/*
 * Reads and writes MusicNewWeekList with Moshi, handing the result array to a
 * List<MusicNewWeekItem> adapter. A one-bit mask records whether the result key appeared. If it
 * did, the primary constructor gets the parsed value; otherwise a cached reflective
 * default-arguments constructor supplies the empty-list default.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION", "RedundantVisibilityModifier", "LocalVariableName", "RedundantNullableReturnType", "RedundantModalityModifier", "unused")
public class MusicNewWeekListJsonAdapter(moshi: Moshi) :
    JsonAdapter<MusicNewWeekList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Built from a parameterized List type so Moshi resolves a collection adapter for the item type;
   * its result is nullable.
   */
  private val resultAdapter: JsonAdapter<List<MusicNewWeekItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MusicNewWeekItem::class.java),
      emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<MusicNewWeekList>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MusicNewWeekList").append(')')
    }

  override fun fromJson(reader: JsonReader): MusicNewWeekList {
    var result: List<MusicNewWeekItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // result
          result = resultAdapter.fromJson(reader)
          mask0 = mask0 and (0x1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, that is, the result key was present, even if its value
    // was null.
    if (mask0 == 0xfffffffe.toInt()) {
      return MusicNewWeekList(
        result = result
      )
    }
    // MutableList::class.java names the same runtime class, java.util.List, as the declared List
    // parameter; this path runs only when result was absent, and the set mask bit selects the
    // default.
    val localConstructor: Constructor<MusicNewWeekList> = this.constructorRef ?:
        MusicNewWeekList::class.java.getDeclaredConstructor(MutableList::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        result,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MusicNewWeekList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
