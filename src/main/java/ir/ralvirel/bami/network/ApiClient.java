package ir.ralvirel.bami.network;

import android.os.Build;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Singleton holding one OkHttpClient and one Retrofit; every service from createService shares
 * them.
 */
public final class ApiClient {
    public static final ApiClient INSTANCE;
    private static final OkHttpClient okHttpClient;
    private static final Retrofit retrofit;

    static {
        // INSTANCE is assigned before the client and Retrofit exist, but all three are set before
        // the static block ends.
        INSTANCE = new ApiClient();

        //Logging Interceptor
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor =
                new okhttp3.logging.HttpLoggingInterceptor(new LogPrinter());
        loggingInterceptor.b(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);

        //OkHttp client
        OkHttpClient.Builder okBuilder= new OkHttpClient.Builder();
        okBuilder.E(30L, TimeUnit.SECONDS);
        okBuilder.c(30L, TimeUnit.SECONDS);
        okBuilder.a(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request originalRequest = chain.c();
                Request.Builder newRequestBuilder = originalRequest.h();
                newRequestBuilder.c("Content-Type", "application/json");
                newRequestBuilder.c("Accept", "application/json");
                // This User-Agent separates its fields with ';', unlike the one built in
                // AuthorizationInterceptor.
                newRequestBuilder.c("User-Agent", "1.1.5-bazar" + ";" + Build.MANUFACTURER + ";" + Build.MODEL + ";Android-" + Build.VERSION.RELEASE);
                return chain.proceed(newRequestBuilder.a());
            }
        });
        okBuilder.a(loggingInterceptor);
        okHttpClient = okBuilder.b();

        //Retrofit Builder
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires the base URL to end with '/' so relative endpoint paths resolve under
        // it.
        retrofitBuilder.baseUrl("https://api.shop.example/");
        retrofitBuilder.addConverterFactory(retrofit2.y.a.a.f());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.d());
        retrofitBuilder.client(okHttpClient);
        retrofit = retrofitBuilder.e();
    }

    private ApiClient() {
    }

    /**
     * Services share this client's timeouts, interceptors and base URL.
     */
    public final <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }


    public static final class LogPrinter implements okhttp3.logging.HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            // Messages are discarded.
        }
    }
}
