/*
 * Receives the advertising ID string once a background lookup finishes.
 */
package net.galnetor;

public interface AdvertisingIdCallback {
    void onIdReceived(String id);
}
