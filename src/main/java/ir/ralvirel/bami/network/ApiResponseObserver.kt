/*
 * Turns a stream of Retrofit responses, observed through RxJava, into ResultCallback calls. onNext
 * passes the body of a 2xx response to onSuccess and maps a failing status code to an ApiError
 * type. onError maps transport exceptions to TIMEOUT, EMPTY_RESPONSE or INTERNAL_ERROR. Each
 * onNext or onError leads to exactly one callback call. Two private helpers read the error body:
 * only the helper used for codes other than 401, 403 and 500 supplies the message that is passed
 * on.
 */
package ir.ralvirel.bami.network

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.reactivex.observers.DisposableObserver

import ir.ralvirel.bami.util.AppLogger

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

import java.io.EOFException
import java.net.SocketTimeoutException

class ApiResponseObserver<T>(private val callback: ResultCallback<T>) :
    DisposableObserver<Response<T>>() {

    override fun onComplete() {}
    override fun onNext(t: Response<T>) {

        // Any non-2xx code lands here. For example, 401 or 403 gives UNAUTHORIZED, 500 gives
        // INTERNAL_ERROR, and 404 or 502 gives OTHER carrying the server text. A 2xx response goes
        // to onSuccess even when its body is null.
        if (!t.isSuccessful && t.code() != 200) {
            val internalErrorString =
                "خطایی در برقراری ارتباط رخ داده، لطفا دوباره تلاش کنید"
            if (t.code() == 401 || t.code() == 403) {
                callback.onError(
                    ApiError(
                        ApiError.ErrorType.UNAUTHORIZED,
                        "خطایی در برقراری ارتباط رخ داده، لطفا دوباره تلاش کنید"
                    )
                )
                // The error body is read and logged only after the callback has already been told.
                // The text this returns does not reach the callback.
                extractMessage(t.errorBody())

            } else if (t.code() != 500) {
                var message = extractErrorMessage(t.errorBody())
                // An empty result from a missing or unparsable body falls back to the fixed
                // message.
                message = message.ifEmpty { internalErrorString }
                callback.onError(ApiError(ApiError.ErrorType.OTHER, message))
            } else {
                callback.onError(
                    ApiError(
                        ApiError.ErrorType.INTERNAL_ERROR,
                        "خطایی در برقراری ارتباط رخ داده، لطفا دوباره تلاش کنید"
                    )
                )

                extractMessage(t.errorBody())
            }
        } else {
            callback.onSuccess(t.body())
        }
    }

    /**
     * Reads the body text, logs it at level 5, parses it as a JSON object and returns its
     * "message" field. Any failure gives "", including a null body (fromJson then yields null) or
     * a missing field. OkHttp's string() consumes the body, so it can be read only once.
     */
    private fun extractMessage(errorBody: ResponseBody?): String {
        return try {
            var msg = errorBody?.string()
            // Each newline becomes a space, and then each run of three spaces shrinks to one.
            msg = msg?.replace("\n", " ")
            msg = msg?.replace("   ", " ")
            AppLogger.log("DisposeObservable: errorBody = [$msg]", 5)
            val message =
                Gson().fromJson(msg, JsonObject::class.java).get("message")

            message.asString
        } catch (ex: Throwable) {
            ""
        }
    }

    /**
     * Tries three body shapes in order. ["Bad token"] gives "Bad token". [{"detail":"x"}] gives
     * "x", the value under the first name that names() reports. {"error":"y"} gives "y".
     */
    private fun extractErrorMessage(errorBody: ResponseBody?): String {
        Log.i("ApiErrorHandle", "response body: $errorBody")
        var body = ""
        val serverMessage: String
        try {
            val rawBody = errorBody?.string()
            var bodyJson: String? = rawBody
            if (rawBody != null) {
                // The error body may be a string list, an array of objects or a single object
                try {
                    bodyJson = Gson().fromJson<List<String>>(
                        rawBody,
                        object : TypeToken<List<String>>() {}.type
                    )[0]
                } catch (e: Exception) {

                    try {

                        val arr = JSONArray(rawBody)
                        val obj = arr.getJSONObject(0)
                        bodyJson = obj.getString(obj.names()[0] as String)
                    } catch (ex: Exception) {
                        val obj = JSONObject(rawBody)
                        bodyJson = obj.getString(obj.names()[0] as String)
                    }
                }
            }

            // A null body leaves bodyJson null, so the message becomes "".
            serverMessage = bodyJson.orEmpty()
            Log.d("getHttpError", "getErrorMessage() called with: errorBody = $serverMessage")
            // Strips the leading [" and trailing "] when the extracted text is itself an encoded
            // single-string list.
            body = if (serverMessage.startsWith("[\"")) {
                serverMessage.replace("[\"", "").replace("\"]", "")
            } else {
                serverMessage
            }
        } catch (e: Throwable) {
            // Any parse failure returns "", including an empty object whose names() is null. The
            // caller then substitutes the fixed message.
            e.printStackTrace()
        }
        return body
    }

    /**
     * A timeout or empty-stream exception keeps its own message when it has one. Every other
     * exception gets INTERNAL_ERROR with the fixed text.
     */
    override fun onError(e: Throwable) {
        if (e is SocketTimeoutException) {
            callback.onError(
                ApiError(
                    ApiError.ErrorType.TIMEOUT,
                    e.message ?: "خطایی در برقراری ارتباط رخ داده، لطفا دوباره تلاش کنید"
                )
            )
        } else if (e is EOFException) {
            callback.onError(
                ApiError(
                    ApiError.ErrorType.EMPTY_RESPONSE,
                    e.message ?: "خطایی در برقراری ارتباط رخ داده، لطفا دوباره تلاش کنید"
                )
            )
        } else {
            callback.onError(
                ApiError(
                    ApiError.ErrorType.INTERNAL_ERROR,
                    "خطایی در برقراری ارتباط رخ داده، لطفا دوباره تلاش کنید"
                )
            )
        }
    }
}
