/*
 * Takes a PIN, has the view model check it, and on success plays a lock animation before reporting
 * to `listener`. Typed text or keypad symbols land in `edtPassword`; the submit button or a
 * four-character text runs `validatePassword`, which sends digits to `verifyPassword`, and a true
 * `verifySuccess` leads to `playLockAnimation` and `listener.onResult(true)`. `keyboardState` is
 * persisted under "KEYBOARD_STATE" and decides which side `message_text` and `pin_input` sit on,
 * while `animating` keeps swaps from overlapping. Tapping the message opens a year picker that
 * compares the picked year with the value delivered by `timeLiveData`.
 */
package ir.ralvirel.bami.presentation.parentcontrol.changepassword

import android.animation.Animator
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.PinEntryBinding5 as PinEntryBinding
import ir.ralvirel.bami.yearpicker.YearDialogFragment
import ir.ralvirel.bami.yearpicker.YearSelectedListener
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.parentcontrol.security.ResultCallback
import ir.ralvirel.bami.util.IntSingleLiveEvent
import ir.ralvirel.bami.util.keyboard.KeypadClickListener
import ir.ralvirel.bami.util.misc.PersianDateUtils
import ir.ralvirel.bami.util.view.getAppPrefs
import ir.ralvirel.bami.util.view.hideKeyboard
import ir.ralvirel.bami.util.view.showKeyboard
import androidx.core.os.bundleOf

class PasswordFragment : BaseFragment<ParentControlViewModel, PinEntryBinding>() {
    /**
     * When true, `updateKeypadLayout` puts `message_text` on the start side and `pin_input` after
     * it; when false, `pin_input` comes first.
     */
    private var keyboardState = false
    /**
     * Set when a swap starts and cleared only in the end callback of the `pin_input` animation, so
     * keypad presses during those 300 ms do not start a second swap.
     */
    private var animating = false
    /**
     * Stays 0 until `timeLiveData` delivers a value, and `onYearSelected` treats 0 as a failure.
     */
    private var birthYear = 0
    
    override val layoutId = R.layout.password_entry
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is set in `onCreate`, which Android runs before `onActivityCreated` and
        // `onViewCreated`, where `viewModel` is first read.
        setViewModelFactory(
            ParentControlViewModelFactory(
                AppContainer.userRepository,
                AppContainer.authenticationRepository,
                AppContainer.serverTimeRepository
            )
        )
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        // Fetch server time for age validation
        viewModel.fetchServerTime()
        
