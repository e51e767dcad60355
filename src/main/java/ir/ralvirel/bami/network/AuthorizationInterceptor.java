package ir.ralvirel.bami.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Locale;

/**
 * Replaces each request's headers with one set built once for this token, and logs every request
 * and response.
 */
public class AuthorizationInterceptor implements Interceptor {
    private static final String TAG = "d";
    private final Headers headers;
    private final String token;

    public AuthorizationInterceptor(String token) {
        this.token = token;
        // The raw token is printed only when it is empty; otherwise "<hidden>" is printed in its
        // place.
        log("AuthorizationInterceptor() called with: token = ["
                + (TextUtils.isEmpty(token) ? token : "<hidden>") + "]");
        // A null or empty token leaves out the Authorization entry; the other three entries are
        // the same in both branches.
        if (TextUtils.isEmpty(token)) {
            Headers.Builder builder = new Headers.Builder();
            builder.add("Accept-Language", "fa");
            builder.add("Content-Type", "application/json");
            builder.add("User-Agent", "1.1.5-bazar"
                    + " " + Build.MANUFACTURER + ";"
                    + Build.MODEL + " Android-" + Build.VERSION.RELEASE);
            headers = builder.build();
        } else {
            Headers.Builder builder = new Headers.Builder();
            builder.add("Accept-Language", "fa");
            builder.add("Content-Type", "application/json");
            builder.add("Authorization", token);
            builder.add("User-Agent", "1.1.5-bazar"
                    + " " + Build.MANUFACTURER + ";"
                    + Build.MODEL + " Android-" + Build.VERSION.RELEASE);
            headers = builder.build();
        }
    }

    private static void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long startRequestTime = System.nanoTime();
        Request request = chain.request();
        Request.Builder newRequestBuilder = request.newBuilder();
        newRequestBuilder.method(request.method(), request.body());
        // Any headers the request already carried are dropped here, including ones set by earlier
        // interceptors.
        newRequestBuilder.headers(headers);
        Request newRequest = newRequestBuilder.build();
        String requestHeaders = String.valueOf(newRequest.headers());
        // Masking is plain text replacement, so any header value that contains the token text is
        // masked too.
        if (!TextUtils.isEmpty(token)) {
            // Keep the authorization token out of the log.
            requestHeaders = requestHeaders.replace(token, "<hidden>");
        }
        log(String.format(
                Locale.getDefault(),
                "Sending request %s  within headers:%n %sMethod: %s %n , within body: %s %n",
                newRequest.url(),
                requestHeaders,
                newRequest.method(),
                request.body()
        ));
        Response response = chain.proceed(newRequest);
        // Elapsed time is logged in milliseconds, e.g. 12,345,678 ns divided by 1e6 prints 12.3ms.
        long endRequestTime = System.nanoTime();
        String copyResponseBody = "";
        if (response.body() != null) {
            copyResponseBody = response.body().string();
        }
        log(String.format(
                Locale.getDefault(),
                "%s Received response for %s in %.1fms%n%s with body of %d characters",
                (response.code()),
                (response.request().url()),
                ((endRequestTime - startRequestTime) / 1e6d),
                (response.headers()),
                (copyResponseBody.length())
        ));
        Response.Builder outBuilder = response.newBuilder();
        // The original body has been consumed above, so a fresh one is attached.
        outBuilder.body(ResponseBody.create(
                response.body().contentType(),
                copyResponseBody));
        response = outBuilder.build();
        return response;
    }
}
