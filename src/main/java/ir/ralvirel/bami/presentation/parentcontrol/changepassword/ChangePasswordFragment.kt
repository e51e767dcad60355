/*
 * Runs a three-step PIN change (current, new, confirm) typed on a custom keypad, with a button to
 * swap the keypad's side. KeypadListener sends each key to the field picked by currentStep and
 * moves the step forward on the fourth digit or back on delete. Typing four digits into the
 * current field makes CurrentPasswordWatcher ask the view model to verify them, and the
 * verifySuccess observer stores the result in currentPasswordValid. The submit button checks the
 * fields and calls setPassword, and a true setSuccess pops this fragment. The keypad side is kept
 * in app preferences under "KEYBOARD_STATE" and applied through a ConstraintSet.
 */
package ir.ralvirel.bami.presentation.parentcontrol.changepassword

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.PinEntryBinding
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.util.AppLogger
import ir.ralvirel.bami.util.keyboard.KeypadClickListener
import ir.ralvirel.bami.util.misc.PersianDateUtils
import ir.ralvirel.bami.util.view.getAppPrefs
import ir.ralvirel.bami.util.view.hideKeyboard

class ChangePasswordFragment : BaseFragment<PasswordViewModel, PinEntryBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_parent_control_change_password

    /**
     * Set to false by the watcher on every edit of the current field, and set from verifySuccess
     * afterwards, so submit only passes for the text that was last verified.
     */
    private var currentPasswordValid: Boolean = false
    /**
     * Blocks overlapping swap animations; only the end icon's onAnimationEnd sets it back to
     * false.
     */
    private var animating: Boolean = false
    /**
     * Which side the keypad sits on: read from preferences on view creation and flipped by the
     * swap key (-2).
     */
    private var keyboardOpen: Boolean = false
    /**
     * Step ids compared in KeypadListener's when; currentStep starts at the current-password step.
     */
    val stepCurrent: Int = 1
    val stepNew: Int = 2
    val stepConfirm: Int = 3
    var currentStep = stepCurrent

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.run {
            errorMessage.observe(viewLifecycleOwner) {
                showMessage(it)
            }
            // A false result changes nothing here, because the watcher already hid the tick and
            // circle when the text changed.
            verifySuccess.observe(viewLifecycleOwner) {
                currentPasswordValid = it
                if (currentPasswordValid) {
                    binding.imgCircle.setColorFilter(Color.parseColor("#03b827"))
                    binding.imgTick.visibility = View.VISIBLE
                    binding.imgCircle.visibility = View.VISIBLE
                }
            }
            // Only a true value shows the success text and leaves the screen.
            setSuccess.observe(viewLifecycleOwner) {
                if (it) {
                    showMessage(getString(R.string.password_changed_successfully))
                    popChangePasswordFragment()
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the view model factory the user and authentication repositories from AppContainer.
        setViewModelFactory(
            PasswordViewModelFactory(AppContainer.userRepository, AppContainer.authenticationRepository)
        )
    }

    /**
     * Adds up x offsets from the view through each ancestor until the root's direct child.
     * Example: x=10 inside a parent at x=40 under the root gives 50. Because view.x includes
     * translation, the result follows earlier animations.
     */
    private fun getAbsoluteX(view: View): Float =
        if (view.parent == view.rootView)
            view.x
        else
            view.x + getAbsoluteX(view.parent as View)

    private fun getAbsoluteY(view: View): Float =
        if (view.parent == view.rootView)
            view.y
        else
            view.y + getAbsoluteY(view.parent as View)

    /**
     * Pops only when the top back stack entry's fragment has the tag "changePassword". The first
     * lookup of the top entry feeds only the log line.
     */
    private fun popChangePasswordFragment() {
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            val topFragment = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
            val currentFragment = fragmentManager.findFragmentByTag(topFragment.name)
            AppLogger.verbose("popAuthenticationFragment: back stack top fragment is : " + currentFragment?.tag)
            val topFragmentCurrent = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
            val currentAuthenticationFragment = fragmentManager.findFragmentByTag(topFragmentCurrent.name)
            if (currentAuthenticationFragment?.tag == "changePassword") {
                fragmentManager.popBackStack()
            }
        }
    }

    // places the two swappable views side by side in the saved order
    private fun applyKeypadConstraints() {
        // Clones the live constraints so only these four links change. With keyboardOpen true,
        // startIcon starts at iconsRow's start and endIcon follows it up to iconsRow's end. With
        // false the chain is reversed: endIcon from iconsRow's start, then startIcon up to its
        // end.
        ConstraintSet().run {
            clone(binding.container)
            connect(R.id.startIcon, ConstraintSet.END, if (keyboardOpen) R.id.endIcon else R.id.iconsRow, if (keyboardOpen) ConstraintSet.START else ConstraintSet.END, 0)
            connect(R.id.startIcon, ConstraintSet.START, if (keyboardOpen) R.id.iconsRow else R.id.endIcon, if (keyboardOpen) ConstraintSet.START else ConstraintSet.END, 0)
            connect(R.id.endIcon, ConstraintSet.END, if (keyboardOpen) R.id.iconsRow else R.id.startIcon, if (keyboardOpen) ConstraintSet.END else ConstraintSet.START, 0)
            connect(R.id.endIcon, ConstraintSet.START, if (keyboardOpen) R.id.startIcon else R.id.iconsRow, if (keyboardOpen) ConstraintSet.END else ConstraintSet.START, 0)
            applyTo(binding.container)
        }
    }

    /**
     * Checks run in this order: any empty field, an unverified current password, a mismatch, then
     * the digits-only format. Example: new "1234" with confirm "1243" stops at the mismatch
     * message. The first failure shows its message and returns.
     */
    private fun validateAndSubmit(newPassword: String, passwordConfirm: String) {
        hideKeyboard(this)
        if (newPassword.isEmpty() || passwordConfirm.isEmpty() || binding.edtCurrentPassword.text.toString().isEmpty()) {
            val err = getString(R.string.fill_all_fields)
            showMessage(err)
            return
        } else if (!currentPasswordValid) {
            val err = getString(R.string.current_password_is_incorrect)
            showMessage(err)
            return
        } else if (newPassword != passwordConfirm) {
            val err = getString(R.string.passwords_mismatch)
            showMessage(err)
            return
        }
        // isDigitsOnly accepts Unicode digits such as Persian ones. toEnglishDigits then converts
        // them before the values reach setPassword.
        if (TextUtils.isDigitsOnly(newPassword) && TextUtils.isDigitsOnly(passwordConfirm)) {
            viewModel.setPassword(PersianDateUtils.toEnglishDigits(newPassword), PersianDateUtils.toEnglishDigits(passwordConfirm))
        } else {
            val err = getString(R.string.wrong_password_format)
            showMessage(err)
            return
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Applies the saved keypad side before the listeners are attached.
        loadKeyboardState()
        binding.edtCurrentPassword.addTextChangedListener(CurrentPasswordWatcher(binding, this))
        binding.keyboard.setKeypadClickListener(KeypadListener(binding, this))
        binding.submitButton.setOnClickListener (ConfirmClickListener(binding, this))
    }

    private fun loadKeyboardState() {
        // A missing key reads as false, which gives the reversed layout.
        keyboardOpen = context?.getAppPrefs()?.loginPreference?.get("KEYBOARD_STATE", false) as Boolean
        applyKeypadConstraints()
    }

    /**
     * Swaps the two icons by moving each along the vector between their on-screen positions.
     * Example: start at (20,500) and end at (300,500) moves startIcon +280 on x and endIcon -280.
     * Both run for 300 ms, so the listener on the end icon alone marks the swap finished.
     */
    private fun animateFieldsSwap() {
        //prevents animating consecutively
        if (animating) return
        animating = true

        val rootView = view ?: return

        val startIcon = rootView.findViewById<View>(R.id.startIcon)
        val endIcon = rootView.findViewById<View>(R.id.endIcon)

        val start = Pair(getAbsoluteX(startIcon), getAbsoluteY(startIcon))
        val end = Pair(getAbsoluteX(endIcon), getAbsoluteY(endIcon))

        val startToEndX = end.first - start.first
        val startToEndY = end.second - start.second

        val startAnim = startIcon.animate().xBy(startToEndX).yBy(startToEndY)
        startAnim.duration = 300
        endIcon.animate().xBy(-startToEndX).yBy(-startToEndY).setDuration(300).setListener(object :
            Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                animating = false
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationStart(p0: Animator) {}
        })
    }

    /**
     * Every edit hides the tick and circle and clears currentPasswordValid. At exactly four
     * characters it colors the circle and sends the digits, converted to English, for
     * verification. The circle only shows once verifySuccess turns it green.
     */
    class CurrentPasswordWatcher(private val binding: PinEntryBinding, private val fragment: ChangePasswordFragment) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.run {
                imgTick.visibility = View.GONE
                imgCircle.visibility = View.GONE
                fragment.currentPasswordValid = false
            }
            //if the user has entered enough chars
            if (s != null && s.length == 4) {
                binding.imgCircle.setColorFilter(ResourcesCompat.getColor(fragment.resources, R.color.password_valid, null))
                val passwordString = s.toString()
                fragment.viewModel.verifyPassword(PersianDateUtils.toEnglishDigits(passwordString))
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Gets the keypad buffer after the key (text) and before it (textBeforeChange). -2 is the swap
     * key and -1 is delete.
     */
    private class KeypadListener(private val binding: PinEntryBinding, private val fragment: ChangePasswordFragment) : KeypadClickListener {
        override fun onKeyAction(key: Int, text: String, textBeforeChange: String) {
            //special id for moving the keyboard to the other side
            if (key == -2) {
                // Flips and saves keyboardOpen right away. The constraints themselves are only
                // reapplied the next time the view loads.
                if (fragment.animating) return
                fragment.animateFieldsSwap()
                fragment.keyboardOpen = !fragment.keyboardOpen
                fragment.context?.getAppPrefs()?.loginPreference?.put("KEYBOARD_STATE", fragment.keyboardOpen)
            } else {
                when (fragment.currentStep) {
                    fragment.stepCurrent -> {
                        // On the fourth digit the step moves on and the keypad buffer clears.
                        // setText still writes the four digits, which triggers the watcher's
                        // verification.
                        if (text.length == 4) {
                            fragment.currentStep = fragment.stepNew
                            binding.keyboard.clearText()
                        }
                        binding.edtCurrentPassword.setText(text)
                    }
                    fragment.stepNew -> {
                        //if we have no saved state
                        if (textBeforeChange.isEmpty()) {
                            //special id for delete
                            if (key == -1) {
                                binding.also {
                                    fragment.currentStep = fragment.stepCurrent
                                    it.keyboard.setString(binding.edtCurrentPassword.text.toString())
                                    it.keyboard.deleteLast()
                                }
                            } else if (key != -2) {
                                // Typing into an empty new field stays on this step and mirrors
                                // the buffer into the field.
                                binding.also {
                                    fragment.currentStep = fragment.stepNew
                                    it.keyboard.setString(text)
                                    it.edtNewPassword.setText(text)
                                }
                            }
                        } else {
                            // Typing the fourth new digit fills the field, moves to the confirm
                            // step and clears the buffer for the next field.
                            if (text.length == 4) {
                                binding.edtNewPassword.setText(text)
                                fragment.currentStep = fragment.stepConfirm
                                binding.keyboard.clearText()
                            } else {
                                binding.also {
                                    it.keyboard.setString(text)
                                    it.edtNewPassword.setText(text)
                                }
                            }
                        }
                    }
                    else -> {
                        // Same rules as the new step: delete on an empty confirm buffer goes back
                        // to the new step, with its text loaded minus the last digit.
                        if (textBeforeChange.isEmpty()) {
                            //special id for delete
                            if (key == -1) {
                                binding.also {
                                    fragment.currentStep = fragment.stepNew
                                    it.keyboard.setString(binding.edtNewPassword.text.toString())
                                    it.keyboard.deleteLast()
                                }
                            } else if (key != -2) {
                                binding.also {
                                    fragment.currentStep = fragment.stepConfirm
                                    it.keyboard.setString(text)
                                    it.edtPasswordConfirm.setText(text)
                                }
                            }
                        } else {
                            // The confirm step has no length limit here; validateAndSubmit catches
                            // length mismatches by comparing against the new password.
                            binding.also {
                                it.keyboard.setString(text)
                                it.edtPasswordConfirm.setText(text)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads both fields at the moment of the click and passes them to validateAndSubmit.
     */
    private class ConfirmClickListener(private val binding: PinEntryBinding, private val fragment: ChangePasswordFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val newPassword = binding.edtNewPassword.text.toString()
            val passwordConfirm = binding.edtPasswordConfirm.text.toString()
            fragment.validateAndSubmit(newPassword, passwordConfirm)
        }

    }
}
