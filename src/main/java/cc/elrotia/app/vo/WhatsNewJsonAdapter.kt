/*
 * Converts WhatsNew to and from JSON with Moshi, passing the int and the message list to adapters
 * taken from the Moshi instance. fromJson accepts keys in any order and builds the result only
 * after the loop ends. toJson always writes both keys in a fixed order.
 */
package cc.elrotia.app.vo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WhatsNewJsonAdapter(moshi: Moshi) : JsonAdapter<WhatsNew>() {
    /**
     * Index 0 is version_code and index 1 is message, matching the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("version_code", "message")

    val versionCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "versionCode")

    val messageAdapter: JsonAdapter<List<WhatsNewMessage>> = moshi.adapter(Types.newParameterizedType(List::class.java, WhatsNewMessage::class.java), emptySet(), "message")

    override fun fromJson(reader: JsonReader): WhatsNew {
        reader.beginObject()

        var versionCode: Int? = null
        var message: List<WhatsNewMessage>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, and if a key appears twice, the later value
                // replaces the earlier one.
                0 -> versionCode = versionCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode", "version_code", reader)
                1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
            }
        }
        reader.endObject()
        // A missing key throws; for example, {"version_code":3} fails because message is absent.
        return WhatsNew(
            versionCode = versionCode ?: throw Util.missingProperty("versionCode", "version_code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WhatsNew?) {
        // Null is rejected here; wrapping the adapter with nullSafe() handles null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("version_code")
        versionCodeAdapter.toJson(writer, value_.versionCode)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WhatsNew)"
}
