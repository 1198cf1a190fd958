/*
 * Reads and writes ArtistItem JSON with the "avatar" and "artist" keys, both through one String
 * adapter. Each key read clears its own bit in mask0. Only when both keys were present does
 * fromJson call the plain constructor. Otherwise the defaulting constructor, cached after the
 * first lookup, fills each missing field with an empty string. A JSON null for either key throws
 * instead of defaulting.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ArtistItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtistItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "artist")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "avatar")

    @Volatile
    private var constructorRef: Constructor<ArtistItem>? = null

    override fun fromJson(reader: JsonReader): ArtistItem {
        var avatar: String? = null
        var artist: String? = null
        // Bit 0 tracks avatar and bit 1 tracks artist; a set bit means that key has not been read
        // yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatar", "avatar", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    artist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "artist", "artist", reader
                    )
                    // 0xfffffffd clears bit 1 only.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: input with only "avatar" leaves mask0 at 0xfffffffe, so the else branch runs
        // and artist becomes "". With both keys the mask is 0xfffffffc and the direct constructor
        // is used.
        return if (mask0 == 0xfffffffc.toInt()) {
            ArtistItem(
                avatar = avatar as String,
                artist = artist as String
            )
        } else {
            val localConstructor: Constructor<ArtistItem> = this.constructorRef ?:
                ArtistItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the DefaultConstructorMarker parameter of the synthetic
            // constructor.
            localConstructor.newInstance(avatar, artist, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArtistItem?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("artist")
        stringAdapter.toJson(writer, value_.artist)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArtistItem)"
}