        // Observe server time for age validation
        viewModel.timeLiveData.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(value: Int) {
                // The delivered value is stored as the year that a picked year is subtracted from
                // in `onYearSelected`.
                birthYear = value
            }
        })
        
        // Observe messenger events
        viewModel.messenger.observe(viewLifecycleOwner, object : IntSingleLiveEvent.IntObserver {
            override fun onIntChanged(snackbarMessageResourceId: Int) {
                // The event carries a string resource id, which is resolved here before being
                // shown.
                showMessage(getString(snackbarMessageResourceId))
            }
        })
        
        // Observe successful verification
        viewModel.verifySuccess.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                // `playLockAnimation` returns at once on false, so a failed check shows nothing
                // from this observer.
                playLockAnimation(success)
            }
        })
    }
    
    override fun onResume() {
        super.onResume()
        // Re-applied on every resume so the window pans to keep the focused field visible instead
        // of resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        
        setupKeypad()
        
        // Show keyboard on password field
        Handler().postDelayed(object : Runnable {
            override fun run() {
                binding.edtPassword.requestFocus()
                showKeyboard(this@PasswordFragment, binding.edtPassword)
            }
        }, 200)
        
        // Set submit button listener
        binding.submitButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Unlike the text watcher, the button submits text of any length, so empty or
                // short input reaches the checks in `validatePassword`.
                validatePassword(binding.edtPassword.text.toString())
            }
        })
        
        // Auto-submit when 4 digits entered
        binding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only a length of exactly 4 submits, so a fifth character does not send the PIN
                // again, while pasting four characters at once does.
                if (s != null && s.length == 4) {
                    validatePassword(s.toString())
                }
            }
        })
        
        // Set click listener for year picker
        binding.messageText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showYearPicker()
            }
        })
        
        // Observe error messages
        viewModel.errorMessage.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(message: String) {
                showMessage(message)
            }
        })
    }
    
    private fun setupKeypad() {
        // The saved order is read before the first layout, with false as the default when nothing
        // was stored.
        keyboardState = context?.getAppPrefs()?.loginPreference?.get("KEYBOARD_STATE", false) as Boolean
        updateKeypadLayout()
        
        binding.keyboard.setKeypadClickListener(object : KeypadClickListener {
            override fun onKeyAction(key: Int, symbol: String, displayText: String) {
                // The key with code `KEY_SUBMIT` does not send the PIN; it swaps the two fields
                // and flips the stored order.
                if (key == KEY_SUBMIT) {
                    if (!animating && this@PasswordFragment.view != null) {
                        swapFieldPositions()
                        keyboardState = !keyboardState
                        // The toggled state is stored, so the next setupKeypad call lays out the
                        // fields in the swapped order.
                        context?.getAppPrefs()?.loginPreference?.put("KEYBOARD_STATE", keyboardState)
                    }
                } else {
                    // The field's whole content is replaced with the key's symbol rather than
                    // appended to, and it then passes through the same text watcher.
                    binding.edtPassword.setText(symbol)
                }
            }
        })
    }
    
    private fun swapFieldPositions() {
        if (animating) return
        
        animating = true
        
        // Get current views and their positions
        val view = getView() ?: return
        var messageText: View = view.findViewById(R.id.message_text)
        var pinInput: View = view.findViewById(R.id.pin_input)
        
        // Store original positions
        val originalMsgX = getAbsoluteX(messageText)
        val originalMsgY = getAbsoluteY(messageText)
        val originalPinX = getAbsoluteX(pinInput)
        val originalPinY = getAbsoluteY(pinInput)
        
        // Animate swap
        val msgXDiff = originalPinX - originalMsgX
        val msgYDiff = originalPinY - originalMsgY
        
        // `ViewPropertyAnimator` starts on its own without a `start()` call; both animations last
        // 300 ms, so the listener on the second one marks the end of the swap.
        messageText.animate()
            .xBy(msgXDiff)
            .yBy(msgYDiff)
            .setDuration(300)
        
        pinInput.animate()
            .xBy(-msgXDiff)
            .yBy(-msgYDiff)
            .setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
    }
    
    /**
     * Adds each ancestor's x until reaching the view whose parent is the root view; the root's own
     * x is not counted. For example, x=10 inside a parent at x=30 that sits directly in the root
     * gives 40.
     */
    private fun getAbsoluteX(view: View): Float {
        return if (view.parent === view.rootView) {
            view.x
        } else {
            view.x + getAbsoluteX(view.parent as View)
        }
    }
    
    /**
     * Same walk as `getAbsoluteX`, using y.
     */
    private fun getAbsoluteY(view: View): Float {
        return if (view.parent === view.rootView) {
            view.y
        } else {
            view.y + getAbsoluteY(view.parent as View)
        }
    }
    
    private fun showYearPicker() {
        val ft = childFragmentManager.beginTransaction()
        // Any picker already shown under the same tag is removed in the same transaction, so only
        // one is open; adding it to the back stack lets Back dismiss it.
        val prev = childFragmentManager.findFragmentByTag(YearDialogFragment.TAG)
        prev?.let { ft.remove(it) }
        ft.addToBackStack(null)
        
        // Reflective creation needs a public no-argument constructor on `YearDialogFragment`.
        val dialog = YearDialogFragment::class.java.newInstance()
        dialog.setArguments(bundleOf())
        dialog.setListener(yearPickerListener)
        dialog.show(ft, YearDialogFragment.TAG)
    }
    
    private val yearPickerListener = object : YearSelectedListener {
        override fun onYearSelected(year: Int) {
            if (birthYear == 0) {
                showMessage(getString(R.string.failure))
                return
            }
            // The difference is compared with `MIN_AGE`. For example, 2024 − 2010 = 14 is below 18
            // and shows the message, while a difference of exactly 18 passes silently.
            if (birthYear - year < MIN_AGE) {
                showMessage(getString(R.string.not_a_validated_year))
            }
        }
    }
    
    private fun validatePassword(password: String) {
        // The keyboard is hidden before any check, so it also closes when the input is rejected.
        hideKeyboard()
        
        if (password.isEmpty()) {
            showMessage(getString(R.string.fill_password))
            return
        }
        
        // `isDigitsOnly` also accepts non-ASCII decimal digits, so the text goes through
        // `toEnglishDigits` before `verifyPassword`.
        if (TextUtils.isDigitsOnly(password)) {
            viewModel.verifyPassword(PersianDateUtils.toEnglishDigits(password))
        } else {
            showMessage(getString(R.string.wrong_password_format))
        }
    }
    
    private fun playLockAnimation(show: Boolean) {
        if (!show) return
        
        binding.imgLock.setImageResource(R.drawable.ic_lock)
        val lockIcon = binding.imgLock.drawable
        
        // `AnimatedVectorDrawable` needs API 21 and `Animatable2` callbacks need API 23. Below 23,
        // a fixed 750 ms delay takes the place of the end callback. In every branch
        // `onResult(true)` is called once, and this throws if `listener` was never set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (lockIcon is AnimatedVectorDrawable) {
                lockIcon.start()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    lockIcon.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            super.onAnimationEnd(drawable)
                            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                override fun run() {
                                    listener.onResult(true)
                                }
                            }, 250)
                        }
                    })
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                        override fun run() {
                            listener.onResult(true)
                        }
                    }, 750)
                }
            } else {
                listener.onResult(true)
            }
        } else {
            listener.onResult(true)
        }
    }
    
    private fun updateKeypadLayout() {
        // The current constraints are cloned so only the four start and end links below change
        // when the set is applied back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        
        // Set the horizontal order of the two fields from the saved keyboard state
        constraintSet.connect(
            R.id.message_text,
            ConstraintSet.END,
            if (keyboardState) R.id.pin_input else R.id.keyboard,
            if (keyboardState) ConstraintSet.START else ConstraintSet.END,
            0
        )
        constraintSet.connect(
            R.id.message_text,
            ConstraintSet.START,
            if (keyboardState) R.id.keyboard else R.id.pin_input,
            if (keyboardState) ConstraintSet.START else ConstraintSet.END,
            0
        )
        constraintSet.connect(
            R.id.pin_input,
            ConstraintSet.END,
            if (keyboardState) R.id.keyboard else R.id.message_text,
            if (keyboardState) ConstraintSet.END else ConstraintSet.START,
            0
        )
        constraintSet.connect(
            R.id.pin_input,
            ConstraintSet.START,
            if (keyboardState) R.id.message_text else R.id.keyboard,
            if (keyboardState) ConstraintSet.END else ConstraintSet.START,
            0
        )
        
        constraintSet.applyTo(binding.rootLayout)
    }
    
    companion object {
        /**
         * `KEY_SUBMIT` is the code the keypad reports for the key that swaps the fields; `MIN_AGE`
         * is the smallest difference between `birthYear` and the picked year that passes.
         */
        private const val KEY_SUBMIT = -2
        private const val MIN_AGE = 18
    }
    
    /**
     * Java callers see the setter as `setAuthenticationListener`. The property must be assigned
     * before a successful check reaches `playLockAnimation`.
     */
    @set:JvmName("setAuthenticationListener")
    lateinit var listener: ResultCallback
}
