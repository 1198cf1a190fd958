/*
 * Reads and writes HomeTabResponse as a JSON object with keys data, err_code, message and status.
 * fromJson decodes each known key through a delegate adapter and notes in a bit mask which keys
 * appeared. The mask then chooses either the plain constructor or a cached, reflectively found one
 * that applies the class's defaults to missing keys. toJson always writes all four keys in a fixed
 * order.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HomeTabResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeTabResponse>() {
  /**
   * Index order here is what fromJson switches on: 0 data, 1 err_code, 2 message, 3 status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "err_code", "message",
      "status")

  private val payloadAdapter: JsonAdapter<HomeTabList?> = moshi.adapter(HomeTabList::class.java,
      emptySet(), "payload")

  private val errorCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "errorCode")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<HomeTabResponse>? = null

  override fun fromJson(reader: JsonReader): HomeTabResponse {
    var payload: HomeTabList? = null
    var errorCode: Int? = null
    var message: String? = null
    var status: Int? = null
    // All bits start set, and each key read clears its own bit, from bit 0 for data up to bit 3
    // for status, even when its value is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          payload = payloadAdapter.fromJson(reader)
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
          // status shares the Int? type of err_code, so it reuses that adapter.
          status = errorCodeAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with only data and status present the mask is 0xfffffff6, not 0xfffffff0, so the
    // set bits 1 and 2 send err_code and message to their defaults.
    return if (mask == 0xfffffff0.toInt()) {
      HomeTabResponse(
        payload = payload,
        errorCode = errorCode,
        message = message,
        status = status
      )
    } else {
      val localConstructor: Constructor<HomeTabResponse>? = constructorRef
          ?: HomeTabResponse::class.java.getDeclaredConstructor(HomeTabList::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      localConstructor!!.newInstance(payload, errorCode, message, status, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: HomeTabResponse?) {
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

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("HomeTabResponse").append(')') }
}
