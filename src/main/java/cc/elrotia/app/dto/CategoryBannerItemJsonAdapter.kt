/*
 * Maps CategoryBannerItem to and from JSON with the keys img_url, ytb_url, sc_url and create_time.
 * None of the four fields has a default, so fromJson needs no bit mask or reflective constructor.
 * It collects each string into a nullable local and, after the object ends, builds the item
 * directly. It throws if any key was never seen. Unknown keys are skipped, and a JSON null for any
 * known key throws at once.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CategoryBannerItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryBannerItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("img_url", "ytb_url",
        "sc_url", "create_time")

    /**
     * One String adapter is shared by all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "imgUrl")

    override fun fromJson(reader: JsonReader): CategoryBannerItem {
        var imgUrl: String? = null
        var youtubeUrl: String? = null
        var soundCloudUrl: String? = null
        var createTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 to 3 follow the order img_url,
            // ytb_url, sc_url, create_time; -1 means an unlisted key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imgUrl", "img_url", reader
                    )
                }
                1 -> {
                    youtubeUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "youtubeUrl", "ytb_url", reader
                    )
                }
                2 -> {
                    soundCloudUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "soundCloudUrl", "sc_url", reader
                    )
                }
                3 -> {
                    createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createTime", "create_time", reader
                    )
                }
            }
        }
        reader.endObject()
        // An object such as {"img_url":"a","ytb_url":"b","sc_url":"c"} reaches this point with
        // createTime still null, and fails with a missingProperty error naming create_time. If a
        // key appears twice, its last value is used.
        return CategoryBannerItem(
            imgUrl = imgUrl ?:
                    throw Util.missingProperty("imgUrl",
                    "img_url", reader),
            youtubeUrl = youtubeUrl ?: throw Util.missingProperty("youtubeUrl", "ytb_url", reader),
            soundCloudUrl = soundCloudUrl ?: throw Util.missingProperty("soundCloudUrl",
                    "sc_url", reader),
            createTime = createTime ?:
                    throw Util.missingProperty("createTime",
                    "create_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryBannerItem?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written in fixed order, including empty strings.
        writer.beginObject()
        writer.name("img_url")
        stringAdapter.toJson(writer, value_.imgUrl)
        writer.name("ytb_url")
        stringAdapter.toJson(writer, value_.youtubeUrl)
        writer.name("sc_url")
        stringAdapter.toJson(writer, value_.soundCloudUrl)
        writer.name("create_time")
        stringAdapter.toJson(writer, value_.createTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CategoryBannerItem)"
}
