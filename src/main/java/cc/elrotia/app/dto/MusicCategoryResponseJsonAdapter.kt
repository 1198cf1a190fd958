/*
 * Reads and writes MusicCategoryResponse as a JSON object with keys data, err_code, message and
 * status. It hands data to the CategoryData adapter and the three scalars to shared Int? and
 * String? adapters. A bit mask records which keys were read: a full set takes the direct
 * constructor, and anything less takes the cached reflective one, so absent keys get the declared
 * defaults.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MusicCategoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MusicCategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "err_code", "message",
      "status")

  private val categoryDataAdapter: JsonAdapter<CategoryData?> =
      moshi.adapter(CategoryData::class.java, emptySet(), "categoryData")

  private val errorCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "errorCode")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<MusicCategoryResponse>? = null

  override fun fromJson(reader: JsonReader): MusicCategoryResponse {
    var categoryData: CategoryData? = null
    var errorCode: Int? = null
    var message: String? = null
    var status: Int? = null
    // A present key clears its bit whatever its value, so an explicit null for err_code keeps the
    // adapter's result instead of the default 0.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          categoryData = categoryDataAdapter.fromJson(reader)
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
      MusicCategoryResponse(
        categoryData = categoryData,
        errorCode = errorCode,
        message = message,
        status = status
      )
    } else {
      // The lookup matches the parameter list of the defaults-aware constructor: the four values,
      // an int mask, then the marker type, for which newInstance passes null.
      val localConstructor: Constructor<MusicCategoryResponse>? = constructorRef
          ?: MusicCategoryResponse::class.java.getDeclaredConstructor(CategoryData::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      localConstructor!!.newInstance(categoryData, errorCode, message, status, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MusicCategoryResponse?) {
    if (value == null) {
      // Only a non-null value can be written; callers that want null output must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    categoryDataAdapter.toJson(writer, value.categoryData)
    writer.name("err_code")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("status")
    errorCodeAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * The builder capacity is only an initial size; the result is
   * GeneratedJsonAdapter(MusicCategoryResponse).
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MusicCategoryResponse").append(')') }
}
