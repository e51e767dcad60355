package ir.ralvirel.bami.util.closeapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import ir.ralvirel.bami.presentation.main.MainActivity

class ChooserReceiver : BroadcastReceiver() {
    /**
     * Every broadcast received here resets the default launcher through MainActivity; the intent is
     * only logged.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("launcher", "onReceive $intent")
        MainActivity.resetDefaultLauncher()
    }
}
