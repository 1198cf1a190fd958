/*
 * Reads and writes MusicByArtistResponse as a JSON object with keys data, err_code, message and
 * status, passing the nested data object to the MusicByArtistData adapter. fromJson tracks in a
 * bit mask which keys it met. Unless all four were present, it builds the value through a cached
 * reflective constructor that supplies the declared defaults for the others. toJson writes every
 * key in the same order.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MusicByArtistResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MusicByArtistResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "err_code", "message",
      "status")

  private val musicByArtistDataAdapter: JsonAdapter<MusicByArtistData?> =
      moshi.adapter(MusicByArtistData::class.java, emptySet(), "musicByArtistData")

  private val errorCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "errorCode")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<MusicByArtistResponse>? = null

  override fun fromJson(reader: JsonReader): MusicByArtistResponse {
    var musicByArtistData: MusicByArtistData? = null
    var errorCode: Int? = null
    var message: String? = null
    var status: Int? = null
    // Bits 0 to 3 stand for data, err_code, message and status; each starts set and is cleared
    // when its key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside the four options are skipped along with their values, so extra fields do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          musicByArtistData = musicByArtistDataAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          errorCode = errorCodeAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          message = messageAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          status = errorCodeAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask == 0xfffffff0.toInt()) {
      MusicByArtistResponse(
        musicByArtistData = musicByArtistData,
        errorCode = errorCode,
        message = message,
        status = status
      )
    } else {
      // Example: a body with only data gives the mask 0xfffffffe, and bits 1 to 3 still set make
      // this constructor use the declared defaults for errorCode, message and status.
      val localConstructor: Constructor<MusicByArtistResponse>? = constructorRef
          ?: MusicByArtistResponse::class.java.getDeclaredConstructor(MusicByArtistData::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      localConstructor!!.newInstance(musicByArtistData, errorCode, message, status, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MusicByArtistResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    musicByArtistDataAdapter.toJson(writer, value.musicByArtistData)
    writer.name("err_code")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("status")
    errorCodeAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("MusicByArtistResponse").append(')') }
}
