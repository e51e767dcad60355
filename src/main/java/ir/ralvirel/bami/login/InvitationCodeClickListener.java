/*
 * Reads the invitation code from the input and sends it to the view model as an int. The text is
 * first converted to English digits. Empty text, or text that Integer.parseInt rejects, shows the
 * invitation_code_is_empty toast and stops. Rejected text includes letters and values outside the
 * int range, such as 3000000000. Any other input goes to verifyInvitation.
 */
package ir.ralvirel.bami.login;

import android.view.View;
import android.widget.EditText;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.binding.InputBaseBinding;
import ir.ralvirel.bami.util.misc.PersianDateUtils;

final class InvitationCodeClickListener implements View.OnClickListener {
   final InputBaseBinding binding;
   final InvitationCodeFragment fragment;

   InvitationCodeClickListener(InputBaseBinding binding, InvitationCodeFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      PersianDateUtils.PersianDateFormatter formatter = PersianDateUtils.Companion;
      EditText invitationCodeEt = this.binding.invitationCodeEt;
      // Converting to English digits first lets parseInt accept codes typed with Persian numerals.
      String code = formatter.toEnglishDigits(invitationCodeEt.getText().toString());
      if (code == null || code.length() == 0) {
         String empty = this.fragment.getString(R.string.invitation_code_is_empty);
         this.fragment.showToast(empty);
         return;
      }

      int invitationCode;
      try {
         invitationCode = Integer.parseInt(code);
      } catch (NumberFormatException e) {
         this.fragment.showToast(this.fragment.getString(R.string.invitation_code_is_empty));
         return;
      }
      this.fragment.getViewModel().verifyInvitation(invitationCode);
   }
}
