/*
 * Singleton that shows a long Snackbar on the given view with its layout forced right-to-left (1
 * is ViewCompat.LAYOUT_DIRECTION_RTL); a null view or text shows nothing.
 */
package ir.ralvirel.bami.util;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

public final class Snackbars {
   public static final Snackbars INSTANCE = new Snackbars();

   private Snackbars() {
   }

   public final void showSnackbar(View v, String snackbarText) {
      if (v != null && snackbarText != null) {
         Snackbar snackbar = Snackbar.make(v, snackbarText, Snackbar.LENGTH_LONG);
         View snackBarLayout = snackbar.getView();
         ViewCompat.setLayoutDirection(snackBarLayout, 1);
         snackbar.show();
      }

   }
}
