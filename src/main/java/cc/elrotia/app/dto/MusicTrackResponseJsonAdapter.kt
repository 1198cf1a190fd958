/*
 * Reads and writes MusicTrackResponse with Moshi by mapping the four JSON keys to constructor
 * parameters through cached per-type adapters. fromJson records which keys appeared in a bit mask.
 * If all four keys appeared, it calls the constructor directly. Otherwise it passes the mask to
 * the synthetic defaults constructor, which it looks up by reflection once and caches. toJson
 * writes all four keys in a fixed order.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [MusicTrackResponse]
 * uses codegen to construct json -> object mapping code
 */
class MusicTrackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MusicTrackResponse>() {

    /**
     * The key order fixes the indices that selectName returns, so it must match the 0 to 3
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "err_code", "message", "status")

    private val listAdapter: JsonAdapter<TrackList> = moshi.adapter(TrackList::class.java, emptySet(), "list")

    /**
     * One Int adapter serves both err_code and status, since both are boxed Int.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "errorCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Lazily cached; if two threads race, each just repeats the same lookup and stores the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MusicTrackResponse>? = null

    override fun fromJson(reader: JsonReader): MusicTrackResponse {
        reader.beginObject()
        // All bits start set, and each key that is read clears its own low bit; a set bit later
        // means "use the default".
        var mask0 = -1
        var list: TrackList? = null
        var errorCode: Int? = null
        var message: String? = null
        var status: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listAdapter.fromJson(reader)
                    // The bit is cleared whatever value was read, so a JSON null here yields null
                    // rather than the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errorCode = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(1).inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(2).inv()
                }
                3 -> {
                    status = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(3).inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means bits 0 to 3 were all cleared. For example, if only "data" and "status"
        // arrive, the mask is 0xFFFFFFF6 and the reflective path runs.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MusicTrackResponse(
                list,
                errorCode,
                message,
                status
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            @Suppress("UNCHECKED_CAST")
            var constructor: Constructor<MusicTrackResponse>? = this.constructorRef
            if (constructor == null) {
                // The synthetic constructor takes the four declared parameters, then the int mask,
                // then the marker type. Its parameter list must change whenever
                // MusicTrackResponse's fields change.
                constructor =
                    MusicTrackResponse::class.java.getDeclaredConstructor(
                        TrackList::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
            }
            // Passing 0xFFFFFFF6 gives errorCode 0 and message "" from the data class defaults,
            // while list and status take the parsed values.
            return constructor.newInstance(
                list,
                errorCode,
                message,
                status,
                mask0,
                null // Default constructor marker
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: MusicTrackResponse?) {
        if (`value_` == null) {
            // A null value cannot be written as an object here; callers must use nullSafe() to
            // emit JSON null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, `value_`.list)
        writer.name("err_code")
        integerAdapter.toJson(writer, `value_`.errorCode)
        writer.name("message")
        stringAdapter.toJson(writer, `value_`.message)
        writer.name("status")
        integerAdapter.toJson(writer, `value_`.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MusicTrackResponse)"
}
