/*
 * Callback interface that receives the chosen date as a single string.
 */
package ir.ralvirel.bami.login;

public interface DateSelectedListener {
    void onDateSelected(String date);
}
