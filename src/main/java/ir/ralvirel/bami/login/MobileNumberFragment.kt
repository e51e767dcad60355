/*
 * Runs the first login step: the user types a mobile number on an in-layout keypad, the text is
 * checked and regrouped on every change, and the send button passes it to LoginViewModel.
 * onViewCreated sets the view model factory, builds the views, then observes the view model, whose
 * step-1 result makes the navigator move on to step two. The keypad and the input field can trade
 * places. The chosen side is kept in login preferences under KEYBOARD_STATE and applied through
 * constraints whenever the view is built.
 */
package ir.ralvirel.bami.login

import android.animation.Animator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.KeyboardInputBinding2
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.util.keyboard.KeypadClickListener
import ir.ralvirel.bami.util.misc.PersianDateUtils
import ir.ralvirel.bami.util.view.getAppPrefs

class MobileNumberFragment : BaseFragment<LoginViewModel, KeyboardInputBinding2>() {

    /**
     * Must be assigned before a LOGIN_STEP1_SUCCESS message arrives, or the observer throws on the
     * uninitialized property.
     */
    lateinit var navigator: LoginNavigator
    /**
     * Mirrors the KEYBOARD_STATE preference; it is read once in setupKeyboard and flipped by the
     * swap key.
     */
    private var isKeyboardOpen: Boolean = false
    /**
     * Set while the swap animation runs so that another press of the swap key is ignored; only the
     * end of the mobile field's animation clears it.
     */
    private var isAnimating: Boolean = false
    override val layoutId: Int
        get() = R.layout.keyboard_input_2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory is set before setupViews and the observers touch viewModel, so this order
        // must stay.
        initPresenter()
        setupViews()
        viewModel.apply {
            firstLogin.observe(viewLifecycleOwner, {
                // A non-null value is stored as IS_FIRST_LOGIN; step-1 success is signalled even
                // when the value is null.
                it?.let { context?.getAppPrefs()?.loginPreference?.put("IS_FIRST_LOGIN", it) }
                viewModel.signalStep1Success()
            })
            message.observe(viewLifecycleOwner, {
                when {
                    // Only this exact message moves on, with the login screen popped before step
                    // two is opened; every other value, null included, shows the generic data
                    // error.
                    it.equals("LOGIN_STEP1_SUCCESS") -> {
                        navigator.apply {
                            popLoginFragment()
                            openLoginStep2()
                        }
                    }
                    else -> {
                        showToast(getString(R.string.error_faild_get_data))
                    }
                }
            })
        }
    }


    override fun onPause() {
        super.onPause()
        // Clearing the text runs the watcher with empty input, which disables the send button and
        // clears the error.
        binding.mobileStep1Et.text.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called from the watcher on each text change, with the watcher itself so it can be detached
     * during the rewrite. The send button is disabled first and enabled again only when the text
     * is longer than two characters, starts with 09 once converted to Persian digits, and has
     * exactly 11 characters without spaces; e.g. "0912 123 4567" passes, while "0812" sets the
     * invalid-number error.
     */
    private fun formatMobileInput(s: CharSequence, textWatcher: TextWatcher) {
        disableSendButton()
        val enteredNumber: String = s.toString().replace(" ", "")
        when {
            s.length > 2 -> {
                when {
                    s.length > 2 && PersianDateUtils.toPersianDigits(s.subSequence(0, 2).toString()) != "۰۹" -> {
                        binding.mobileTi.error = getString(R.string.invalid_mobile_number)
                        disableSendButton()
                    }
                    else -> {
                        binding.mobileTi.error = null
                        if (enteredNumber.length == 11)
                            enableSendButton()
                    }
                }
            }
            else -> {
                // At one or two characters any existing error is left in place; only an empty
                // field clears it.
                when (s.length) {
                    0 -> {
                        binding.mobileTi.error = null
                    }
                }
            }
        }
        // Spaces and "-" are stripped before grouping. A plain input of "09121234567" becomes
        // "0912 123 4567", split as 4, 3 and the rest.
        when (enteredNumber.isNotEmpty()) {
            true -> {
                val stringBuilder: String = enteredNumber.run {
                    replace("-", "")
                        .run {
                            when {
                                // First group holds up to four digits, e.g. "091" stays "091".
                                length >= 4 -> {
                                    substring(0, 4)
                                }
                                length < 4 -> {
                                    this
                                }
                                else -> ""
                            }
                        }
                }
                val stringBuilder1: String = enteredNumber.run {
                    replace("-", "")
                        .run {
                            // Second group holds digits five to seven; with 5 or 6 digits it takes
                            // what exists, and with 4 or fewer it is empty.
                            if (length >= 7)
                                substring(4, 7)
                            else {
                                when {
                                    length in 5..6 -> substring(4)
                                    else -> ""
                                }
                            }
                        }
                }
                val stringBuilder2: String = enteredNumber.run {
                    replace("-", "")
                        .run {
                            // Third group holds everything from the eighth digit on, with no upper
                            // limit on length.
                            if (length >= 7)
                                substring(7)
                            else
                                ""
                        }
                }
                val finalString = StringBuffer()
                if (stringBuilder.isNotEmpty()) {
                    finalString.append(stringBuilder)
                    // A space follows a group only once that group is full, so "0912" shows as
                    // "0912 " with the cursor after the space.
                    if (stringBuilder.length == 4) finalString.append(" ")
                }
                if (stringBuilder1.isNotEmpty()) {
                    finalString.append(stringBuilder1)
                    if (stringBuilder1.length == 3) finalString.append(" ")
                }
                if (stringBuilder2.isNotEmpty()) {
                    finalString.append(stringBuilder2)
                }
                // The watcher is detached around setText so that this rewrite does not call
                // formatMobileInput again and recurse.
                binding.mobileStep1Et.removeTextChangedListener(textWatcher)
                binding.mobileStep1Et.setText(finalString.toString())

                // setText moves the cursor, so it is put back at the end, where the next digit
                // goes.
                binding.mobileStep1Et.setSelection(binding.mobileStep1Et.text.toString().length)
                binding.mobileStep1Et.addTextChangedListener(textWatcher)
            }
            else -> {
                binding.mobileStep1Et.removeTextChangedListener(textWatcher)
                binding.mobileStep1Et.addTextChangedListener(textWatcher)
            }
        }
    }

    /**
     * Called at the start of every format pass, so after any change the button stays enabled only
     * if that pass enables it again.
     */
    private fun disableSendButton() {
        binding.sendMobileNumberButton.apply {
            isEnabled = false
            isClickable = false
            background = resources.getDrawable(
                R.drawable.bg_green_outline_light_corner_5dp
            )
            setTextColor(resources.getColor(R.color.light_gray_50))
        }
    }

    private fun enableSendButton() {
        binding.sendMobileNumberButton.apply {
            isEnabled = true
            isClickable = true
            background = resources.getDrawable(
                R.drawable.bg_green_corner_5dp
            )
            setTextColor(resources.getColor(R.color.white_100))
        }
    }

    /**
     * Sums the x of the view and of each ancestor up to the one whose parent is the root view,
     * which gives a position in root coordinates; e.g. x 10 inside a parent at x 30 that sits on
     * the root gives 40. The view must be attached below the root view.
     */
    private fun getAbsoluteX(view: View): Float {
        return if (view.parent == view.rootView)
            view.x
        else
            view.x + getAbsoluteX(view.parent as View)
    }

    /**
     * Same walk as getAbsoluteX, on the y axis.
     */
    private fun getAbsoluteY(view: View): Float {
        return if (view.parent == view.rootView)
            view.y
        else
            view.y + getAbsoluteY(view.parent as View)
    }

    private fun initPresenter() {
        setViewModelFactory(
            LoginViewModelFactory(
                AppContainer.loginRepository,
                AppContainer.userRepository,
                AppContainer.inviteRepository
            )
        )
        // Records in login preferences that the flow is on step 1.
        context?.getAppPrefs()?.loginPreference?.put("STEP", 1)
    }

    /**
     * Rewires only the horizontal links between pinLayout and mobileNumberTextLayout, which
     * together span the keyboard's width. When isKeyboardOpen is true, pinLayout sits at the
     * keyboard's start and the field follows it up to the keyboard's end; otherwise the field
     * takes the start side and pinLayout the end.
     */
    private fun applyFieldConstraints() {
        ConstraintSet().apply {
            clone(binding.contentLayout)
            connect(
                R.id.pinLayout,
                ConstraintSet.END,
                if (isKeyboardOpen)
                    R.id.mobileNumberTextLayout
                else
                    R.id.keyboard,
                if (isKeyboardOpen)
                    ConstraintSet.START
                else
                    ConstraintSet.END,
                0
            )
            connect(
                R.id.pinLayout,
                ConstraintSet.START,
                if (isKeyboardOpen)
                    R.id.keyboard
                else
                    R.id.mobileNumberTextLayout,
                if (isKeyboardOpen)
                    ConstraintSet.START
                else
                    ConstraintSet.END,
                0
            )
            connect(
                R.id.mobileNumberTextLayout,
                ConstraintSet.END,
                if (isKeyboardOpen)
                    R.id.keyboard
                else
                    R.id.pinLayout,
                if (isKeyboardOpen)
                    ConstraintSet.END
                else
                    ConstraintSet.START,
                0
            )
            connect(
                R.id.mobileNumberTextLayout,
                ConstraintSet.START,
                if (isKeyboardOpen)
                    R.id.pinLayout
                else
                    R.id.keyboard,
                if (isKeyboardOpen)
                    ConstraintSet.END
                else
                    ConstraintSet.START,
                0
            )
            // All other constraints are kept because the set was cloned from this same layout.
            applyTo(binding.contentLayout)
        }
    }

    private fun setupViews() {
        binding.apply {
            viewModelState = viewModel.loading
            disableSendButton()
            suppressKeyboard(binding.mobileStep1Et)
            setupKeyboard()
            setupTextWatcher()
        }
        // The number is saved first, then login is called with the same value, spaces removed and
        // digits converted to English, along with the view model's token and false.
        binding.sendMobileNumberButton.setOnClickListener {
            viewModel.saveMobileNumber(
                PersianDateUtils.toEnglishDigits(binding.mobileStep1Et.text.toString().replace(" ", ""))
            )
            viewModel.login(
                binding.mobileStep1Et.text.toString().run {
                    PersianDateUtils.toEnglishDigits(this).replace(" ", "")
                }, viewModel.token, false
            )
        }
    }

    private fun setupKeyboard() {
        // Needs an attached context, since a null result from the preference lookup fails the
        // Boolean cast. Constraints are applied from the stored side before any key can be
        // pressed.
        isKeyboardOpen =
            context?.getAppPrefs()?.loginPreference?.get("KEYBOARD_STATE", false) as Boolean
        applyFieldConstraints()
        binding.keyboard.setKeypadClickListener(object : KeypadClickListener {
            override fun onKeyAction(code: Int, label: String?, text: String?) {
                when (code) {
                    // swaps the input field and the keypad and stores the new side
                    -2 -> {
                        if (isAnimating) return
                        // The animation starts from the current positions and the flag is flipped
                        // afterwards; constraints are not reapplied here, so the stored side takes
                        // effect through applyFieldConstraints the next time the view is built.
                        animateInputFields()
                        isKeyboardOpen = !isKeyboardOpen
                        context?.getAppPrefs()?.loginPreference?.put(
                            "KEYBOARD_STATE",
                            isKeyboardOpen
                        )
                        return
                    }
                }
                // Any other key replaces the whole text with its label, which then runs through
                // the text watcher.
                binding.mobileStep1Et.setText(label)
            }
        })
    }

    private fun setupTextWatcher() {
        binding.mobileStep1Et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Passes this watcher so that formatMobileInput can detach it and reattach it.
                formatMobileInput(s, this)
            }
        })
    }

    /**
     * Swaps pinLayout and mobileNumberTextLayout on screen by moving each one by the offset
     * between their root positions; e.g. with pinLayout at x 0 and the field at x 200, they move
     * by +200 and -200. Both animations run 300 ms, and only the field's end callback clears
     * isAnimating.
     */
    private fun animateInputFields() {
        if (isAnimating) return
        isAnimating = true
        view?.also {
            val v1 = it.findViewById<View>(R.id.pinLayout)!!
            val v2 = it.findViewById<View>(R.id.mobileNumberTextLayout)!!
            val startX = getAbsoluteX(v1)
            val startY = getAbsoluteY(v1)
            val endX = getAbsoluteX(v2)
            val endY = getAbsoluteY(v2)
            val xDisplacement = endX - startX
            val yDisplacement = endY - startY
            v1.animate().xBy(xDisplacement).yBy(yDisplacement).apply {
                duration = 300
            }
            v2.animate()
                .xBy(-xDisplacement)
                .yBy(-yDisplacement)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isAnimating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {

                    }

                })
        }
    }
}
