/*
 * Sends one purchase request to the store server and returns the parsed reply. The constructor
 * builds the whole HTTP request up front from a PurchaseInfo2 and a payment method id: an OkHttp
 * client with an authorization interceptor and a JSON POST body. purchaseItem runs the task's call
 * on a one-thread executor and blocks until the result arrives. call parses the body into a
 * PurchaseInfo for a 2xx or a 406 reply and returns null for any other status.
 */
package ir.ralvirel.bami.util.iab;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.network.AuthorizationInterceptor;
import ir.ralvirel.bami.network.ServerUrl;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class PurchaseTask implements Callable<PurchaseInfo> {

    private static final String TAG = "n";
    private final Request request;
    private final OkHttpClient client;
    private final int apiVersion;
    /**
     * Static and reassigned by every constructor, so all instances share the most recently built
     * Gson.
     */
    private static Gson gson;


    public PurchaseTask(Context mContext, int methodId, PurchaseInfo2 data) {
        this.apiVersion = methodId;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The session token is read once here, so a token that changes after construction is not
        // seen by this request.
        builder.addInterceptor(new AuthorizationInterceptor(AppContainer.getUserRepository().getSessionToken()));
        // Only the connect phase gets the three-minute limit; read and write keep OkHttp's
        // defaults.
        builder.connectTimeout(3L, TimeUnit.MINUTES);

        client = builder.build();

        gson = new GsonBuilder().create();

        JsonObject body = new JsonObject();
        body.addProperty("package_name", data.getPackageName());
        body.addProperty("product_type", data.getType());
        body.addProperty("game_server_sku", data.getSku());
        body.addProperty("developerPayload", data.getPayload());
        // The constructor's methodId is stored as apiVersion and sent as "payment_method"; e.g.
        // methodId 2 gives "payment_method":2 beside the four string fields, and a null field from
        // PurchaseInfo2 is written as JSON null.
        body.addProperty("payment_method", apiVersion);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString());

        Request.Builder request = new Request.Builder();
        request.url(ServerUrl.of("https://api.store.example/sdk/_purchase"));
        request.post(requestBody);
        this.request = request.build();
    }


    /**
     * Blocks the calling thread until the HTTP call finishes or fails; an exception thrown inside
     * call reaches the caller wrapped in ExecutionException.
     */
    public static PurchaseInfo purchaseItem(Context mContext, int methodId, PurchaseInfo2 data) throws ExecutionException, InterruptedException, CreditCantAffordItException {
        Log.d(TAG, "fireUp() called with: mContext = [" + mContext + "], methodId = [" + methodId + "], data = [" + data + "]");

        PurchaseTask mJob = new PurchaseTask(mContext, methodId, data);

        // Each purchase gets a new single-thread pool, so requests are not queued behind one
        // another.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        Future<PurchaseInfo> futurePurchase = executor.submit(mJob);

        return futurePurchase.get();

    }


    @Override
    public PurchaseInfo call() throws Exception {

        // Runs synchronously on the executor thread, through the Firebase Performance wrapper so
        // the request is traced.
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));


        Log.d(TAG, "call: response : " + response);

        if (response.isSuccessful()) {
            // The body can be read only once; string() consumes it, so it is kept in a local
            // before logging and parsing.
            String data = response.body().string();
            Log.d(TAG, "call: successful :  " + data);
            return gson.fromJson(data, PurchaseInfo.class);

        } else {
            // A 406 reply carries a body in the same PurchaseInfo shape, so the caller gets an
            // object here too and must tell this case apart from success by that object's
            // contents.
            if (response.code() == 406) {
                Log.d(TAG, " ========= CODE : " + response.code() + " =============");
                ResponseBody error = response.body();
                String s = error.string();
                PurchaseInfo purchaseInfo = gson.fromJson(s, PurchaseInfo.class);
                return purchaseInfo;
            } else {
                Log.e(TAG, " SetPurchase Error : " + response.body().string());

            }
            // Reached for every status that is neither 2xx nor 406, after the body has been
            // logged.
            return null;
        }


    }
}
