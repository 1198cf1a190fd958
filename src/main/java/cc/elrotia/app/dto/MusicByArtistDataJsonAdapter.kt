/*
 * Reads and writes MusicByArtistData as a JSON object whose single key result holds a list of
 * TrackListItem. A present, non-null list goes to the constructor directly. When the key is
 * absent, a cached reflective constructor applies the class's default instead.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MusicByArtistDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MusicByArtistData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val listAdapter: JsonAdapter<List<TrackListItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackListItem::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<MusicByArtistData>? = null

  override fun fromJson(reader: JsonReader): MusicByArtistData {
    var list: List<TrackListItem>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws rather than being stored, because the list property is
          // non-nullable.
          list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "result", reader)
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means result was read, and list is non-null because bit 0 is cleared only after a
    // non-null assignment.
    return if (mask == 0xfffffffe.toInt()) {
      MusicByArtistData(
        list = list!!
      )
    } else {
      // A missing result leaves the mask at -1, so the set bit 0 tells this constructor to use the
      // emptyList default; the null argument fills its marker parameter.
      val localConstructor: Constructor<MusicByArtistData>? = constructorRef
          ?: MusicByArtistData::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      localConstructor!!.newInstance(list, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MusicByArtistData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MusicByArtistData").append(')') }
}
