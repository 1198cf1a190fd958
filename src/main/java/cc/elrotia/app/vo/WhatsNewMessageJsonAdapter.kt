/*
 * Converts WhatsNewMessage to and from JSON using Moshi's streaming reader and writer. The
 * constructor looks up three delegate adapters once, and fromJson and toJson send each field
 * through one of them. Reading fills local variables as keys arrive in any order, then builds the
 * object after the closing brace. It fails on an explicit null or on a missing required key.
 */
package cc.elrotia.app.vo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WhatsNewMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WhatsNewMessage>() {
  /**
   * The position of each name here is the branch number matched in fromJson, so reordering these
   * names would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("language", "new_feature_title",
      "new_feature_message", "upcoming_feature_title", "upcoming_feature_message")

  /**
   * Used only for language, the one field that may stay null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "newFeatureTitle")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "newFeatureMsg")

  override fun fromJson(reader: JsonReader): WhatsNewMessage {
    var language: String? = null
    var newFeatureTitle: String? = null
    var newFeatureMsg: List<String>? = null
    var upcomingFeatureTitle: String? = null
    var upcomingFeatureMsg: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 for any key not
      // listed; for example, "upcoming_feature_title" gives 3.
      when (reader.selectName(options)) {
        0 -> language = nullableStringAdapter.fromJson(reader)
        // A required key that is present but holds null throws here, which is separate from the
        // missing-key check after the loop.
        1 -> newFeatureTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newFeatureTitle", "new_feature_title", reader)
        2 -> newFeatureMsg = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newFeatureMsg", "new_feature_message", reader)
        3 -> upcomingFeatureTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upcomingFeatureTitle", "upcoming_feature_title", reader)
        4 -> upcomingFeatureMsg = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upcomingFeatureMsg", "upcoming_feature_message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here never appeared in the object, so it throws a
    // missing-property error, while language just stays null. If a key appears twice, the last
    // value wins.
    return WhatsNewMessage(
        language = language,
        newFeatureTitle = newFeatureTitle ?: throw Util.missingProperty("newFeatureTitle", "new_feature_title", reader),
        newFeatureMsg = newFeatureMsg ?: throw Util.missingProperty("newFeatureMsg", "new_feature_message", reader),
        upcomingFeatureTitle = upcomingFeatureTitle ?: throw Util.missingProperty("upcomingFeatureTitle", "upcoming_feature_title", reader),
        upcomingFeatureMsg = upcomingFeatureMsg ?: throw Util.missingProperty("upcomingFeatureMsg", "upcoming_feature_message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WhatsNewMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("new_feature_title")
    stringAdapter.toJson(writer, value.newFeatureTitle)
    writer.name("new_feature_message")
    listOfStringAdapter.toJson(writer, value.newFeatureMsg)
    writer.name("upcoming_feature_title")
    stringAdapter.toJson(writer, value.upcomingFeatureTitle)
    writer.name("upcoming_feature_message")
    listOfStringAdapter.toJson(writer, value.upcomingFeatureMsg)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WhatsNewMessage").append(')') 
    }
}
