/*
 * Shows an account-number entry screen with an on-screen keypad that can sit on either side of the
 * content. The view model comes from a factory set in onCreate. onViewCreated wires the submit and
 * back clicks, restores the keypad side from the login preferences through setupKeypad, then
 * observes the view model's LiveData. Keypad keys copy their input into the text field, the swap
 * key animates the keypad and content past each other and saves the side, and submit sends the
 * entered number to verifyNumber. A successful verify closes the screen after a short delay.
 */
package ir.ralvirel.bami.accounts

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.CodeEntryBaseBinding
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.util.keyboard.KeypadClickListener
import ir.ralvirel.bami.util.misc.PersianDateUtils
import ir.ralvirel.bami.util.view.getAppPrefs

class InsertAccountFragment : BaseFragment<AccountViewModel, CodeEntryBaseBinding>() {
    override val layoutId = R.layout.code_entry_base

    /**
     * Set while a swap animation runs, so a second swap key press during the 300 ms slide is
     * ignored; it is cleared only when the content animation ends.
     */
    private var animating = false
    /**
     * True puts the keypad on the start side and the content on the end side (see
     * swapConstraints); it is loaded from preferences and flipped on every accepted swap.
     */
    private var keypadOpen = false
    /**
     * Holds the delayed close posted after a successful verify, so onDestroyView can drop it.
     */
    private val closeHandler = Handler()

    fun setMainViewModel(navigator: MainNavigator) {}

    /**
     * Adds the view's x to each ancestor's x up to the child of the root view, giving its position
     * in root coordinates; for example x 10 inside a parent at x 40 that sits on the root gives
     * 50.
     */
    private fun getAbsoluteX(v: View): Float =
        if (v.parent == v.rootView) v.x else v.x + getAbsoluteX(v.parent as View)

    private fun getAbsoluteY(v: View): Float =
        if (v.parent == v.rootView) v.y else v.y + getAbsoluteY(v.parent as View)

    private fun initRequestParams() {
        setViewModelFactory(
            AccountViewModelFactory(AppContainer.userRepository, AppContainer.accountRepository)
        )
    }

    private fun swapConstraints() {
        // Starts from the layout's current constraints, so only the four horizontal links below
        // change.
        val cs = ConstraintSet().apply { clone(binding.rootLayout) }
        // With keypadOpen, the keypad spans root start to content start and the content spans
        // keypad end to root end; otherwise the content spans root start to keypad start and the
        // keypad spans content end to root end.
        cs.connect(
            R.id.keypad_container_base,
            ConstraintSet.END,
            if (keypadOpen) R.id.content_container_base else R.id.root_layout,
            if (keypadOpen) ConstraintSet.START else ConstraintSet.END,
            0
        )
        cs.connect(
            R.id.keypad_container_base,
            ConstraintSet.START,
            if (keypadOpen) R.id.root_layout else R.id.content_container_base,
            if (keypadOpen) ConstraintSet.START else ConstraintSet.END,
            0
        )
        cs.connect(
            R.id.content_container_base,
            ConstraintSet.END,
            if (keypadOpen) R.id.root_layout else R.id.keypad_container_base,
            if (keypadOpen) ConstraintSet.END else ConstraintSet.START,
            0
        )
        cs.connect(
            R.id.content_container_base,
            ConstraintSet.START,
            if (keypadOpen) R.id.keypad_container_base else R.id.root_layout,
            if (keypadOpen) ConstraintSet.END else ConstraintSet.START,
            0
        )
        cs.applyTo(binding.rootLayout)
    }

    private fun setupKeypad() {
        suppressKeyboard(binding.insertAccountEt)
        // The side saved under KEYBOARD_STATE is read before swapConstraints so the layout opens
        // on that side, with false as the default.
        keypadOpen = context?.getAppPrefs()?.loginPreference?.get("KEYBOARD_STATE", false) as Boolean
        swapConstraints()

        binding.keyboard.setKeypadClickListener(object : KeypadClickListener {
            override fun onKeyAction(type: Int, currentInput: String, key: String) {
                val b = binding
                // -2 is the key that moves the keypad to the other side
                if (type == -2) {
                    animateSwap()
                    // Stores the current side, so the next screen opens on the swapped side.
                    context?.getAppPrefs()?.loginPreference?.put("KEYBOARD_STATE", keypadOpen)
                } else b.insertAccountEt.setText(currentInput)
            }
        })
    }

    private fun setupClickListeners() {
        val b = binding
        b.setViewModel(viewModel)
        b.titleText.setOnClickListener { activity?.onBackPressed() }
        b.keyboardState.backButton.setOnClickListener { activity?.onBackPressed() }

        binding.submitText.setOnClickListener {
            // An empty field only shows a toast; otherwise the text goes through
            // PersianDateUtils.toEnglishDigits first, so verifyNumber receives the converted
            // string.
            if (binding.insertAccountEt.text.isNullOrEmpty())
                showToast("شماره حساب خالی است!!")
            else
                viewModel.verifyNumber(
                    PersianDateUtils.toEnglishDigits(
                        binding.insertAccountEt.text.toString()
                    )
                )
        }
    }

    private fun animateSwap() {
        // keypadOpen is flipped here, before the view check, so the side saved by the keypad
        // listener follows each accepted press.
        if (animating) return
        animating = true
        keypadOpen = !keypadOpen
        if (view != null) {
            val keypad = view!!.findViewById<View>(R.id.keypad_container_base)
            val content = view!!.findViewById<View>(R.id.content_container_base)

            val kX = getAbsoluteX(keypad)
            val kY = getAbsoluteY(keypad)
            val cX = getAbsoluteX(content)
            val cY = getAbsoluteY(content)

            // Offset from keypad to content; the keypad moves by it and the content by its
            // negative, so with the keypad at x 0 and the content at x 400 each travels 400 px in
            // opposite directions.
            val tX = cX - kX
            val tY = cY - kY

            keypad.animate().xBy(tX).yBy(tY).setDuration(300)
            content.animate().xBy(-tX).yBy(-tY).setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    // Only the content animation has a listener, so animating clears when the
                    // content slide finishes; both slides run for 300 ms.
                    override fun onAnimationEnd(a: Animator) { animating = false }
                    override fun onAnimationStart(a: Animator) {}
                    override fun onAnimationCancel(a: Animator) {}
                    override fun onAnimationRepeat(a: Animator) {}
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is registered in onCreate so it is in place before onViewCreated first uses
        // viewModel.
        initRequestParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupKeypad()

        // LiveData hands its latest value to an observer added later, so the load can start before
        // the observer below is attached.
        viewModel.loadNationalId()

        viewModel.nationalIdLiveData.observe(viewLifecycleOwner) { nationalId ->
            if (nationalId != null) binding.keyboardState.toolbarNationalIdContent.text = nationalId
        }
        viewModel.verifyLiveData.observe(viewLifecycleOwner){
            // Only an explicit true counts as success; after the toast, the back press waits 500
            // ms on closeHandler.
            if (it==true){
                showToast("شماره حساب با موفقیت ثبت شد")
                closeHandler.postDelayed({
                    activity?.onBackPressed()
                }, 500)
            }
        }
        // Null messages are skipped; any other text is shown as a toast.
        viewModel.messageLiveData.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showToast(message)
            }
        }
    }

    override fun onDestroyView() {
        // Removes the pending delayed close so it cannot trigger back navigation after this view
        // is gone.
        closeHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
