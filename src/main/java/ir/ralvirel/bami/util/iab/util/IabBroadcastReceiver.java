package ir.ralvirel.bami.util.iab.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Forwards received broadcasts to the listener, if one is set.
 */
public class IabBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Listener notified when a broadcast is received.
     */
    public interface Listener
    {
        /**
         * Called when a broadcast is received.
         */
        public void onBroadcastReceived ();
    }

    private static final String TAG = Listener.class.getSimpleName ();
    private Listener listener;


    @Override
    public void onReceive ( Context context, Intent intent )
    {

        Log.d ( TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]" );
        // With no listener the broadcast is only logged. The intent's contents are never passed
        // on.
        if ( listener != null )
            listener.onBroadcastReceived ();
    }
}
