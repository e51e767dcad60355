// Stand-in for Play services GCM (not served here): present for the library check, no push arrives.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
}
