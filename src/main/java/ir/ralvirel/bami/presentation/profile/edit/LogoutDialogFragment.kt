/*
 * Confirms logout in a two-button dialog. The negative button signs the user out. It may
 * re-initialize the time limit, then resets stored preferences, cancels all downloads, stops
 * playback if active, and empties the back stack. Finally it calls the view model's logout, shows
 * a toast and dismisses. The positive button only dismisses. The host must implement MainListener
 * and be a MainActivity.
 */
package ir.ralvirel.bami.presentation.profile.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ButtonPairBinding
import ir.ralvirel.bami.downloadmanager.AndroidDownloadManager
import ir.ralvirel.bami.presentation.base.BaseDialogFragment
import ir.ralvirel.bami.presentation.base.TimeLimitUtil
import ir.ralvirel.bami.presentation.main.MainActivity
import ir.ralvirel.bami.presentation.main.MainListener
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.profile.PanelViewModelFactory
import ir.ralvirel.bami.profile.ProfileViewModel
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel
import ir.ralvirel.bami.util.view.getAppPrefs

class LogoutDialogFragment :
    BaseDialogFragment<ProfileViewModel, ButtonPairBinding>() {
    private var musicPlayer: PlayerViewModel? = null
    private var callback: MainListener? = null
    override val layoutId: Int
        get() = R.layout.button_pair

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement MainListener fails attachment with a ClassCastException
        // naming the context.
        callback = try {
            context as MainListener?
        } catch (ex: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must implement mCallback!"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDependencies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        dialog?.setCanceledOnTouchOutside(false)
        binding.negativeButton.setOnClickListener {
            val context = context
            if (context != null) {
                // Long.MAX_VALUE is the default for a missing key, so TimeLimitUtil is initialized
                // only when a remaining time has been stored.
                val time_range = getAppPrefs(context).timeLimitPreference
                    .get("TIME_LIMIT_REMAINING", java.lang.Long.MAX_VALUE) as Long
                if (time_range != java.lang.Long.MAX_VALUE) TimeLimitUtil.initialize(context)
            }
            clearUserPreferences()
            val downloadManager =
                AndroidDownloadManager().initDownloadManager(activity?.application)
            downloadManager.cancelAllDownloads()
            // Resetting the player and notifying the host through onCancel happen only while
            // something is playing.
            if (PlayerViewModel.isPlaying()) {
                musicPlayer?.reset()
                callback?.onCancel()
            }

            // Clear the back stack
            val backStackEntryCount = if (fragmentManager != null) fragmentManager!!.backStackEntryCount else 0
            for (i in 0 until backStackEntryCount) {
                fragmentManager?.popBackStackImmediate()
            }
            // The view model's logout runs only after local preferences, downloads, playback and
            // the back stack have been handled.
            viewModel!!.logout()
            Toast.makeText(context, getString(R.string.logout_success), Toast.LENGTH_SHORT).show()
            dialog?.dismiss()
        }

        binding.positiveButton.setOnClickListener { dialog?.dismiss() }
    }

    private fun initDependencies() {
        setViewModelFactory(
            PanelViewModelFactory(
                AppContainer.userRepository,
                AppContainer.panelRepository
            )
        )
        // Requires the hosting activity to be MainActivity; any other host throws
        // ClassCastException during onCreate.
        musicPlayer = (activity as MainActivity).playerViewModel
    }

    private fun clearUserPreferences() {
        // Context is re-read before each write, and a write is skipped when it is null. The step
        // counter is set to 1, the age limit to 0, and both login flags to false.
        var context = context
        if (context != null) getAppPrefs(context)?.timeLimitPreference?.put(
            "STEP",
            1
        )
        context = this.context
        if (context != null) getAppPrefs(context)?.timeLimitPreference?.put(
            "KEY_AGE_LIMIT",
            0
        )
        context = this.context
        if (context != null) getAppPrefs(context)?.loginPreference?.put(
            "SET_PARENT_CONTROL",
            false
        )
        context = this.context
        if (context != null) getAppPrefs(context)?.loginPreference?.put(
            "KEYBOARD_STATE",
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {}

    fun setNavigator(navigator: MainNavigator) {
    }
}
