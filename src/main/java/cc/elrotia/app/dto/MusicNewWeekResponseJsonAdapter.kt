/*
 * Reads and writes MusicNewWeekResponse with Moshi. fromJson reads data through the
 * MusicNewWeekList adapter and the three scalar keys through nullable adapters, clearing one mask
 * bit per key seen. With all four keys present it calls the primary constructor; otherwise a
 * cached reflective default-arguments constructor fills absent keys with their declared defaults.
 * Explicit JSON nulls are kept as null rather than replaced by defaults.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION", "RedundantVisibilityModifier", "LocalVariableName", "RedundantNullableReturnType", "RedundantModalityModifier", "unused")
public class MusicNewWeekResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MusicNewWeekResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "err_code", "message",
      "status")

  private val payloadAdapter: JsonAdapter<MusicNewWeekList?> =
      moshi.adapter(MusicNewWeekList::class.java, emptySet(), "payload")

  /**
   * Nullable Int adapter, reused for status because both fields share the Int? type.
   */
  private val errorCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "errorCode")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<MusicNewWeekResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MusicNewWeekResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): MusicNewWeekResponse {
    var payload: MusicNewWeekList? = null
    var errorCode: Int? = null
    var message: String? = null
    var status: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // payload
          payload = payloadAdapter.fromJson(reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          // errorCode
          errorCode = errorCodeAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        2 -> {
          // message
          message = messageAdapter.fromJson(reader)
          mask0 = mask0 and (0x4).inv()
        }
        3 -> {
          // status
          status = errorCodeAdapter.fromJson(reader)
          mask0 = mask0 and (0x8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared, so every key appeared. Example: a body with
    // only data and status leaves bits 0x2 and 0x4 set, mask0 is 0xfffffff6, and errorCode and
    // message take 0 and "".
    if (mask0 == 0xfffffff0.toInt()) {
      return MusicNewWeekResponse(
        payload = payload,
        errorCode = errorCode,
        message = message,
        status = status
      )
    }
    // Parameter types must match the synthetic constructor exactly: boxed Integer for the two Int?
    // fields, then primitive int for the mask and finally the marker type.
    val localConstructor: Constructor<MusicNewWeekResponse> = this.constructorRef ?:
        MusicNewWeekResponse::class.java.getDeclaredConstructor(MusicNewWeekList::class.java,
        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        payload,
        errorCode,
        message,
        status,
        mask0,
        null
    )
  }

  /**
   * All four keys are written in a fixed order, with nullable values passed straight to their
   * adapters; a null response object throws instead.
   */
  override fun toJson(writer: JsonWriter, value: MusicNewWeekResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    payloadAdapter.toJson(writer, value.payload)
    writer.name("err_code")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("status")
    errorCodeAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
