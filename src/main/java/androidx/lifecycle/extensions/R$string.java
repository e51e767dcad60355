/*
 * Holds the same string resource ID value as androidx.fragment's R$string class.
 */
package androidx.lifecycle.extensions;

public final class R$string {
  private R$string() {}
  
  public static final int status_bar_notification_info_overflow = 2131755462;
}
