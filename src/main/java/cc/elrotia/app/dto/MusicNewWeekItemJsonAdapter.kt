/*
 * Reads and writes MusicNewWeekItem as a JSON object with Moshi. fromJson walks the object's keys,
 * reading nine string fields through one shared String adapter and create_time through a Long
 * adapter, and records in a bitmask which defaulted fields appeared. If all nine appeared it calls
 * the primary constructor; otherwise it calls the synthetic default-arguments constructor, found
 * by reflection once and then cached, so absent keys take their declared defaults. toJson writes
 * all ten keys back in a fixed order.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION", "RedundantVisibilityModifier", "LocalVariableName", "RedundantNullableReturnType", "RedundantModalityModifier", "unused")
public class MusicNewWeekItemJsonAdapter(moshi: Moshi) : JsonAdapter<MusicNewWeekItem>() {
  /**
   * Key order here fixes the indexes that selectName returns, so each when branch below must keep
   * the same position as its key in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("video_id", "title", "author",
      "published_at", "thumbnails", "duration", "view_count", "like_count", "comment_count",
      "create_time")

  /**
   * One non-null String adapter serves all nine string fields; when it yields null for a field,
   * that field's branch throws through Util.unexpectedNull instead of storing the null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "videoId")

  /**
   * Primitive long adapter, used only for create_time.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createTime")

  @Volatile
  private var constructorRef: Constructor<MusicNewWeekItem>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MusicNewWeekItem").append(')')
    }

  override fun fromJson(reader: JsonReader): MusicNewWeekItem {
    var videoId: String? = null
    var title: String? = null
    var author: String? = null
    var publishedAt: String? = null
    var thumbnails: String? = null
    var duration: String? = null
    var viewCount: String? = null
    var likeCount: String? = null
    var commentCount: String? = null
    var createTime: Long? = null
    // Starts with every bit set; bits 0 to 8 stand for the nine defaulted fields in declaration
    // order, and each branch clears its bit once its key has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // videoId
          videoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
              "video_id", reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          // title
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and (0x2).inv()
        }
        2 -> {
          // author
          author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author",
              reader)
          mask0 = mask0 and (0x4).inv()
        }
        3 -> {
          // publishedAt
          publishedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt",
              "published_at", reader)
          mask0 = mask0 and (0x8).inv()
        }
        4 -> {
          // thumbnails
          thumbnails = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnails",
              "thumbnails", reader)
          mask0 = mask0 and (0x10).inv()
        }
        5 -> {
          // duration
          duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and (0x20).inv()
        }
        6 -> {
          // viewCount
          viewCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewCount",
              "view_count", reader)
          mask0 = mask0 and (0x40).inv()
        }
        7 -> {
          // likeCount
          likeCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount",
              "like_count", reader)
          mask0 = mask0 and (0x80).inv()
        }
        8 -> {
          // commentCount
          commentCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount",
              "comment_count", reader)
          mask0 = mask0 and (0x100).inv()
        }
        9 -> {
          // createTime has no default, so it is not tracked in the mask
          createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
              "create_time", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value drops an unrecognised pair whole, so extra keys
          // in the input never fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with its low nine bits cleared, so equality means every defaulted key was
    // present. Example: if only view_count was absent, bit 0x40 stays set, mask0 is 0xfffffe40,
    // and control falls to the reflective path, where viewCount becomes "0".
    if (mask0 == 0xfffffe00.toInt()) {
      // The casts hold because each of these fields was assigned a non-null value in its branch;
      // createTime is checked separately since its presence is not tracked in the mask.
      return MusicNewWeekItem(
        videoId = videoId as String,
        title = title as String,
        author = author as String,
        publishedAt = publishedAt as String,
        thumbnails = thumbnails as String,
        duration = duration as String,
        viewCount = viewCount as String,
        likeCount = likeCount as String,
        commentCount = commentCount as String,
        createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader)
      )
    }
    // The synthetic constructor takes the ten values, the mask and a marker; for each set bit it
    // ignores the value passed, here null, and evaluates the declared default instead.
    val localConstructor: Constructor<MusicNewWeekItem> = this.constructorRef ?:
        MusicNewWeekItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // A missing create_time throws on this path too, so the key is required either way; the
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(
        videoId,
        title,
        author,
        publishedAt,
        thumbnails,
        duration,
        viewCount,
        likeCount,
        commentCount,
        createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
        mask0,
        null
    )
  }

  /**
   * Every property is written, including ones equal to their defaults, so reading this output back
   * always clears all nine mask bits and takes the direct-constructor path; a null value throws
   * instead.
   */
  override fun toJson(writer: JsonWriter, value: MusicNewWeekItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video_id")
    stringAdapter.toJson(writer, value.videoId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("author")
    stringAdapter.toJson(writer, value.author)
    writer.name("published_at")
    stringAdapter.toJson(writer, value.publishedAt)
    writer.name("thumbnails")
    stringAdapter.toJson(writer, value.thumbnails)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("view_count")
    stringAdapter.toJson(writer, value.viewCount)
    writer.name("like_count")
    stringAdapter.toJson(writer, value.likeCount)
    writer.name("comment_count")
    stringAdapter.toJson(writer, value.commentCount)
    writer.name("create_time")
    longAdapter.toJson(writer, value.createTime)
    writer.endObject()
  }
}
