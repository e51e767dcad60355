/*
 * Two-step phone login screen, launched through the PendingIntent that LoginInteractor builds.
 * Step one checks for an 11-character number and requests a code; on success it swaps the step-one
 * container for step two. Step two checks for a 5-character code, saves the session and finishes.
 * Each outcome sets the result on the launching intent through sendLoginResult, and the last call
 * before the activity closes is what the caller receives. The button is disabled and the progress
 * bar shown while a request is in flight; each callback undoes both.
 */
package ir.ralvirel.bami.presentation.sdk.login;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.MobileLoginResponse;
import ir.ralvirel.bami.util.user.ResponseBundles;

/**
 * Kept from code shrinking, since LoginInteractor refers to the class directly.
 */
@Keep
public class LoginSDKActivity extends AppCompatActivity {

    public static final String TAG = LoginSDKActivity.class.getSimpleName();

    private LoginInteractor mInteractions;

    private ViewGroup containerLoginStepOne, containerLoginStepTwo;
    private EditText edtPhoneNumber, edtVerificationCode;
    private Button btnLoginStepOne, btnLoginStepTwo;
    private ProgressBar prg;
    private TextView txtEnterSentCode;

    /**
     * Only logs before delegating to the default implementation.
     */
    @Override
    public PendingIntent createPendingResult(int requestCode, @NonNull Intent data,
            int flags) {
        Log.d(TAG, "createPendingResult() called with: requestCode = [" + requestCode
                + "], data = [" + data + "], flags = [" + flags + "]");
        return super.createPendingResult(requestCode, data, flags);
    }

    private void initViews() {
        containerLoginStepOne = findViewById(R.id.containerLoginStepOne);
        containerLoginStepTwo = findViewById(R.id.containerLoginStepTwo);
        edtPhoneNumber = findViewById(R.id.edtPhoneNumber);
        edtVerificationCode = findViewById(R.id.edtVerificationCode);
        btnLoginStepOne = findViewById(R.id.btnLoginStepOne);
        btnLoginStepTwo = findViewById(R.id.btnLoginStepTwo);
        prg = findViewById(R.id.progressLoading);
        txtEnterSentCode = findViewById(R.id.textEnterSentCode);
    }

    /**
     * Only logs after the default handling.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        Log.d(TAG, "onActivityReenter() called with: resultCode = [" + resultCode
                + "], data = [" + data + "]");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sdk);

        Log.d(TAG,
                "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");

        // A separate interactor from the service's, so it resolves its own device identity.
        mInteractions = new LoginInteractor(getApplicationContext());

        initViews();

        // Only step one is visible at first, and progress shows only while a request runs.
        containerLoginStepTwo.setVisibility(View.GONE);
        prg.setVisibility(View.GONE);

        btnLoginStepOne.setOnClickListener(view -> loginStepOne());
        btnLoginStepTwo.setOnClickListener(view -> loginStepTwo());
    }

    private void loginStepOne() {
        // Null text is treated as empty.
        final String phone = edtPhoneNumber.getText() == null ? "" :
                edtPhoneNumber.getText().toString();

        if (phone.isEmpty()) {
            showSnackBar(getString(R.string.enter_phone_number));
            return;
        }

        // Checks length only; the characters are not checked for digits.
        if (phone.length() != 11) {
            showSnackBar(getString(R.string.phone_number_length_error));
            return;
        }

        // The button stays disabled until LoginStepOneCallback re-enables it, which blocks
        // duplicate requests.
        prg.setVisibility(View.VISIBLE);
        btnLoginStepOne.setEnabled(false);

        mInteractions.sendStepOneRequest(phone, new LoginStepOneCallback());
    }

    private void loginStepTwo() {
        final String code = edtVerificationCode.getText() == null ? "" :
                edtVerificationCode.getText().toString();

        if (code.isEmpty()) {
            showSnackBar(getString(R.string.enter_verification_code));
            return;
        }

        // The code must be exactly 5 characters long.
        if (code.length() != 5) {
            showSnackBar(getString(R.string.verification_code_length_error));
            return;
        }

        prg.setVisibility(View.VISIBLE);
        btnLoginStepTwo.setEnabled(false);

        mInteractions.sendStepTwoRequest(code, new LoginStepTwoCallback());
    }

    /**
     * Writes the extras onto the launching intent itself. The result is always RESULT_OK, and
     * success or failure is carried in RESPONSE_CODE: 1000 means done, -1004 means failed or
     * incomplete.
     */
    private void sendLoginResult(int step, int responseCode, String responseMessage,
            Bundle responseData) {
        final Intent intent = getIntent();
        intent.putExtra("LOGIN_STEP", step);
        intent.putExtra("RESPONSE_CODE", responseCode);
        intent.putExtra("RESPONSE_MESSAGE", responseMessage);
        intent.putExtra("RESPONSE_DATA", responseData);
        setResult(Activity.RESULT_OK, intent);
    }

    private void showSnackBar(String message) {
        final View rootView = findViewById(android.R.id.content);
        if (rootView == null) {
            return;
        }

        final Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT);
        // A layout direction of 1 is right-to-left.
        ViewCompat.setLayoutDirection(snackbar.getView(), 1);
        snackbar.show();
    }

    /**
     * An inner class so it can reach the activity's views and interactor.
     */
    public class LoginStepOneCallback {
        public void onResponse(MobileLoginResponse response) {
            edtVerificationCode.requestFocus();
            btnLoginStepOne.setEnabled(true);
            prg.setVisibility(View.GONE);

            // A null response sets a failure result but leaves the screen open.
            if (response == null) {
                sendLoginResult(1, -1004,
                        "Unknown error. Check parameters and try again.", null);
                return;
            }

            // A server error is only shown, and the previous result stays in place.
            if (response.getError() != 0) {
                showSnackBar(response.getMessage());
                return;
            }

            // A provisional result: if the user leaves before step two succeeds, the caller
            // receives -1004 with this message.
            sendLoginResult(1, -1004,
                    "The login is incomplete, run again and complete both steps.",
                    null);

            txtEnterSentCode.setText(getString(R.string.hint_step2_short,
                    mInteractions.getMobileNumber()));
            containerLoginStepOne.setVisibility(View.GONE);
            containerLoginStepTwo.setVisibility(View.VISIBLE);
        }
    }

    public class LoginStepTwoCallback {
        public void onResponse(MobileLoginResponse response) {
            prg.setVisibility(View.GONE);
            btnLoginStepTwo.setEnabled(true);

            if (response == null) {
                sendLoginResult(2, -1004, "Unknown error. Check parameters and " +
                                "try again.", null);
                return;
            }

            // On success the session is saved with the number from step one, a 1000 result
            // carrying the response bundle is set, and the activity closes.
            if (response.getError() == 0) {
                mInteractions.saveLoginSession(response.getToken(),
                        response.getNickname(), mInteractions.getMobileNumber());

                sendLoginResult(2, 1000, "Login completed successfully, enjoy!",
                        ResponseBundles.toBundle(response));
                finish();
            } else {
                // On failure the screen stays open, and the result now carries the server message.
                showSnackBar(response.getMessage());
                sendLoginResult(2, -1004, response.getMessage(), null);
            }
        }
    }
}
