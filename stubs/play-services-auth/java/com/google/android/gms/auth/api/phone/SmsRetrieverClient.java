// Stand-in for Play services auth-api-phone (not served here): no SMS arrives.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    /** Listening starts at once; with no SMS service nothing is ever broadcast. */
    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
