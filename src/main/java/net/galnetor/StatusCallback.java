package net.galnetor;

// Result code 1 means success
public interface StatusCallback {
    /**
     * SessionManager ignores the result string unless code is 1.
     */
    void onResult(String result, int code);
}
