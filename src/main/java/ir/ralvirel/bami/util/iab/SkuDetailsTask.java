/*
 * Asks the store server for the details of a list of SKUs and returns them in a Bundle keyed the
 * way in-app billing results are. querySkuDetails checks that the input Bundle holds
 * "ITEM_ID_LIST", builds a task whose constructor turns that list and the package name into a JSON
 * POST request, then runs the task's call on a one-thread executor and waits for it. call tells
 * the listener when the user is logged in, performs the request and parses a 2xx body into a
 * SkuDetails. Each SKU in the result is then written back as a JSON string under "DETAILS_LIST"
 * with "RESPONSE_CODE" 0.
 */
package ir.ralvirel.bami.util.iab;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.network.AuthorizationInterceptor;
import ir.ralvirel.bami.network.ServerUrl;
import ir.ralvirel.bami.util.iab.util.SkuDetails;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class SkuDetailsTask implements Callable<SkuDetails> {
    private static final String TAG = "j";
    /**
     * Static and replaced by every constructor, so all instances share the latest Gson.
     */
    private static Gson gson;
    private final BillingCallback listener;
    private OkHttpClient client;
    private final ArrayList<String> skuList;
    private final Bundle extras;
    private final Request request;


    private SkuDetailsTask(Context mContext, BillingCallback listener, int apiVersion, String packageName, String type, Bundle skusBundle) {
        this.listener =listener;
        this.extras = skusBundle;
        // querySkuDetails has already checked that this key is present before the constructor
        // runs.
        this.skuList = skusBundle.getStringArrayList("ITEM_ID_LIST");
        Log.d(TAG, " ---  skuList = " + skuList + " is : " + skuList.size() + " empty:  " + skuList.isEmpty());
        gson = new Gson();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new AuthorizationInterceptor(AppContainer.getUserRepository().getSessionToken()));

        client = builder.build();


        // For skuList ["a","b"] and packageName "p" the body is
        // {"package_name":"p","list_sku":["a","b"]}; the order of the list is kept.
        JsonObject body = new JsonObject();
        JsonArray sku = new JsonArray();
        for (String id : skuList) {
            sku.add(id);
        }

        body.addProperty("package_name", packageName);
        body.add("list_sku", sku);
        Log.d(TAG, ">>>> Request body : " + body.toString() + " <<<");

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(ServerUrl.of("https://api.store.example/sdk/get_sku_details"));
        requestBuilder.post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString()));
        this.request = requestBuilder.build();

    }


    /**
     * Blocks the calling thread until the request completes; a failure inside call arrives as
     * ExecutionException.
     */
    public static Bundle querySkuDetails(
            Context mContext, BillingCallback listener, int apiVersion, String packageName, String type, Bundle skusBundle) throws ExecutionException, InterruptedException {
        Log.d(TAG, "fireUp() called with: mContext = [" + mContext + "], apiVersion = [" + apiVersion + "], packageName = [" + packageName + "], type = [" + type + "], skusBundle = [" + skusBundle + "]");
        // A null Bundle, or one without "ITEM_ID_LIST", returns Bundle.EMPTY at once, which
        // carries no RESPONSE_CODE and cannot be modified by the caller.
        if ((skusBundle == null || !skusBundle.containsKey("ITEM_ID_LIST")))
            return Bundle.EMPTY;
        SkuDetailsTask mJob = new SkuDetailsTask(mContext, listener, apiVersion, packageName, type, skusBundle);
        ExecutorService executor = Executors.newFixedThreadPool(1);
        Future<SkuDetails> skuDetailsFuture = executor.submit(mJob);
        Log.d(TAG, "IS Future Done : " + skuDetailsFuture.isDone() + " is canceled : " + skuDetailsFuture.isCancelled() + " <<<<");
        // Waits here; a null result means the server gave a non-2xx status.
        SkuDetails details = skuDetailsFuture.get();
        Log.d(TAG, "|||=> SKUDetails :" + details + "  <=|||");
        Bundle querySkus = new Bundle();


        // A null result or an empty SKU list leaves querySkus as a fresh empty Bundle, with
        // neither "RESPONSE_CODE" nor "DETAILS_LIST" set.
        if (details != null && !details.getSkus().isEmpty()) {
            querySkus.putInt("RESPONSE_CODE", 0);
            Log.d(TAG, ">>>>>>> details is Not Empty <<<<<<");

            ArrayList<String> skuStrings = new ArrayList<>();
            for (SkuDetails skuDetail : details.getSkus()) {
                JsonObject object = new JsonObject();
                object.addProperty("productId", skuDetail.getSku());
                object.addProperty("type", skuDetail.getUnitType());
                object.addProperty("price", skuDetail.getPrice());
                // Micros are always 0, so a reader can only use the "price" value.
                object.addProperty("price_amount_micros", 0);
                // The currency code is the same for every SKU, taken from a string resource in the
                // caller's Context rather than from the server reply.
                object.addProperty("price_currency_code", mContext.getString(2131755493));
                object.addProperty("title", skuDetail.getTitle());
                object.addProperty("description", skuDetail.getShortDescription());
                skuStrings.add(object.toString());
            }

            Log.d(TAG, ">>>>>>>> skuStrings : " + skuStrings + " <<<<<<");
            // Entries keep the order of details.getSkus(), and each one is a JSON object
            // serialized to a string, e.g.
            // {"productId":"a","type":...,"price":...,"price_amount_micros":0,...}.
            querySkus.putStringArrayList("DETAILS_LIST", skuStrings);
        }
        // Shut down only after get has returned, so the one task has already finished and the pool
        // thread can end.
        executor.shutdown();

        return querySkus;

    }


    @Override
    public SkuDetails call() throws Exception {

            // Runs on the executor thread before the request, so the listener callback must
            // tolerate being called off the main thread.
            if (AppContainer.getUserRepository().isLoggedIn()) {
                listener.onLoggedIn();
            }


            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            Log.d(TAG, "|||=> RESPONSE : " + response + " <=|||");
            // Only a 2xx reply is parsed; its body is read once into a local because it can't be
            // read again.
            if (response.isSuccessful()) {
                String string = response.body().string();
                Log.d(TAG, ">>>>>>>> RESPONSE SUCCEED " + string + " <<<<<<<");
                final SkuDetails details = gson.fromJson(string, SkuDetails.class);
                Log.d(TAG, ">>>>>> skuDetails : " + details + " <<<<<<");
                return details;
            } else {
                Log.d(TAG, ">>>>>>>> RESPONSE ERROR code: " + response.code() + " message: " + response.message() + " <<<<<<<");
                // Every non-2xx status ends here, and querySkuDetails then returns a Bundle
                // without a RESPONSE_CODE.
                return null;
            }


    }
}
