/*
 * Screen that confirms a single purchase requested by another app. It reads the request from
 * intent extras, loads the user's profile, fetches details for the one SKU, and shows the title,
 * code, price, nickname and credit. Tapping the purchase button runs the purchase through
 * BillingService. The screen then finishes with a result intent whose RESPONSE_CODE, purchase data
 * and signature extras report the outcome. It also finishes if the profile fetch fails or no
 * details come back.
 */
package ir.ralvirel.bami.presentation.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.data.model.Profile;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.util.iab.BillingService;
import ir.ralvirel.bami.util.iab.CreditCantAffordItException;
import ir.ralvirel.bami.util.iab.PurchaseInfo;
import ir.ralvirel.bami.util.iab.PurchaseInfo2;
import ir.ralvirel.bami.util.iab.util.SkuDetails;
import ir.ralvirel.bami.util.misc.PersianDateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

@Keep
public class BillingActivity extends AppCompatActivity {

    public static final String TAG = BillingActivity.class.getSimpleName();
    private BillingService billingService;
    private PurchaseInfo2 purchaseInfo;
    private UserRepository userRepository;


    /**
     * Only logs, then defers to the platform implementation.
     */
    @Override
    public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        Log.d(TAG, "createPendingResult() called with: " +
                "requestCode = [" + requestCode + "], data = [" + data + "], flags = [" + flags + "]");
        return super.createPendingResult(requestCode, data, flags);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        Log.d(TAG, "onActivityReenter() called with: resultCode = [" + resultCode + "], data = [" + data + "]");
    }

    /**
     * Only logs the result; nothing is forwarded to the caller from here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_new);
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        billingService = new BillingService(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        // Without a PackageName extra the request is unusable: a toast is shown and setup stops,
        // leaving purchaseInfo and userRepository unset.
        if (extras == null || !extras.containsKey("PackageName")) {
            Toast.makeText(this, getString(R.string.error_billing_params), Toast.LENGTH_SHORT).show();
            return;
        }
        purchaseInfo = new PurchaseInfo2(extras);
        Log.d(TAG, "onCreate: >>>>> data : " + purchaseInfo);
        userRepository = AppContainer.getUserRepository();
        // The profile must load before anything is shown; a failed fetch closes the screen without
        // setting a result.
        userRepository.getProfile(new ResultCallback<Profile>() {
            @Override
            public void onError(ApiError e) {
                finish();
            }

            @Override
            public void onSuccess(Profile profile) {
                Bundle skuBundle = new Bundle();
                // Queries details for exactly one SKU, using the ITEM_ID_LIST bundle format and
                // API version 5.
                skuBundle.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Collections.singletonList(purchaseInfo.getSku())));
                Bundle skuDetails = billingService.getSkuDetails2(5, purchaseInfo.getPackageName(), purchaseInfo.getType(), skuBundle);
                SkuDetails details = null;
                try {
                    // Only the first details entry is used; a missing or empty DETAILS_LIST closes
                    // the screen.
                    if (skuDetails.getStringArrayList("DETAILS_LIST") != null
                            && skuDetails.containsKey("DETAILS_LIST")
                            && !skuDetails.getStringArrayList("DETAILS_LIST").isEmpty()) {
                        details = new SkuDetails(skuDetails.getStringArrayList("DETAILS_LIST").get(0));
                    } else {
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                TextView itemTypeTxt = findViewById(R.id.billing_item_title);
                TextView itemCodeTxt = findViewById(R.id.billing_item_code);
                TextView nicknameTxt = findViewById(R.id.billing_nickname);
                TextView priceTxt = findViewById(R.id.billing_item_price);
                TextView creditTxt = findViewById(R.id.billing_user_credit);
                Button purchaseBtn = findViewById(R.id.btn_purchase_intent);
                ProgressBar loading = findViewById(R.id.loading);

                creditTxt.setText(profile.getCredit().stringCash());
                itemTypeTxt.setText(details.getTitle());
                itemCodeTxt.setText(details.getSku());
                // The price is converted to Persian digits and followed by the currency string.
                priceTxt.setText(PersianDateUtils.Companion.toPersianDigits(String.valueOf(details.getPrice())) + " " + details.getCurrency());
                nicknameTxt.setText(profile.getNickname());
                // The progress bar is hidden only once the details and profile are on screen.
                loading.setVisibility(View.GONE);

                purchaseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Purchase request with API version 3. A null result means no purchase
                            // info was produced and is reported as response code 6.
                            PurchaseInfo purchaseInfo2 = billingService.doPurchase2(3, purchaseInfo);
                            Log.d(TAG, " +_+_+_+_+_+_+ " + purchaseInfo2 + " _+_+_+_+_+_");
                            if (purchaseInfo2 == null) {
                                takeBackIntent(6, null, null);
                                return;
                            }
                            Toast.makeText(BillingActivity.this, purchaseInfo2.getMessage(), Toast.LENGTH_SHORT).show();
                            // Code 1 returns response 2 with no data. Code 25 leaves the screen
                            // open with only the toast. Code -1 and every other code return
                            // response 0 with the purchase data and signature.
                            switch (purchaseInfo2.getResult().getCode()) {
                                case 1: {
                                    takeBackIntent(2, null, null);
                                    break;
                                }
                                case 25: {
                                    break;
                                }
                                case -1: {
                                    Log.d(TAG, "onPaymentMethodClick: ");
                                    takeBackIntent(0, purchaseInfo2.getPurchaseData(), purchaseInfo2.getDataSignature());
                                    break;
                                }
                                default: {
                                    takeBackIntent(0, purchaseInfo2.getPurchaseData(), purchaseInfo2.getDataSignature());
                                    break;
                                }
                            }
                        } catch (IOException e) {
                            // IO failures and insufficient credit are only logged, so the screen
                            // stays open and no result is set.
                            e.printStackTrace();
                        } catch (CreditCantAffordItException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

    }

    /**
     * Public entry point for results without a signature; it logs, then delegates with a null
     * signature.
     */
    public void takeBackIntent(int billingResponseResult, String purchaseData) {
        Log.d(TAG, "takeBackIntent() called with: billingResponseResult = [" + billingResponseResult + "], purchaseData = [" + purchaseData + "]");
        takeBackIntent(billingResponseResult, purchaseData, null);
    }

    private void takeBackIntent(int billingResponseResult, String purchaseData, String dataSignature) {
        // Reuses the launching intent as the result, so its original extras travel back alongside
        // the three response extras.
        Intent intent = getIntent();
        intent.putExtra("RESPONSE_CODE", billingResponseResult);
        intent.putExtra("INAPP_PURCHASE_DATA", purchaseData);
        intent.putExtra("INAPP_DATA_SIGNATURE", dataSignature);

        // RESULT_OK is set in every case; success or failure is carried only by RESPONSE_CODE.
        setResult(RESULT_OK, intent);
        finish();
    }
}
