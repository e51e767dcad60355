/*
 * Receives SMS Retriever broadcasts and forwards them to a SmsCallback. A successful retrieval
 * passes on the message's first five-digit run, and a timeout calls onTimeout.
 */
package ir.ralvirel.bami.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SMSBroadcastReceiver(private val callback: SmsCallback) : BroadcastReceiver() {

     override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status

            // Status codes other than SUCCESS and TIMEOUT are ignored, and the callback is not
            // called.
            when (status.statusCode) {

                CommonStatusCodes.SUCCESS -> {
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    // find takes the first five consecutive digits anywhere in the text, so "code
                    // 1234567" gives "12345"; with no such run, an empty string is passed on.
                    val matcher = Pattern.compile("(\\d{5})").matcher(message) // regular expression for a 5 digit code
                    val code = if (matcher.find()) matcher.group(0) else ""

                    callback.onSmsReceived(code)
                }

                CommonStatusCodes.TIMEOUT -> callback.onTimeout()
            }
        }
    }

    interface SmsCallback {

        fun onSmsReceived(message: String)
        fun onTimeout()
    }
}
