/*
 * Bound service that implements IInAppBillingService for other apps. Each call arriving through
 * the stub is logged and, where the method requires it, checked for a non-empty package name and
 * an "inapp" or "subs" item type. It is then handed to a BillingService that does the work.
 * isBillingSupported answers with 0 when supported, 3 otherwise and 6 for an empty package name;
 * the other methods pass back the Bundles, codes or strings the backend returns. The
 * BillingService is created in onBind, just before the binder reaches a client.
 */
package ir.ralvirel.bami.presentation.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import ir.ralvirel.bami.billing.remote.aidl.iab.IInAppBillingService;

import ir.ralvirel.bami.data.model.iab.AchievementResponse;
import ir.ralvirel.bami.util.iab.BillingService;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class InAppBillingService extends Service {

    private static final String TAG = InAppBillingService.class.getSimpleName();
    /**
     * Created once per service instance and returned from every onBind; all calls run against the
     * shared billingInteractions field.
     */
    private IInAppBillingService.Stub binder = new InAppBillingStub();
    /**
     * Replaced with a new BillingService on each bind, so every bound client goes through the most
     * recently created one.
     */
    private BillingService billingInteractions;

    public InAppBillingService() {
        Log.d(TAG, "InAppBillingService() called with: ");
    }

    /**
     * Rejects null or empty package names by throwing RemoteException, which aborts the calling
     * stub method.
     */
    private void checkPackageName(String packageName) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            throw new RemoteException("PackageName : " + packageName + " maybe is incorrect !");
        }
    }

    /**
     * Only "inapp" and "subs" pass; any other type aborts the call with RemoteException.
     */
    private void checkItemType(String itemType) throws RemoteException {
        if (!itemType.equals("inapp") && !itemType.equals("subs")) {
            throw new RemoteException(
                    " Item Type : " + itemType + " Not Supported with Pinecrest Arcade !!!");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind() called with: intent = [" + intent + "]" + " PackageName : " + intent.getPackage() + " getDataString : " + intent.getDataString());
        // Created here rather than in onCreate, right before the binder is handed out.
        billingInteractions = new BillingService(getApplicationContext());
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Service is Created !");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Service is Destroyed !");
    }

    private class InAppBillingStub extends IInAppBillingService.Stub {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
            Log.d(TAG, "isBillingSupported() called with: apiVersion = [" + apiVersion + "], packageName = [" + packageName + "], type = [" + type + "]");
            // The type is checked first: an unknown type returns 3, and an empty package name with
            // a valid type returns 6.
            if ("inapp".equals(type) || "subs".equals(type)) {
                if (TextUtils.isEmpty(packageName)) {
                    Log.e(TAG, "Failed to retrieve results: packageName is empty");
                    return 6;
                }

                Boolean isSupported = false;
                try {
                    isSupported = billingInteractions.isBillingSupported2(apiVersion, packageName, type);
                    Log.d(TAG, " ==========>>>>> isBillingSupported: " + isSupported);
                    // A null answer counts as unsupported: true maps to 0, and false or null map
                    // to 3.
                    return (isSupported == null) ? 3 : (isSupported) ? 0 : 3;
                } catch (SocketTimeoutException e) {
                    // A timeout is logged with its stack trace and answered with 3.
                    Log.e(TAG, " -=-=--=--=-=- isBillingSupported: " + e.getMessage(), e);
                    return 3;
                } catch (IOException e) {
                    // Other failures are printed and fall through to the final return of 3.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return 3;
            } else {
                Log.e(TAG, "Failed to retrieve results: type is invalid");
                return 3;
            }
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
            Log.d(TAG, "getPurchases() called with: apiVersion = [" + apiVersion + "], packageName = [" + packageName + "], type = [" + type + "], continuationToken = [" + continuationToken + "]");
            // Here the type is validated before the package name; either failure throws before the
            // backend is asked.
            checkItemType(type);
            checkPackageName(packageName);
            Bundle purchases = billingInteractions.getPurchases2(apiVersion, packageName, type, continuationToken);
            Log.d(TAG, "getPurchases: >>>> "+purchases);
            return purchases;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
            Log.d(TAG, "getBuyIntent() called with: apiVersion = [" + apiVersion + "], packageName = [" + packageName + "], sku = [" + sku + "], type = [" + type + "], developerPayload = [" + developerPayload + "]");
            // The package name is checked before the type; the SKU and developer payload are
            // passed on unchecked.
            checkPackageName(packageName);
            checkItemType(type);
            return billingInteractions.getBuyIntent2(apiVersion, packageName, sku, type, developerPayload);
        }

        @Override
        public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) throws RemoteException {
            Log.d(TAG, "getBuyIntentToReplaceSkus() called with: apiVersion = [" + apiVersion + "], packageName = [" + packageName + "], oldSkus = [" + oldSkus + "], newSku = [" + newSku + "], type = [" + type + "], developerPayload = [" + developerPayload + "]");
            checkItemType(type);
            // The old SKUs are only checked for presence and are not passed on. The result is a
            // plain buy intent for newSku, and a null or empty list yields null.
            if (oldSkus != null && !oldSkus.isEmpty()) {
                return getBuyIntent(apiVersion, packageName, newSku, type, developerPayload);
            }
            return null;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
            checkItemType(type);
            Log.d(TAG, "getSkuDetails() called with: apiVersion = [" + apiVersion + "], packageName = [" + packageName + "], type = [" + type + "], skusBundle = [" + skusBundle + "]");
            ArrayList<String> skuList = skusBundle.getStringArrayList("ITEM_ID_LIST");
            Log.d(TAG, " ---  skuList = " + skuList);
            // A missing or empty ITEM_ID_LIST gets a Bundle holding only RESPONSE_CODE 6, without
            // calling the backend; this method does not check the package name.
            if (skuList == null || skuList.isEmpty()) {
                Log.e(TAG, "GET_SKU_DETAILS_ITEM_LIST NOT FOUND !!!");
                Bundle skuDetails = new Bundle();
                skuDetails.putInt("RESPONSE_CODE", 6);
                return skuDetails;
            } else {
                Bundle skuDetails = billingInteractions.getSkuDetails2(apiVersion, packageName, type, skusBundle);
                Log.d(TAG, "getSkuDetails: +>+>+>+>+> skuDetailsBundle : " + skuDetails + " <+<+<+<+<+<+<+");
                return skuDetails;
            }
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
            Log.d(TAG, "consumePurchase() called with: apiVersion = [" + apiVersion + "], packageName = [" + packageName + "], purchaseToken = [" + purchaseToken + "]");
            // Only the package name is checked; the purchase token is passed through as given.
            checkPackageName(packageName);
            return billingInteractions.consumePurchase2(apiVersion, packageName, purchaseToken);
        }

        @Override
        public String submitScore(String packageName, String scoreId, int scoreValue) throws RemoteException {
            Log.d(TAG, "submitScore() called with: packageName = [" + packageName + "], scoreId = [" + scoreId + "], scoreValue = [" + scoreValue + "]");
            // The score arguments are forwarded to getPurchaseReceipt; the method returns null
            // when there is no backend or when the backend throws anything.
            if (billingInteractions != null) {
                try {
                    return billingInteractions.getPurchaseReceipt(packageName, scoreId, scoreValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void openLeaderBoard(String packageName, String scoreId, String scope) throws RemoteException {
            Log.d(TAG, "openLeaderBoard() called with: packageName = [" + packageName + "], scoreId = [" + scoreId + "], scope = [" + scope + "]");
            checkPackageName(packageName);
            // Exceptions from the backend are printed and swallowed, so the caller gets no sign of
            // failure.
            if (billingInteractions != null) {
                try {
                    billingInteractions.onPurchaseUpdate(packageName, scoreId, scope);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String getUserAchievements(String packageName) throws RemoteException {
            Log.d(TAG, "getUserAchievements -> packageName : " + packageName);
            checkPackageName(packageName);
            List<AchievementResponse> achievementList = billingInteractions.getAchievements(packageName);
            // The list comes back as its toString text; a null list makes the method echo the
            // package name back.
            if (achievementList != null) {
                return String.valueOf(achievementList);
            } else {
                return packageName;
            }
        }

        @Override
        public String unlockAchievement(String packageName, String achievementId) throws RemoteException {
            Log.d(TAG, "unlockAchievement: " + packageName + " achievementId : " + achievementId
                    + " billingInteractions : " + billingInteractions);
            checkPackageName(packageName);
            // Delegates to getSignature; without a backend, the package name is echoed back.
            if (billingInteractions != null) {
                return billingInteractions.getSignature(packageName, achievementId);
            } else {
                return packageName;
            }
        }

        @Override
        public String incrementAchievement(String packageName, String achievementId, int steps) throws RemoteException {
            Log.d(TAG, "incrementAchievement> " + packageName + " achievementID: "
                    + achievementId + " numSteps: " + steps);
            // No package-name check here; returns null when there is no backend.
            if (billingInteractions != null) {
                return billingInteractions.getLastToken(packageName, achievementId, steps);
            }
            return null;
        }

        @Override
        public int stub(int apiVersion, String packageName, String type) throws RemoteException {
            Log.d(TAG, "stub() called with: apiVersion = [" + apiVersion + "], packageName = [" + packageName + "], type = [" + type + "]");
            // Returns 0 in every case without consulting the backend.
            return 0;
        }
    }
}
