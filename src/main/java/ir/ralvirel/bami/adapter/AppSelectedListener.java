/*
 * Callback receiving the package name and display label of a chosen app.
 */
package ir.ralvirel.bami.adapter;

public interface AppSelectedListener {
    void onAppSelected(String packageName, String name);
}
