/*
 * Runs the phone-verification step of login. The user types a five-digit code, or one arrives by
 * SMS, and the code goes to LoginViewModel as soon as the field holds five numeric characters.
 * onCreate starts the SMS Retriever and registers an SMSBroadcastReceiver whose callback writes
 * the code into the same field, so manual and automatic entry both pass through one text watcher.
 * The view model's message LiveData then either navigates onward through LoginNavigator or shows a
 * toast. A two-minute resend timer, a custom keypad and a saved swap of keypad and field positions
 * share the login preferences and the timerRunning and isAnimating flags.
 */
package ir.ralvirel.bami.login

import android.animation.Animator
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.KeyboardPanelBinding
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.util.SMSBroadcastReceiver
import ir.ralvirel.bami.util.keyboard.KeypadClickListener
import ir.ralvirel.bami.util.misc.PersianDateUtils
import ir.ralvirel.bami.util.view.getAppPrefs

class VerificationFragment : BaseFragment<LoginViewModel, KeyboardPanelBinding>(), SMSBroadcastReceiver.SmsCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    override val layoutId: Int
        get() = R.layout.keyboard_panel

    /**
     * Mirrors the saved "KEYBOARD_STATE" preference. When true, the code field sits on the start
     * side and the keypad on the end side; when false, the sides are reversed.
     */
    private var keyboardState: Boolean = false
    private var timer: CountDownTimer? = null
    /**
     * Set while the resend countdown runs, and the resend click is ignored while it is true.
     */
    private var timerRunning = false
    private var googleApiClient: GoogleApiClient? = null
    private var smsBrodcast: SMSBroadcastReceiver? = null
    private var isAnimating = false
    /**
     * Must be assigned before the title is clicked or a view-model message arrives, because every
     * navigation goes through it.
     */
    lateinit var navigator: LoginNavigator
    val TAG = "LoginStep2"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val authRemoteRepository = AppContainer.loginRepository
        val remoteRepository = AppContainer.userRepository
        val inviteRepository = AppContainer.inviteRepository
        setViewModelFactory(
            LoginViewModelFactory(
                authRemoteRepository,
                remoteRepository,
                inviteRepository
            )
        )

        // Builds the client only when none is connected. enableAutoManage ties it to the activity,
        // and onPause releases it again. Any exception from the builder is printed and the screen
        // continues without the client.
        if (googleApiClient == null || !googleApiClient!!.isConnected) {
            try {
                googleApiClient = GoogleApiClient.Builder(context!!)
                    .addConnectionCallbacks(this)
                    .enableAutoManage(
                        activity!!, this
                    ).addApi(Auth.CREDENTIALS_API).build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        smsBrodcast = SMSBroadcastReceiver(this)

        startSmsRetriever()
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Registering with SmsRetriever.SEND_PERMISSION means only broadcasts from senders holding
        // that permission reach the receiver.
        context?.registerReceiver(smsBrodcast, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewModel.message.observe(viewLifecycleOwner, Observer {
            // A missing preference gives null here, and null takes the invite branch just as true
            // does. Only an explicit false goes to step 3.
            if (it == "LOGIN_STEP2_SUCCESS") {
                val isFirstLogin =
                    context?.getAppPrefs()?.loginPreference?.get("IS_FIRST_LOGIN", false)
                if (isFirstLogin == false) {
                    goToStep3()
                } else {
                    goToInviteStep()
                }
            } else if (it == "") {
                showToast(getString(R.string.wrong_code))
            } else if (it == getString(R.string.verificationFailedException)) {
                showToast(getString(R.string.verification_failed_fa))
            } else {
                showToast(it)
            }
        })
    }

    private fun goToStep3() {
        navigator.popLoginFragment()
        navigator.openLoginStep3()
    }

    private fun goToInviteStep() {
        navigator.popLoginFragment()
        navigator.openInviteStep()
    }

    override fun onSmsReceived(otp: String) {
        Log.d(TAG, "onSmsReceived called")
        // The callback can fire after the fragment is detached, and binding must not be touched
        // then.
        if (!isAdded) {
            return
        }
        // Unregisters once and nulls the field, so onDestroy does not unregister it a second time.
        if (smsBrodcast != null && activity != null) {
            context?.unregisterReceiver(smsBrodcast)
            smsBrodcast = null
            Log.d(TAG, "onSmsReceived unRegister")
        }
        Log.d(TAG, "onSmsReceived: $otp")
        // Setting the text fires the watcher, which converts the digits back to English digits and
        // submits the code if it has five of them.
        binding.verificationCodeEt.setText(PersianDateUtils.toPersianDigits(otp))
    }

    override fun onTimeout() {
        Log.d(TAG, "onSmsReceiveTimeOut")
    }

    private fun setupViews() {
        binding.visible = viewModel.loading
        binding.verificationInfoTv.text = viewModel.codeSentMessage
        // Because STEP is written as 2 at the end of this method, only the first visit starts the
        // countdown. A later visit with STEP already 2 shows "resend" at once.
        val step = context?.getAppPrefs()?.loginPreference?.get("STEP", 1) ?: 1
        if (step != 2) {
            startResendTimer()
        } else {
            timerRunning = false
            binding.resendTimerTv.text = getString(R.string.resend)
        }
        suppressKeyboard(binding.verificationCodeEt)
        setupKeyboard()
        setupCodeWatcher()
        binding.title.setOnClickListener {
            navigator.popLoginFragment()
            navigator.openLoginStep1()
        }
        binding.resendTimerTv.setOnClickListener {
            if (!timerRunning) {
                // The third argument marks this login call as a resend. It reuses the mobile
                // number and token kept in the view model.
                viewModel.login(viewModel.mobileNumber, viewModel.token, true)
                showToast(getString(R.string.activation_code_resent))
                startResendTimer()
            }
        }
        context?.getAppPrefs()?.loginPreference?.put("STEP", 2)
    }

    private fun setupCodeWatcher() {
        binding.verificationCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Checks numeric on the converted code but measures the raw text. For example,
                // "۱۲۳۴۵" converts to "12345", passes both checks and is submitted.
                val code = PersianDateUtils.toEnglishDigits(s.toString())
                if (PersianDateUtils.isNumeric(code) && s.length == 5)
                    submitCode(code)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    private fun submitCode(code: String) {
        // toInt is safe here only because the watcher has already checked the code is numeric and
        // five characters long.
        viewModel.signUp(viewModel.mobileNumber, viewModel.token, code.toInt(), "")
    }


    private fun setupKeyboard() {
        // The cast fails if the preference helper returns null, for example when there is no
        // context.
        keyboardState = context?.getAppPrefs()?.loginPreference?.get("KEYBOARD_STATE", false) as Boolean
        updateConstraints()
        binding.keyboard.setKeypadClickListener(KeypadClickListener { position, text, actionName ->
            if (position == -2) {
                if (isAnimating) return@KeypadClickListener
                animateViews()
                keyboardState = !keyboardState
                context?.getAppPrefs()?.loginPreference?.put("KEYBOARD_STATE", keyboardState)
                return@KeypadClickListener
            }
            // Replaces the whole field with the keypad's text, which in turn triggers the code
            // watcher.
            binding.verificationCodeEt.setText(text)
        })
    }

    // Places the code field and the keypad on the sides given by the saved keyboard state.
    private fun updateConstraints() {
        val set = ConstraintSet()
        set.clone(binding.container)
        // With keyboardState true, pin_entry runs from keyboard_btn's start to the keyboard's
        // start, and the keyboard runs from pin_entry's end to keyboard_btn's end. With false, the
        // keyboard takes the start side instead.
        set.connect(
            R.id.pin_entry, ConstraintSet.END,
            if (keyboardState) R.id.keyboard else R.id.keyboard_btn,
            if (keyboardState) ConstraintSet.START else ConstraintSet.END,
            0
        )
        set.connect(
            R.id.pin_entry, ConstraintSet.START,
            if (keyboardState) R.id.keyboard_btn else R.id.keyboard,
            if (keyboardState) ConstraintSet.START else ConstraintSet.END,
            0
        )
        set.connect(
            R.id.keyboard, ConstraintSet.END,
            if (keyboardState) R.id.keyboard_btn else R.id.pin_entry,
            if (keyboardState) ConstraintSet.END else ConstraintSet.START,
            0
        )
        set.connect(
            R.id.keyboard, ConstraintSet.START,
            if (keyboardState) R.id.pin_entry else R.id.keyboard_btn,
            if (keyboardState) ConstraintSet.END else ConstraintSet.START,
            0
        )
        set.applyTo(binding.container)
    }


    private fun startSmsRetriever() {
        val client = SmsRetriever.getClient(context!!)
        val taskSMSRetriever = client.startSmsRetriever()
        // Success and failure are only logged. If the retriever fails to start, the code must be
        // typed by hand.
        taskSMSRetriever.addOnSuccessListener {
            Log.d(TAG, "SMS Retriever starts ")
        }
        taskSMSRetriever.addOnFailureListener {
            Log.d(TAG, "\"onFailure: on start sms receiver [$it]\"")
        }

    }

    private fun startResendTimer() {
        timerRunning = true
        binding.resendTimerTv.text =
            formatTime(120000)
        binding.resendTimerTv.setTextSize(20f)

        timer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.resendTimerTv.text = formatTime(millisUntilFinished)
            }

            override fun onFinish() {
                binding.resendTimerTv.setTextSize(12f)
                timerRunning = false
                // getString throws on a detached fragment, so the label text is set only when the
                // fragment is still added.
                if (isAdded)
                    binding.resendTimerTv.text = getString(R.string.resend)
            }
        }.start()
    }

    private fun formatTime(millis: Long): String {
        // Formats the duration first, then converts its digits to Persian digits for display.
        val formattedTime: String = PersianDateUtils.formatDuration(millis)
        return PersianDateUtils.toPersianDigits(formattedTime)
    }

    // Swaps the on-screen positions of the code field and the keypad.
    private fun animateViews() {
        if (isAnimating) {
            return
        }
        isAnimating = true
        if (view == null) return
        // Both views must exist in the inflated layout, because the !! turns a missing id into a
        // crash.
        val number = view!!.findViewById<View>(R.id.pin_entry)!!
        val keyboard = view!!.findViewById<View>(R.id.keyboard)!!
        val x1 = absoluteX(number)
        val y1 = absoluteY(number)
        val x2 = absoluteX(keyboard)
        val y2 = absoluteY(keyboard)
        // dx and dy are the offset from the field to the keypad. For example, a field at x=40 and
        // a keypad at x=300 give dx=260: the field moves +260 and the keypad moves -260.
        val dx = x2 - x1
        val dy = y2 - y1
        number.animate().xBy(dx).yBy(dy)
            .setDuration(300)
        keyboard.animate().xBy(-dx).yBy(-dy)
            .setDuration(300).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    // Position of the view relative to the root view.
    private fun absoluteX(view: View): Float {
        // Adds each ancestor's x until the direct child of the root is reached. For example, x=10
        // inside a parent at x=50 gives 60. The root's own offset is not included.
        return if (view.parent === view.rootView) view.x else absoluteX((view.parent) as View) + view.x
    }

    private fun absoluteY(view: View): Float {
        // Same recursion as absoluteX, summing y offsets instead.
        return if (view.parent === view.rootView) view.y else absoluteY((view.parent) as View) + view.y
    }


    override fun onConnected(bundle: Bundle?) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks do not update the label after the fragment is gone.
        timer?.cancel()
        // Skipped when onSmsReceived has already unregistered the receiver and cleared the field.
        if (smsBrodcast != null && activity != null) {
            context?.unregisterReceiver(smsBrodcast)
            smsBrodcast = null
            Log.d(TAG, "onDestroy : unRegister")
        }
    }

    override fun onPause() {
        super.onPause()
        // Undoes the enableAutoManage done in onCreate before disconnecting the client.
        googleApiClient?.stopAutoManage(activity!!)
        googleApiClient?.disconnect()
    }
}
