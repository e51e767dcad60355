/*
 * Intro flow navigation, with one step: showSplash puts SplashFragment in the container with a
 * fade, tagged "Splash".
 */
package ir.ralvirel.bami.presentation.intro

import androidx.fragment.app.FragmentManager
import ir.ralvirel.bami.presentation.base.FragmentNavigator
import ir.ralvirel.bami.util.view.AnimationType

class IntroNavigator(fragmentManager: FragmentManager, containerId: Int) :
    FragmentNavigator(fragmentManager, containerId) {

    fun showSplash() {
        replaceFragment(SplashFragment(), AnimationType.FADE, "Splash")
    }
}
