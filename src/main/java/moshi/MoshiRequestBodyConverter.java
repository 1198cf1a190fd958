package moshi;

import com.squareup.moshi.JsonAdapter;

import http.ByteStringRequestBody;
import http.MediaType;

import okio.Buffer;
import okio.ByteString;

import json.Utf8JsonWriter;

import retrofit2.Converter;

public final class MoshiRequestBodyConverter<T> implements Converter {

    /**
     * Every request body is labelled as JSON in UTF-8, whatever the value type.
     */
    public static final MediaType jsonMediaType =
     MediaType.parse("application/json; charset=UTF-8");

    public final JsonAdapter<T> adapter;

    public MoshiRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) {
        // The whole body is serialized into memory first, so an adapter failure throws before any
        // request body exists.
        Buffer buffer = new Buffer();
        Utf8JsonWriter writer = new Utf8JsonWriter(buffer);
        adapter.toJson(writer, (T) value);
        MediaType mediaType = jsonMediaType;
        ByteString content = buffer.readByteString();
        return new ByteStringRequestBody(content, mediaType);
    }
}
