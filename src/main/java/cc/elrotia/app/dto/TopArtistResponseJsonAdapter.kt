/*
 * Reads and writes TopArtistResponse as JSON, with categoryData under data and errorCode under
 * err_code. During fromJson, each key read clears its bit in a mask. A full set of four keys uses
 * the plain constructor. Anything less goes through the cached default-argument constructor, so
 * absent fields take their declared defaults. ArtistData itself is parsed by whatever adapter the
 * given Moshi instance supplies for it.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TopArtistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TopArtistResponse>() {
    @Volatile
    private var constructorRef: Constructor<TopArtistResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
		"err_code", "message", "status"
    )

    /**
     * Resolved from the Moshi instance when this adapter is constructed, not on each read.
     */
    private val categoryDataAdapter: JsonAdapter<ArtistData?> = moshi.adapter(
        ArtistData::class.java,
        emptySet(), "categoryData"
    )

    private val errorCodeAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "errorCode"
    )

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
		emptySet(), "message"
    )

    override fun fromJson(reader: JsonReader): TopArtistResponse {
        // Bit 0 is data, bit 1 err_code, bit 2 message and bit 3 status; an unknown key leaves the
        // mask unchanged.
        var mask0 = -1
        var categoryData: ArtistData? = null
        var errorCode: Int? = null
        var message: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoryData = categoryDataAdapter.fromJson(reader)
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
        // For example, an object with only err_code and message gives the mask 0xfffffff9, so
        // categoryData defaults to null and status to 0.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return TopArtistResponse(
                categoryData, errorCode, message = message,
				status = status
            )
        } else {
            // The lookup uses java.lang.Integer for the two Int? parameters, then Integer.TYPE for
            // the mask, with the marker type last.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?: TopArtistResponse::class.java.getDeclaredConstructor(
                    ArtistData::class.java,
					java.lang.Integer::class.java, String::class.java,
					java.lang.Integer::class.java, Integer.TYPE,
					DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                categoryData, errorCode,
				message, status, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopArtistResponse?) {
        // Null input is rejected; wrapping this adapter with nullSafe() lets callers write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        categoryDataAdapter.toJson(writer, value_.categoryData)
        writer.name("err_code")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("status")
        errorCodeAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
		append("GeneratedJsonAdapter").append("(").append("TopArtistResponse").append(")")
	}
}
