/*
 * Builds a Retrofit implementation of the interface cls. parameterName and resultName are only the
 * names reported if the retrofit argument or the created service is null.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class RetrofitUtil {
    public static Object createService(Retrofit retrofit, String parameterName, Class cls, String resultName) {
        Intrinsics.checkNotNullParameter(retrofit, parameterName);
        Object create = retrofit.create(cls);
        Intrinsics.checkNotNullExpressionValue(create, resultName);
        return create;
    }
}
