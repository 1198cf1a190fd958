/*
 * Maps Top20Response to and from JSON, renaming payload and errorCode to the keys data and
 * err_code. fromJson collects the four values and records in a bitmask which keys appeared. If all
 * four were present it uses the plain constructor; otherwise it uses the cached default-argument
 * constructor. toJson writes data, err_code, message and status in that order. One Int? adapter
 * serves both errorCode and status.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class Top20ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Top20Response>() {
    @Volatile
    private var constructorRef: Constructor<Top20Response>? = null

    /**
     * selectName returns indexes 0 to 3 in this order, and the when branches depend on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data", "err_code", "message", "status"
    )

    private val payloadAdapter: JsonAdapter<Top20List?> = moshi.adapter(
        Top20List::class.java, emptySet(), "payload"
    )

    private val errorCodeAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "errorCode"
    )

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "message"
    )

    override fun fromJson(reader: JsonReader): Top20Response {
        var mask0 = -1
        var payload: Top20List? = null
        var errorCode: Int? = null
        var message: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    payload = payloadAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorCode = errorCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // status shares errorCodeAdapter because both fields are nullable Int values.
                    status = errorCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared. If only data and status arrived, the mask
        // is 0xfffffff6, leaving bits 1 and 2 set, so errorCode becomes 0 and message becomes an
        // empty string.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Top20Response(
                payload, errorCode, message = message,
				status = status
            )
        } else {
            // The parameter types must match the data class constructor followed by the Int mask
            // and DefaultConstructorMarker, or getDeclaredConstructor throws
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?: Top20Response::class.java.getDeclaredConstructor(
                    Top20List::class.java, Integer::class.javaObjectType,
					kotlin.String::class.java, Integer::class.javaObjectType,
					Integer.TYPE, DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                payload, errorCode, message,
				status, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Top20Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        payloadAdapter.toJson(writer, value_.payload)
        writer.name("err_code")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("status")
        errorCodeAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter").append("(").append("Top20Response").append(")")
	}
}
