/*
 * Checks the national ID typed in NationalIdFragment and, only when the field is non-empty and
 * NationalIdValidator returns 0, sends the converted digits to the fragment's view model for
 * verification.
 */
package ir.ralvirel.bami.accounts

import android.view.View
import ir.ralvirel.bami.binding.KeyboardInputBinding
import ir.ralvirel.bami.util.NationalIdValidator

class NationalIdClickListener(
    private val binding: KeyboardInputBinding,
    private val fragment: NationalIdFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (binding.nationalIdEt.text.isNullOrEmpty()) {
            fragment.showToast("لطفا کد ملی خود را وارد کنید")
            return
        }
        val inputId = fragment.getNationalIdDigits()
        if (NationalIdValidator.validateNationalId(inputId) != 0) {
            fragment.showToast("کد ملی معتبر نیست")
            return
        }
        fragment.viewModel.verifyNationalId(inputId)
    }
}
