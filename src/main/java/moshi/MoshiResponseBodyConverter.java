/*
 * Parses a response body as exactly one JSON document with a Moshi adapter. It skips a leading
 * UTF-8 byte order mark, rejects anything left after the value, and closes the body in a finally
 * block whether parsing succeeds or throws.
 */
package moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

public final class MoshiResponseBodyConverter<T> implements Converter {
  public static final ByteString UTF8_BOM = ByteString.Companion.decodeHex("EFBBBF");
  public final JsonAdapter<T> adapter;

  public MoshiResponseBodyConverter(JsonAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override
  public Object convert(Object obj) throws java.io.IOException {

    ResponseBody value = (ResponseBody) obj;

    BufferedSource source = value.source();
    try {

      ByteString bomByteString = UTF8_BOM;

      // Skip a leading UTF-8 byte order mark.
      if (source.rangeEquals(0L, bomByteString)) {
        source.skip(bomByteString.size());
      }

      JsonReader reader = JsonReader.of(source);
      T result = adapter.fromJson(reader);
      // Checked after parsing, so content after the first value makes the conversion fail instead
      // of being ignored. A null returned by the adapter is passed through unchanged.
      if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
        throw new JsonDataException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}
