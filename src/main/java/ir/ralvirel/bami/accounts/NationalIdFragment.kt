/*
 * Shows a national ID entry screen built on the same side-swapping keypad layout as the
 * account-number screen. onCreate sets the view model factory. onViewCreated binds the loading
 * state, the back clicks and a NationalIdClickListener on errorText, restores the keypad side, and
 * observes messageLiveData. Keypad keys write into nationalIdEt, NationalIdClickListener reads it
 * back through getNationalIdDigits, and a success message closes the screen.
 */
package ir.ralvirel.bami.accounts

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.KeyboardInputBinding
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.util.keyboard.KeypadClickListener
import ir.ralvirel.bami.util.misc.PersianDateUtils
import ir.ralvirel.bami.util.view.getAppPrefs

class NationalIdFragment : BaseFragment<AccountViewModel, KeyboardInputBinding>() {
    override val layoutId = R.layout.keyboard_input

    /**
     * Guards against overlapping swaps; it is cleared when the content animation ends.
     */
    private var animating = false
    /**
     * True places the keypad on the start side; it is toggled by the swap key after animateSwap
     * starts and persisted under KEYBOARD_STATE.
     */
    private var keypadOpen = false

    fun setMainViewModel(navigator: MainNavigator) {}

    /**
     * Position in root coordinates: each ancestor's x is added until the parent is the root view,
     * so x 10 inside a parent at x 40 gives 50.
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

    /**
     * keypadOpen true puts the keypad between root start and the content; false puts it between
     * the content and root end, with the content taking the other side.
     */
    private fun swapConstraints() {
        val cs = ConstraintSet().apply { clone(binding.rootLayout) }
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
        suppressKeyboard(binding.nationalIdEt)
        // Read before swapConstraints so the saved side applies on the first layout, with false as
        // the default.
        keypadOpen = context?.getAppPrefs()?.loginPreference?.get("KEYBOARD_STATE", false) as Boolean
        swapConstraints()

        binding.keyboard.setKeypadClickListener(object : KeypadClickListener {
            override fun onKeyAction(type: Int, currentInput: String, key: String) {
                val b = binding
                // -2 is the key that moves the keypad to the other side
                if (type == -2) {
                    // keypadOpen is flipped here rather than in animateSwap, so this check stops a
                    // press during the slide from flipping and saving the side without moving the
                    // views.
                    if (animating) return
                    animateSwap()
                    keypadOpen = !keypadOpen
                    // Stores the new side for the next screen.
                    context?.getAppPrefs()?.loginPreference?.put("KEYBOARD_STATE", keypadOpen)
                } else b.nationalIdEt.setText(currentInput)
            }
        })
    }

    private fun setupClickListeners() {
        val b = binding
        b.setLoading(viewModel.loadingLiveData)
        b.titleText.setOnClickListener { activity?.onBackPressed() }
        b.includeBinding.backButton.setOnClickListener { activity?.onBackPressed() }
        // errorText acts as the submit control: its click runs validation and verification in
        // NationalIdClickListener.
        b.errorText.setOnClickListener(NationalIdClickListener(b, this))
    }

    private fun animateSwap() {
        if (animating) return
        animating = true
        if (view != null) {
            val keypad = view!!.findViewById<View>(R.id.keypad_container_base)
            val content = view!!.findViewById<View>(R.id.content_container_base)

            val kX = getAbsoluteX(keypad)
            val kY = getAbsoluteY(keypad)
            val cX = getAbsoluteX(content)
            val cY = getAbsoluteY(content)

            // The keypad moves by the content's offset from it and the content by the negative;
            // with the keypad at x 0 and the content at x 400, each moves 400 px in opposite
            // directions over 300 ms.
            val tX = cX - kX
            val tY = cY - kY

            keypad.animate().xBy(tX).yBy(tY).setDuration(300)
            content.animate().xBy(-tX).yBy(-tY).setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(a: Animator) { animating = false }
                    override fun onAnimationStart(a: Animator) {}
                    override fun onAnimationCancel(a: Animator) {}
                    override fun onAnimationRepeat(a: Animator) {}
                })
        }
    }

    /**
     * Trims the field and passes it through PersianDateUtils.toEnglishDigits;
     * NationalIdClickListener validates and submits this value.
     */
    internal fun getNationalIdDigits(): String =
        PersianDateUtils.toEnglishDigits(binding.nationalIdEt.text.trim().toString())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is set here, before onViewCreated first reads viewModel.
        initRequestParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupKeypad()
        viewModel.messageLiveData.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                // Only the exact text success counts; it shows a confirmation and goes back at
                // once, while any other non-null message is replaced by the generic please_retry
                // string.
                if (message == "success") {
                    showToast("کد ملی شما با موفقیت ثبت شد")
                    activity?.onBackPressed()
                } else
                    showToast(getString(R.string.please_retry))
            }
        }
    }
}
