/*
 * Hosts the main screen: a fragment container driven by MainNavigator, plus a mini tale player bar
 * bound to the shared playerViewModel. After login state is observed, either the home screen opens
 * or the permission/login flow runs. Back presses either pop fragments, ask to exit, or require
 * parental verification before finishing. The lifecycle hooks onStart and onResume keep the
 * mini-player visible only while something plays, and reset playback when a downloaded track's
 * local file can no longer be read. The activity also answers player and main-screen callbacks
 * from fragments.
 */
package ir.ralvirel.bami.presentation.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.data.local.database.entity.LocalMusic
import ir.ralvirel.bami.binding.PlayerContainerBinding
import ir.ralvirel.bami.downloadmanager.AndroidDownloadManager
import ir.ralvirel.bami.presentation.detail.DetailActivity
import ir.ralvirel.bami.presentation.parentcontrol.security.ResultCallback
import ir.ralvirel.bami.home.HomeFragment
import ir.ralvirel.bami.login.LoginCallback
import ir.ralvirel.bami.playback.PlayerControl
import ir.ralvirel.bami.playback.PlayerFragment
import ir.ralvirel.bami.util.misc.SentryHelperKt.setUserInSentry2
import ir.ralvirel.bami.util.musicplayer.ASong
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel
import ir.ralvirel.bami.util.musicplayer.SmartMusicPlayerActivity
import ir.ralvirel.bami.util.view.AppPrefsKt.getAppPrefs
import java.io.File

