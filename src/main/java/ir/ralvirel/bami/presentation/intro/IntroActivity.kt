/*
 * Launches the intro flow by showing the splash screen through IntroNavigator, which places
 * fragments in the binding's root view. Before that it logs whether the app is the default home
 * launcher.
 */
package ir.ralvirel.bami.presentation.intro

import android.os.Bundle
import android.util.Log
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.FrameContainerBinding
import ir.ralvirel.bami.presentation.base.BaseActivity

class IntroActivity : BaseActivity<SplashViewModel, FrameContainerBinding>() {
    override val layoutId = R.layout.activity_intro
    /**
     * Lazy, so the root view id is only read after onCreate has set up the binding.
     */
    private val introNavigator: IntroNavigator by lazy {
        IntroNavigator(supportFragmentManager, binding.root.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("launcher", "isMyLauncherDefault: ${isHomeDefault()}")

        introNavigator.showSplash()
    }

}
