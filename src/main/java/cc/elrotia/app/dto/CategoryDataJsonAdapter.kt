/*
 * Reads and writes CategoryData as a JSON object, handing each value to a nested Moshi adapter.
 * fromJson records the keys it sees in a bit mask. It uses the plain constructor when all four
 * keys appear, and otherwise the reflected default-argument constructor, which is cached after the
 * first lookup. toJson writes all four keys in a fixed order.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CategoryDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryData>() {
  /**
   * Indexes 0 to 3 follow this order, and the when branches in fromJson rely on it; reordering the
   * names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Genre", "Rank List", "Banner",
      "New Single")

  /**
   * Genre and Rank List share this adapter because both are lists of CategoryListItem.
   */
  private val listItemAdapter: JsonAdapter<List<CategoryListItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryListItem::class.java),
      emptySet(), "genreList")

  private val bannerListAdapter: JsonAdapter<List<CategoryBannerItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryBannerItem::class.java),
      emptySet(), "bannerList")

  private val newSingleItemAdapter: JsonAdapter<CategoryNewSingleItem> =
      moshi.adapter(CategoryNewSingleItem::class.java, emptySet(), "newSingleItem")

  @Volatile
  private var constructorRef: Constructor<CategoryData>? = null

  override fun fromJson(reader: JsonReader): CategoryData? {
    var genreList: List<CategoryListItem>? = null
    var rankList: List<CategoryListItem>? = null
    var bannerList: List<CategoryBannerItem>? = null
    var newSingleItem: CategoryNewSingleItem? = null
    // Every bit starts set, and each key found clears its own bit, from bit 0 for Genre to bit 3
    // for New Single.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default, and a
          // repeated key overwrites the earlier value.
          genreList = listItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genreList",
              "Genre", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rankList = listItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankList",
              "Rank List", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bannerList = bannerListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerList",
              "Banner", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          newSingleItem = newSingleItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("newSingleItem", "New Single", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only Genre and Banner appear, the mask is 0xfffffffa, so bits 1 and 3 stay set
    // and rankList and newSingleItem take their defaults in the branch below.
    return if (mask0 == 0xfffffff0.toInt()) {
      CategoryData(
          genreList = genreList!!,
          rankList = rankList!!,
          bannerList = bannerList!!,
          newSingleItem = newSingleItem!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: CategoryData::class.java.getDeclaredConstructor(
          MutableList::class.java,
          MutableList::class.java,
          MutableList::class.java,
          CategoryNewSingleItem::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      localConstructor.newInstance(
          genreList,
          rankList,
          bannerList,
          newSingleItem,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Genre")
    listItemAdapter.toJson(writer, value_.genreList)
    writer.name("Rank List")
    listItemAdapter.toJson(writer, value_.rankList)
    writer.name("Banner")
    bannerListAdapter.toJson(writer, value_.bannerList)
    writer.name("New Single")
    newSingleItemAdapter.toJson(writer, value_.newSingleItem)
    writer.endObject()
  }

  /**
   * Capacity 34 is exactly the length of the text GeneratedJsonAdapter(CategoryData).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CategoryData").append(')')
    }
}
