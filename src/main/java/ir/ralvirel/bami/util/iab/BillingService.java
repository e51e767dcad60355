/*
 * Answers billing and game requests for a given package by posting JSON to sdk/ endpoints. Each
 * call starts a body with package_name, adds its own fields and goes through post. post attaches
 * the session token and turns a non-2xx status into an IOException. Billing results return as
 * Bundles keyed RESPONSE_CODE, with 0 on success paths, 6 on caught failures, and 8 when consume
 * is refused. Game methods return the raw response text or null, and post blocks, so no call here
 * may run on the main thread.
 */
package ir.ralvirel.bami.util.iab;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.data.model.iab.AchievementResponse;
import ir.ralvirel.bami.network.AuthorizationInterceptor;
import ir.ralvirel.bami.network.ServerUrl;
import ir.ralvirel.bami.presentation.billing.BillingActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The store side of the billing and game services offered to other apps, over the store's sdk/ endpoints.
 */
public class BillingService implements BillingCallback {

    private static final String TAG = "BillingService";
    /**
     * Used to start BillingActivity and to run the SKU and purchase tasks.
     */
    private final Context context;
    private final Gson gson = new Gson();

    public BillingService(Context context) {
        this.context = context;
    }

    /**
     * Only logs. The same is true of onLoggedIn.
     */
    @Override
    public void onLoginRequired() {
        Log.d(TAG, "onLoginRequired");
    }

    @Override
    public void onLoggedIn() {
        Log.d(TAG, "onLoggedIn");
    }

    public Boolean isBillingSupported2(int apiVersion, String packageName, String type) throws IOException, InterruptedException, ExecutionException {
        // Depends only on apiVersion and login state. For example, version 2 gives false even for
        // a signed-in user.
        return apiVersion >= 3 && AppContainer.getUserRepository().isLoggedIn();
    }

    public Bundle getSkuDetails2(int apiVersion, String packageName, String type, Bundle skusBundle) {
        try {
            // Task failures turn into response code 6, not an exception.
            return SkuDetailsTask.querySkuDetails(context, this, apiVersion, packageName, type, skusBundle);
        } catch (ExecutionException | InterruptedException e) {
            Log.e(TAG, "getSkuDetails2: ", e);
            return response(6);
        }
    }

    public Bundle getBuyIntent2(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        // Carries the request to BillingActivity in extras under these keys.
        Intent intent = new Intent(context, BillingActivity.class)
                .putExtra("PackageName", packageName)
                .putExtra("Sku", sku)
                .putExtra("Type", type)
                .putExtra("Payload", developerPayload);
        // Code 0 only means the intent was built. The purchase itself happens in the activity.
        Bundle bundle = response(0);
        // Request code 0 and FLAG_UPDATE_CURRENT give every buy intent the same PendingIntent
        // identity, because extras don't count toward it. A new call therefore replaces the extras
        // of one still pending.
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    public PurchaseInfo doPurchase2(int methodId, PurchaseInfo2 purchaseInfo) throws IOException, CreditCantAffordItException {
        try {
            return PurchaseTask.purchaseItem(context, methodId, purchaseInfo);
        } catch (ExecutionException | InterruptedException e) {
            // Task failures reach the caller as IOException, while CreditCantAffordItException
            // passes through unchanged.
            throw new IOException(e);
        }
    }

    public Bundle getPurchases2(int apiVersion, String packageName, String type, String continuationToken) {
        JsonObject body = body(packageName);
        body.addProperty("type", type);
        try {
            UnConsumedPurchases purchases = gson.fromJson(post("get_purchases", body), UnConsumedPurchases.class);
            // The three lists stay index-aligned: entry i of each comes from the same purchase.
            ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
            for (PurchaseInfo purchase : purchases.getUnconsumedList()) {
                skus.add(purchase.getSku());
                data.add(purchase.getPurchaseData());
                signatures.add(purchase.getDataSignature());
            }
            Bundle bundle = response(0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        } catch (IOException e) {
            Log.e(TAG, "getPurchases2: ", e);
            return response(6);
        }
    }

    public int consumePurchase2(int apiVersion, String packageName, String purchaseToken) {
        JsonObject body = body(packageName);
        body.addProperty("purchase_token", purchaseToken);
        try {
            // Success gives 0, a refusal 8, and an IOException 6.
            return gson.fromJson(post("consume", body), ApiMessage.class).getSuccess() ? 0 : 8;
        } catch (IOException e) {
            Log.e(TAG, "consumePurchase2: ", e);
            return 6;
        }
    }

    /** Submits a score; answers the server's record of it. */
    public String getPurchaseReceipt(String packageName, String scoreId, int scoreValue) throws IOException {
        JsonObject body = body(packageName);
        body.addProperty("score_id", scoreId);
        body.addProperty("score", scoreValue);
        // Returns the response body unparsed, and an IOException propagates.
        return post("submit_score", body);
    }

    /** Fetches the leaderboard of a score. */
    public void onPurchaseUpdate(String packageName, String scoreId, String scope) throws IOException {
        JsonObject body = body(packageName);
        body.addProperty("score_id", scoreId);
        body.addProperty("scope", scope);
        // The leaderboard is only logged, and an IOException propagates.
        Log.d(TAG, "leaderboard: " + post("leaderboard", body));
    }

    public List<AchievementResponse> getAchievements(String packageName) {
        try {
            // The TypeToken keeps the list's element type for Gson. On an IOException the result
            // is null, not an empty list.
            return gson.fromJson(post("achievements", body(packageName)), new TypeToken<List<AchievementResponse>>() {}.getType());
        } catch (IOException e) {
            Log.e(TAG, "getAchievements: ", e);
            return null;
        }
    }

    /** Unlocks an achievement. */
    public String getSignature(String packageName, String achievementId) {
        // A null step count marks an unlock, as opposed to a step update.
        return updateAchievement(packageName, achievementId, null);
    }

    /** Adds steps to an achievement. */
    public String getLastToken(String packageName, String achievementId, int steps) {
        return updateAchievement(packageName, achievementId, steps);
    }

    /**
     * Shared by the unlock and step methods. Returns the raw body, or null on an IOException.
     */
    private String updateAchievement(String packageName, String achievementId, Integer steps) {
        JsonObject body = body(packageName);
        body.addProperty("achievement_id", achievementId);
        body.addProperty("steps", steps);
        try {
            return post("update_achievement", body);
        } catch (IOException e) {
            Log.e(TAG, "updateAchievement: ", e);
            return null;
        }
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    private static JsonObject body(String packageName) {
        JsonObject body = new JsonObject();
        body.addProperty("package_name", packageName);
        return body;
    }

    /**
     * Builds a new client per call, so the session token is read afresh each time and a changed
     * token applies to the next request.
     */
    private String post(String path, JsonObject body) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthorizationInterceptor(AppContainer.getUserRepository().getSessionToken()))
                .build();
        Request request = new Request.Builder()
                .url(ServerUrl.of("https://api.store.example/sdk/" + path))
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString()))
                .build();
        // try-with-resources closes the response on every path, including the throw.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // For example, a rejected consume becomes "consume: HTTP 401".
                throw new IOException(path + ": HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