class MainActivity :   SmartMusicPlayerActivity<MainViewModel, PlayerContainerBinding>() , MainListener,PlayerControl {
    override val layoutId = R.layout.activity_main
    /**
     * Lazy, so the container id is read from the binding only after onCreate has inflated it.
     */
    val mainNavigator: MainNavigator by lazy {
        MainNavigator(supportFragmentManager, binding.mainContainer.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showHomeFragment()
        observeSteps()
        setupTalePlayerListeners()
    }
    private fun showHomeFragment() {
        // Runs ahead of observeSteps in onCreate, which reads the view model's repository.
        setViewModelFactory(MainViewModelFactory(AppContainer.userRepository))
    }
    /**
     * Written only by setLoading; it picks which parental check guards the final back press.
     */
    private var parentControlEnabled: Boolean = false
    /**
     * Each login-state emission chooses the screen. Logged in with the STEP preference at 1, or
     * unset and so defaulting to 1, opens home. Logged out, or any other STEP, runs the
     * permission/login flow. Null emissions are ignored. If the repository is null, no observer is
     * registered.
     */
    private fun observeSteps() {
        viewModel.repository?.observeLoggedIn()?.observe(this, Observer {
            it?.let {
                if (it && getAppPrefs(this).loginPreference
                        .get("STEP", 1) == 1
                ) {
                    // Tags the Sentry user before home opens, with userId 0 and an empty mobile
                    // used when they are missing.
                    viewModel.repository!!.getUser()?.let {
                        setUserInSentry2(it.userId ?: 0, it.mobile.orEmpty(), it.token)
                    }

                    mainNavigator.openHome()
                } else {

                    replaceMainFragment()

                }
            }
        })

    }

    private fun replaceMainFragment() {
        // The login callback does nothing, so completing login changes no screen from here.
        requestPermission(this, binding.mainContainer.id, object : LoginCallback {
            override fun onLoginCompleted() {
            }
        })
    }

    companion object LauncherHelper {
        /**
         * Works on whatever activity AndroidDownloadManager reports. It clears this package's
         * preferred-activity defaults, such as being the default launcher, then finishes that
         * activity. It does nothing when no activity is available.
         */
        fun resetDefaultLauncher() {
            val context = AndroidDownloadManager.getActivity()
            context?.let {
                val pm = context.packageManager
                pm.clearPackagePreferredActivities(context.packageName)
                it.finish()
            }
        }
    }

    override fun onBackPressed() {
        Log.d("entrycount", "main entrycount-> " + supportFragmentManager.backStackEntryCount + " ")
        // Example: with 2 entries, super pops one. With 1 entry and SET_PARENT_CONTROL false or
        // unset, the exit dialog appears. Otherwise a parental check runs, and the activity
        // finishes only if the callback reports verified.
        if (supportFragmentManager.backStackEntryCount > 1) {
            Log.d("entrycount", "supportFragmentManager.backStackEntryCount > 1")
            super.onBackPressed()
        } else if (getAppPrefs(this).loginPreference
                .get("SET_PARENT_CONTROL", false) == false) {
            Log.d("entrycount", "SET_PARENT_CONTROL == false")
            showExitDialog()
        } else {
            Log.d("entrycount", "supportFragmentManager.backStackEntryCount == 1")
            if (parentControlEnabled) {
                mainNavigator.openVerifyPassword(object :
                    ResultCallback {
                    override fun onResult(isVerify: Boolean) {
                        if (isVerify) {
                            finish()
                        }
                    }
                })
            } else {
                mainNavigator.openParentAuthentication(object :
                    ResultCallback {
                    override fun onResult(isVerify: Boolean) {
                        if (isVerify) {
                            finish()
                        }
                    }
                })
            }

        }
    }

    /**
     * The loading flag is stored as parentControlEnabled, which onBackPressed reads.
     */
    override fun setLoading(loading: Boolean) {
        this.parentControlEnabled = loading
    }

    /**
     * The message asks the user to confirm leaving the app. Cancel just closes the dialog.
     */
    private fun showExitDialog() {
        AlertDialog.Builder(this).setMessage("آیا می خواهید از برنامه خارج شوید؟")
            .setPositiveButton(R.string.exit, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    Log.d("launcher", "isMyLauncherDefault: ${isHomeDefault()}")

                    finish()
                }
            }).setNegativeButton(
                R.string.cancel
            ) { di, i -> }.show()
    }

    override fun onLogout() {
        // The mini-player stays visible only while playback is active.
        binding.talePlayerContainer.mainTalePlayer.visibility=if (PlayerViewModel.isPlaying()) View.VISIBLE else View.GONE
    }

    override fun onCancel() {
        binding.talePlayerContainer.mainTalePlayer.visibility=View.GONE
    }
    override fun onResume() {
        super.onResume()

        // Only when HomeFragment is showing: a downloaded File track whose local path is gone is
        // reset, the bar hides, and home reloads its data.
        val currentFragment = supportFragmentManager.findFragmentById(binding.mainContainer.id)
        if(currentFragment!=null && currentFragment is HomeFragment){
            if(playerViewModel.getCurrentTrack() is ir.ralvirel.bami.data.model.File) {
                val file = playerViewModel.getCurrentTrack() as ir.ralvirel.bami.data.model.File
                file.let {
                    if(it.isDownloaded){
                        // A null path becomes an empty string, which names no existing file, so
                        // playback is reset.
                        if(!isLocalFileReadable(it.file ?: ""))
                        {
                            playerViewModel.reset()
                            binding.talePlayerContainer.mainTalePlayer.visibility = View.GONE
                            currentFragment.observeData()
                        }
                    }

                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("musicPlayerViewModel","onStart() -> musicPlayerViewModel.isPlay -> ${PlayerViewModel.isPlaying()}")
        val currentFragment = supportFragmentManager.findFragmentById(binding.mainContainer.id)
        // The full player fragment has its own controls, so the mini bar hides and the
        // playing-state check is skipped.
        if(currentFragment!=null && currentFragment is PlayerFragment){
            binding.talePlayerContainer.mainTalePlayer.visibility = View.GONE
            return
        }
        binding.talePlayerContainer.mainTalePlayer.visibility = if(PlayerViewModel.isPlaying()) View.VISIBLE else View.GONE


    }

    private fun isLocalFileReadable(path: String): Boolean {
        // Remove the 'file://' prefix if present
        val cleanPath = if (path.startsWith("file://")) {
            path.replace("file://", "")
        } else {
            path
        }
        val file = File(cleanPath)
        // Check if the file exists and is readable
        return file.exists() && file.canRead()
    }

    override fun onProfileSelected(music: LocalMusic) {
        // Checked once, when called: when the current track matches the selected local music and
        // is playing, playback resets and the mini-player hides.
        playerViewModel.getCurrentTrack()?.let {song->
                if(song.getId()==music.getLocalId()){
                    if(song.isPlay()){
                        playerViewModel.reset()
                        binding.talePlayerContainer.mainTalePlayer.visibility=View.GONE
                    }
                }
            }
    }


    /**
     * Loads the song as current before resuming it.
     */
    override fun setPlaybackListener(song: ASong) {
        playerViewModel.loadTrack(song)
        playerViewModel.resume(song)
    }



    /**
     * Only loads the track as current. It does not start or resume playback.
     */
    override fun onProfileRemoved(music: LocalMusic) {
        playerViewModel.loadTrack(music)
    }

    /**
     * Runs the same back-press logic, including the exit dialog or parental check.
     */
    override fun release() {
        onBackPressed()
    }

    override fun getQueue(): PlayerViewModel {
        return playerViewModel
    }
    /**
     * Another accessor for the same playerViewModel that getQueue returns.
     */
    val musicQueue: PlayerViewModel get() = playerViewModel
    /**
     * Same readability check as onResume, but it does not depend on the visible fragment and does
     * not reload home data.
     */
    override fun onRetry() {
        if(playerViewModel.getCurrentTrack() is ir.ralvirel.bami.data.model.File) {
            val file = playerViewModel.getCurrentTrack() as ir.ralvirel.bami.data.model.File
            if (file.isDownloaded) {

                if (!isLocalFileReadable(file.file ?: "")) {
                    playerViewModel.reset()
                    binding.talePlayerContainer.mainTalePlayer.visibility = View.GONE
                }
            }
        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results that carry data reach the fragments. Other results stop at
        // super.
        if (resultCode == RESULT_OK && data != null) {
            // Each attached fragment receives the result, not just the one that started the
            // request.
            supportFragmentManager.fragments.onEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
    private fun setupTalePlayerListeners() {
        // Data binding exposes the player to the layout, so the bar's bound views follow playback
        // state.
        binding.player=playerViewModel
        // As wired, nextButton toggles play and pause, and playButton only pauses.
        binding.talePlayerContainer.nextButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                playerViewModel.togglePlayPause()
            }

        })
        binding.talePlayerContainer.playButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                playerViewModel.pause()
            }

        })
        // Reset clears playback, and hiding the bar matches the visibility rule in onStart.
        binding.talePlayerContainer.closeButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                playerViewModel.reset()
                binding.talePlayerContainer.mainTalePlayer.visibility = View.GONE
            }

        })
        binding.talePlayerContainer.mainTalePlayer.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Local tracks open the in-app music player and hide the bar. Other tracks open
                // DetailActivity with their product id passed as "notifProductId".
                val currentTrack=playerViewModel.getCurrentTrack()
                if(currentTrack?.isLocal()==true){
                    binding.talePlayerContainer.mainTalePlayer.visibility = View.GONE
                    mainNavigator.openMusicPlayer(playerViewModel.getCurrentTrack() as ASong)
                }else{
                    val intent = Intent(this@MainActivity,DetailActivity::class.java).apply {
                        putExtra("notifProductId",playerViewModel.getCurrentTrack()?.getProductId())


                    }
                    startActivity(intent)
                }

            }

        })

    }

}
