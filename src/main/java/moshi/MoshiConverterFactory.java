/*
 * Connects Moshi to Retrofit. For each request or response type, it asks the shared Moshi instance
 * for an adapter keyed by the type and the JSON qualifier annotations present. It then wraps that
 * adapter in a request-body or response-body converter. Only annotations whose own type carries
 * @JsonQualifier are passed on, so other annotations never change which adapter is chosen.
 */
package moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.squareup.moshi.JsonQualifier;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MoshiConverterFactory extends Converter.Factory {

  public final Moshi moshi;

  public static MoshiConverterFactory create(Moshi moshi) {
    return new MoshiConverterFactory(moshi, false, false, false);
  }

  public MoshiConverterFactory(Moshi moshi, boolean lenient, boolean failOnUnknown,
      boolean serializeNulls) {
    this.moshi = moshi;
  }

  @Override public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                  Annotation[] methodAnnotations, Retrofit retrofit) {
    // Request conversion uses only the parameter's annotations; method annotations play no part in
    // choosing the adapter.
    JsonAdapter<Object> adapter = moshi.adapter(type, qualifierAnnotations(parameterAnnotations), null);
    return new MoshiRequestBodyConverter<>(adapter);
  }

  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    JsonAdapter<Object> adapter = moshi.adapter(type, qualifierAnnotations(annotations), null);
    return new MoshiResponseBodyConverter<>(adapter);
  }

  /**
   * The set is built only once a qualifier turns up, so input with none returns the shared empty
   * set without allocating. For example, one qualifier plus one ordinary annotation gives a
   * one-element set. LinkedHashSet keeps encounter order and drops equal duplicates, and the
   * result cannot be modified.
   */
  public static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
    Set<Annotation> result = null;
    for (Annotation annotation : annotations) {
      if (!annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) continue;
      if (result == null) {
        result = new LinkedHashSet<>();
      }
      result.add(annotation);
    }
    if (result != null) {
      return Collections.unmodifiableSet(result);
    } else {
      return Collections.emptySet();
    }
  }
}
