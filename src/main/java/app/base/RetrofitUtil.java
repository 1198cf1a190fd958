package app.base;

import retrofit2.Retrofit;

public final class RetrofitUtil {
    /**
     * parameterName and resultName are only labels for the checks; Retrofit never sees them.
     */
    public static Object createService(Retrofit retrofit, String parameterName, Class cls, String resultName) {
        x4.g_2.f(retrofit, parameterName);
        Object create = retrofit.create(cls);
        x4.g_2.e(create, resultName);
        return create;
    }
}
