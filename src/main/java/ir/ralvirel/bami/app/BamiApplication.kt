/*
 * Sets up the process-wide application: the base context is wrapped with the "fa" locale before
 * anything else runs, and onCreate then stores the singleton, starts error reporting, registers
 * the foreground/background observer and initializes the push, Firebase and Metrix SDKs.
 * appContext() relies on instance, so it works only after onCreate has assigned it.
 */
package ir.ralvirel.bami.app

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import ir.metrix.sdk.Metrix
import ir.metrix.sdk.MetrixConfig
import ir.ralvirel.bami.util.misc.LocaleHelper
import ir.ralvirel.bami.util.misc.SentryHelperKt.initSentry
import kotlin.properties.Delegates

class BamiApplication : MultiDexApplication() {

    companion object {
        /**
         * Instance of application
         */
        var instance: BamiApplication by Delegates.notNull()

        fun appContext(): Context = instance.applicationContext
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(
            LocaleHelper.instance.wrapContext(
                base, "fa"
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before the initializers below, since any code they reach through appContext()
        // needs instance set.
        instance = this
        initSentry(this)

        // The observer receives ON_START/ON_STOP for the whole process rather than for each
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(BamiLifecycleObserver.getOrCreate(this))


        // Initialize Galnetor
        net.galnetor.Galnetor.GalnetorConfig(
            this,
            "YOUR_GALNETOR_TOKEN",
            "YOUR_FIREBASE_SENDER_ID"
        ).build()


        com.google.firebase.FirebaseApp.initializeApp(this)


        // Metrix is configured for the "bazaar" store with logging on, and the config takes effect
        // only when passed to Metrix.onCreate.
        val config = MetrixConfig(this, "YOUR_METRIX_APP_ID")
        config.setStore("bazaar")
        config.enableLogging(true)
        config.setFirebaseId("YOUR_FIREBASE_APP_ID", "YOUR_FIREBASE_PROJECT_ID", "YOUR_FIREBASE_API_KEY")
        Metrix.onCreate(config)
    }



}
