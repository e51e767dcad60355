/*
 * Collects a numeric PIN twice through an on-screen keypad and checks that the two entries match
 * and contain only digits. It then passes both through PersianDateUtils.toEnglishDigits to the
 * view model's setPassword. A true setSuccess plays a lock-opening animation and then calls
 * listener.onStatus(true). Keypad text fills the first field until it holds 4 characters, then
 * goes to the confirmation field. Action -2 animates firstPinInput and secondPinInput into each
 * other's places and stores the flipped KEYBOARD_STATE in login preferences, which
 * loadKeyboardState reads back into ConstraintSet links when the view is next created.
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
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer

import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.PinEntryBinding3 as PinEntryBinding
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.util.IntSingleLiveEvent
import ir.ralvirel.bami.util.keyboard.KeypadClickListener
import ir.ralvirel.bami.util.misc.PersianDateUtils
import ir.ralvirel.bami.util.view.getAppPrefs
import ir.ralvirel.bami.util.view.hideKeyboard

internal class PinSetupFragment : BaseFragment<SetPasswordViewModel, PinEntryBinding>() {

    /**
     * Set by animatePinFields and cleared only in the second view's onAnimationEnd, so a second
     * swap cannot start while one is still running.
     */
    private var isAnimating: Boolean = false
    /**
     * Must be assigned before a successful save, since playLockAnimation calls onStatus on it and
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    @set:JvmName("setStatusListener")
    lateinit var listener: StatusCallback

    override val layoutId: Int = R.layout.pin_entry
    val FIRST_PIN_FIELD = 1
    val SECOND_PIN_FIELD = 2
    /**
     * Tells KeypadListener which text field receives keypad text; starts on the first field.
     */
    var currentPinField = FIRST_PIN_FIELD
    /**
     * The header layout is made visible only when this is true in onViewCreated.
     */
    private var showHeader: Boolean = false
    /**
     * False means the default arrangement of the two pin inputs and true means swapped; it is
     * flipped once per completed -2 action and saved under KEYBOARD_STATE.
     */
    private var keyboardState: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned in onCreate, so it exists before the later callbacks that read viewModel.
        viewModelFactory = SetPasswordViewModelFactory(
            AppContainer.userRepository,
            AppContainer.authenticationRepository
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // messenger delivers a string resource id, which is resolved through getString before
        // showMessage is called.
        viewModel.messenger.observe(viewLifecycleOwner, object : IntSingleLiveEvent.IntObserver {
            override fun onIntChanged(snackbarMessageResourceId: Int) {
                val message = getString(snackbarMessageResourceId)
                showMessage(message)
            }
        })
        viewModel.setSuccess.observe(viewLifecycleOwner, Observer {
            playLockAnimation(it)
        })
    }

    private fun playLockAnimation(it: Boolean) {
        // False results do nothing; only true starts the animation and reaches the listener.
        if (!it) return

        binding.imgLock.setImageResource(R.drawable.ic_anim_lock_open)
        val drawable = binding.imgLock.drawable
        // On API 23 and later the listener runs 250 ms after the drawable's end callback. On API
        // 21–22 a fixed 750 ms delay replaces the callback. Drawables that are not animated, and
        // devices before API 21, report at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            when (drawable) {
                is AnimatedVectorDrawable -> {
                    drawable.start()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                // Posted to the main looper so onStatus runs on the UI thread.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    object : Runnable {
                                        override fun run() {
                                            listener.onStatus(true)
                                        }
                                    },
                                    250L
                                )
                            }
                        })
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed(
                            object : Runnable {
                                override fun run() {
                                    listener.onStatus(true)
                                }
                            },
                            750L
                        )
                    }
                }
                else -> listener.onStatus(true)
            }
        } else {
            listener.onStatus(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.parentControlState = viewModel
        // Runs after binding exists because updateLayoutConstraints clones constraints from
        // binding.buttonContainer.
        loadKeyboardState()

        if (showHeader) {
            binding.headerLayout.root.visibility = View.VISIBLE
        }
        binding.confirmButton.setOnClickListener(ConfirmClickListener(binding, this))
        binding.pinKeyboard.setKeypadClickListener(
            KeypadListener(binding, this)
        )

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer<String> {
            showMessage(it)
        })
    }

    private class ConfirmClickListener(
        private val binding: PinEntryBinding,
        private val fragment: PinSetupFragment
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // These fields are filled by KeypadListener, not typed directly.
            val firstPassword = binding.edtPassword.text.toString()
            val secondPassword = binding.edtPasswordConfirm.text.toString()

            fragment.submitPassword(firstPassword, secondPassword)

        }
    }

    /**
     * @param firstPassword Password you've entered first time (unconfirmed)
     * @param secondPassword Password you've entered second time (confirmation)
     */
    private fun submitPassword(firstPassword: String, secondPassword: String) {
        hideKeyboard()
        // Equality is checked first. For example, "1234" against "1243" gives the mismatch
        // message, while "" against "" passes here but fails the isNotEmpty check below with the
        // format message.
        if (firstPassword != secondPassword) {
            showMessage(getString(R.string.passwords_mismatch))
            return
        }
        if (firstPassword.isNotEmpty()
            && TextUtils.isDigitsOnly(firstPassword)
            && secondPassword.isNotEmpty()
            && TextUtils.isDigitsOnly(secondPassword)
        ) {
            // Both strings are converted before sending. The outcome comes back through the
            // setSuccess, messenger and errorMessage observers.
            viewModel.setPassword(
                PersianDateUtils.toEnglishDigits(firstPassword),
                PersianDateUtils.toEnglishDigits(secondPassword)
            )
        } else {
            showMessage(getString(R.string.wrong_password_format))
        }
    }

    private fun loadKeyboardState() {
        // Reads KEYBOARD_STATE from login preferences, defaulting to false.
        keyboardState = context?.getAppPrefs()?.getLoginPreference()
            ?.get("KEYBOARD_STATE", false) as Boolean
        // Applies the stored arrangement immediately, so the layout opens in the state last saved.
        updateLayoutConstraints()
    }

    private class KeypadListener(
        private val binding: PinEntryBinding,
        private val fragment: PinSetupFragment
    ) : KeypadClickListener {

        override fun onKeyAction(action: Int, text: String, textBeforeChange: String) {
            // -2 swaps the two views and stores the inverted keyboard state
            if (action == -2) {
                // Ignoring -2 during an animation keeps keyboardState in step with the views' real
                // positions.
                if (fragment.isAnimating) return
                fragment.animatePinFields()
                fragment.keyboardState = !fragment.keyboardState
                fragment.context?.let {
                    val prefs = it.getAppPrefs()
                    prefs?.getLoginPreference()
                        ?.put("KEYBOARD_STATE", fragment.keyboardState)
                }
                return
            }

            when (fragment.currentPinField) {
                fragment.FIRST_PIN_FIELD -> {
                    // Typing the fourth digit with text "1234" switches to the second field and
                    // clears the keypad buffer, but "1234" is still written into edtPassword. The
                    // next digit then arrives as text "5" for the confirmation field.
                    if (text.length == 4) {
                        fragment.currentPinField = fragment.SECOND_PIN_FIELD
                        binding.pinKeyboard.clearText()
                    }
                    binding.edtPassword.setText(text)
                }

                else -> {
                    if (textBeforeChange.isEmpty()) {
                        // -1 on an empty confirmation field goes back to the first field
                        if (action == -1) {
                            fragment.currentPinField = fragment.FIRST_PIN_FIELD
                            // The keypad buffer is reloaded from the first field and its last
                            // character removed, so "1234" becomes "123" in the keypad.
                            binding.pinKeyboard.setString(binding.edtPassword.text.toString())
                            binding.pinKeyboard.deleteLast()
                        } else {
                            if (action != -2) {
                                fragment.currentPinField = fragment.SECOND_PIN_FIELD
                                binding.pinKeyboard.setString(text)
                                binding.edtPasswordConfirm.setText(text)
                            }
                        }
                    } else {
                        // Once the confirmation field has content, keypad text is mirrored into
                        // both the keypad buffer and the field.
                        binding.pinKeyboard.setString(text)
                        binding.edtPasswordConfirm.setText(text)
                    }
                }
            }
        }

    }

    private fun animatePinFields() {
        if (isAnimating) {
            return
        }

        isAnimating = true
        if (view != null) {
            val v1 = view!!.findViewById<View>(R.id.firstPinInput)
            val v2 = view!!.findViewById<View>(R.id.secondPinInput)
            // Positions are summed up to the root view, so views under different parents can be
            // compared in one coordinate space.
            val firstX = v1.absoluteX()
            val firstY = v1.absoluteY()

            val secondX = v2.absoluteX()
            val secondY = v2.absoluteY()

            // Example: v1 at (10, 50) and v2 at (200, 50) give a displacement of (190, 0). v1
            // moves by +190 and v2 by −190, so they trade places in 300 ms.
            val x_displacement = secondX - firstX
            val y_displacement = secondY - firstY

            v1.animate().xBy(x_displacement).yBy(y_displacement)
                .setDuration(300L)

            // Only this animation carries the listener; both animations share the 300 ms duration,
            // so its end marks the end of the swap.
            v2.animate()
                .xBy(-x_displacement)
                .yBy(-y_displacement)
                .setDuration(300L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        isAnimating = false
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
        }
    }

    private fun View.absoluteX(): Float {
        // Recurses up the parent chain, adding each ancestor's x until the parent is the root
        // view; each parent is cast to View.
        return if (parent == rootView)
            x
        else x + (parent as View).absoluteX()
    }

    private fun View.absoluteY(): Float {
        return if (parent == rootView)
            y
        else y + (parent as View).absoluteY()
    }

    private fun updateLayoutConstraints() {
        // Starts from a clone of buttonContainer's current constraints, so only the four links
        // below change. When keyboardState is true, firstPinInput's end is tied to
        // secondPinInput's start and secondPinInput's start to firstPinInput's end; when false,
        // the links run the other way around.
        val constraints = ConstraintSet()
        constraints.clone(binding.buttonContainer)
        constraints.connect(
            R.id.firstPinInput,
            ConstraintSet.END,
            if (keyboardState) R.id.secondPinInput else R.id.confirmButton,
            if (keyboardState) ConstraintSet.START else ConstraintSet.END, 0
        )
        constraints.connect(
            R.id.firstPinInput,
            ConstraintSet.START,
            if (keyboardState) R.id.confirmButton else R.id.secondPinInput,
            if (keyboardState) ConstraintSet.START else ConstraintSet.END, 0
        )

        constraints.connect(
            R.id.secondPinInput,
            ConstraintSet.END,
            if (keyboardState) R.id.confirmButton else R.id.firstPinInput,
            if (keyboardState) ConstraintSet.END else ConstraintSet.START, 0
        )
        constraints.connect(
            R.id.secondPinInput,
            ConstraintSet.START,
            if (keyboardState) R.id.firstPinInput else R.id.confirmButton,
            if (keyboardState) ConstraintSet.END else ConstraintSet.START, 0
        )
        // Applying back to buttonContainer places the inputs at once, without animation.
        constraints.applyTo(binding.buttonContainer)
    }

}
