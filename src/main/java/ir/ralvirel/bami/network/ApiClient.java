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
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);

        //OkHttp client
        OkHttpClient.Builder okBuilder= new OkHttpClient.Builder();
        okBuilder.readTimeout(30L, TimeUnit.SECONDS);
        okBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        okBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder newRequestBuilder = originalRequest.newBuilder();
                newRequestBuilder.header("Content-Type", "application/json");
                newRequestBuilder.header("Accept", "application/json");
                // This User-Agent separates its fields with ';', unlike the one built in
                // AuthorizationInterceptor.
                newRequestBuilder.header("User-Agent", "1.1.5-bazar" + ";" + Build.MANUFACTURER + ";" + Build.MODEL + ";Android-" + Build.VERSION.RELEASE);
                return chain.proceed(newRequestBuilder.build());
            }
        });
        okBuilder.addInterceptor(loggingInterceptor);
        okHttpClient = okBuilder.build();

        //Retrofit Builder
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires the base URL to end with '/' so relative endpoint paths resolve under
        // it.
        retrofitBuilder.baseUrl(ServerUrl.of("https://api.shop.example/"));
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(okHttpClient);
        retrofit = retrofitBuilder.build();
    }

    private ApiClient() {
    }

    /**
     * Services share this client's timeouts, interceptors and base URL.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }


    public static final class LogPrinter implements okhttp3.logging.HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            // Messages are discarded.
        }
    }
}
