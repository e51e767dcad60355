/*
 * Shows the parent-control lock screen and asks the view model for the locked ids once it reports
 * that the password has been verified. Tapping the image runs the same exit path as pressing back,
 * which ends every activity in the task and then stops the process.
 */
package ir.ralvirel.bami.presentation.parentcontrol.lock

import android.os.Bundle
import androidx.lifecycle.Observer
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.BaseImageCardBinding
import ir.ralvirel.bami.presentation.parentcontrol.ParentControlViewModel
import ir.ralvirel.bami.presentation.parentcontrol.ParentControlViewModelFactory
import ir.ralvirel.bami.util.musicplayer.SmartMusicPlayerActivity
import kotlin.system.exitProcess

class LockActivity : SmartMusicPlayerActivity<ParentControlViewModel, BaseImageCardBinding>() {
    override val layoutId: Int = R.layout.activity_lock

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is assigned after super.onCreate and before viewModel is first read below.
        viewModelFactory = ParentControlViewModelFactory(AppContainer.parentControlRepository, AppContainer.authenticationRepository,
            AppContainer.serverTimeRepository, AppContainer.userRepository, this)
        // A null or false value does nothing, so only a verified password leads to the locked-id
        // request.
        viewModel.passwordVerified.observe(this, Observer {
            if (it != null)
                if (it) {
                    viewModel.getLockedIds()
                }
        })
        binding.imageView.setOnClickListener {
            onBackPressed()
        }
    }

    // Leaving the lock screen closes the whole app.
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
        exitProcess(0)
    }

}
