/*
 * Runs a web game full screen in a WebView, taking its URL and orientation from a Customjson
 * parcel in the launching intent. onCreate sets up the window, reads the config, configures the
 * WebView and then loads the URL, in that order, because loading needs the config. On pause the
 * music stream level is saved and the stream is muted; on resume and on destroy it is set back to
 * the saved level. WebView timers are paused and resumed alongside.
 */
package ir.ralvirel.bami.presentation.detail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import ir.ralvirel.bami.R
import ir.ralvirel.bami.data.model.Customjson

class GameActivity : AppCompatActivity() {

    private val tag = GameActivity::class.java.simpleName

    private var gameConfig: Customjson? = null
    private var audioManager: AudioManager? = null
    /**
     * The music stream level to restore. It is first read in initFromIntent and read again on each
     * pause before muting, so resuming restores what the user had.
     */
    private var savedVolume = 0

    private fun setupWebView() {
        findViewById<WebView?>(R.id.webview_game)?.apply {
            this.settings.javaScriptEnabled = true
            // Above API 19, rendering uses a hardware layer; older devices fall back to a software
            // layer, and below 18 they also raise the render priority.
            if (Build.VERSION.SDK_INT > 19)
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            else {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                if (Build.VERSION.SDK_INT < 18) this.settings.setRenderPriority(
                    WebSettings.RenderPriority.HIGH
                )
            }
            this.settings.setLightTouchEnabled(true)
            // Cached resources are used whenever present, even if stale, and the network is used
            // only for missing ones.
            this.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            this.settings.setAppCacheEnabled(true)
            this.settings.domStorageEnabled = true
            this.settings.allowFileAccess = true
            this.settings.loadWithOverviewMode = true
            this.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
            this.settings.useWideViewPort = true;
            this.isVerticalScrollBarEnabled = false
            this.isHorizontalScrollBarEnabled = false
        }
    }

    private fun decreaseVolume() {
        savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        Log.d(tag, "decreaseVolume called " + savedVolume)
        // Flag value 0 changes the level without showing the system volume UI.
        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
    }

    private fun hideSystemUi() {
        val decorView = getWindow().decorView
        // In sticky immersive mode a swipe shows the system bars only briefly before they hide
        // again; onResume applies these flags again each time.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun increaseVolume() {
        Log.d(tag, "increaseVolume called " + savedVolume)
        val maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0)
    }

    private fun initFromIntent(intent: Intent?) {
        audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (intent != null) {
            gameConfig = intent.getParcelableExtra("custom")

            // A rotate value of 1 locks the screen to landscape; any other value locks it to
            // portrait.
            requestedOrientation =
                if (gameConfig!!.rotate == 1) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun loadGame() {
        gameConfig?.let {
            findViewById<WebView>(R.id.webview_game).apply {
                this.reload()
                this.loadUrl(it.url)
            }
            Log.d(tag, "game url is: ${it.url}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate called")
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_game)
        initFromIntent(intent)
        setupWebView()
        loadGame()
        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        Log.d(tag, "onDestroy called")
        findViewById<WebView>(R.id.webview_game).destroy()
        increaseVolume()
        super.onDestroy()

    }

    override fun onPause() {
        Log.d(tag, "onPause called")
        findViewById<WebView>(R.id.webview_game).onPause()
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one; resumeTimers in onResume undoes it.
        findViewById<WebView>(R.id.webview_game).pauseTimers()
        decreaseVolume()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.d(tag, "onResume called")
        findViewById<WebView>(R.id.webview_game).resumeTimers()
        findViewById<WebView>(R.id.webview_game).onResume()
        // On the first resume this restores the level read in initFromIntent, so the volume is
        // unchanged at that point.
        increaseVolume()
        hideSystemUi()
    }


}
