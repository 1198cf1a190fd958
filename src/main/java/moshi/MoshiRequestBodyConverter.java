/*
 * Serializes a value to JSON with a Moshi adapter into an in-memory buffer. It then wraps the
 * bytes as a request body with the media type application/json and charset UTF-8.
 */
package moshi;

import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class MoshiRequestBodyConverter<T> implements Converter {

    public static final MediaType jsonMediaType =
     MediaType.parse("application/json; charset=UTF-8");

    public final JsonAdapter<T> adapter;

    public MoshiRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws java.io.IOException {
        Buffer buffer = new Buffer();
        JsonWriter writer = JsonWriter.of(buffer);
        // The whole value is written before the body is created, so a serialization failure throws
        // here, when conversion is requested.
        adapter.toJson(writer, (T) value);
        MediaType mediaType = jsonMediaType;
        ByteString content = buffer.readByteString();
        return RequestBody.create(content, mediaType);
    }
}
