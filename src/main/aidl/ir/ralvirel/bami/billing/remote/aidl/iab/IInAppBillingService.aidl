package ir.ralvirel.bami.billing.remote.aidl.iab;

import android.os.Bundle;

interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type);
    Bundle getSkuDetails(int apiVersion, String packageName, String type, in Bundle skusBundle);
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);
    int consumePurchase(int apiVersion, String packageName, String purchaseToken);
    int stub(int apiVersion, String packageName, String type);
    Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, in List<String> oldSkus, String newSku, String type, String developerPayload);
    String submitScore(String packageName, String scoreId, int scoreValue);
    void openLeaderBoard(String packageName, String scoreId, String scope);
    String getUserAchievements(String packageName);
    String unlockAchievement(String packageName, String achievementId);
    String incrementAchievement(String packageName, String achievementId, int steps);
}
