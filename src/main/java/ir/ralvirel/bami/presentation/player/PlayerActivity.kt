/*
 * Plays a VideoSource passed in the launching intent in full screen, routing the player's control
 * buttons to a PlayerManager and reacting to that manager's PlaybackListener callbacks. onCreate
 * reads the source, binds the views and the view-model factory, then builds and prepares the
 * manager; later handlers read the manager's current video and position. A shared locked flag, set
 * by the lock buttons and while the subtitle dialog is open, makes back presses do nothing and
 * keeps the controller hidden. On a back press the current video, its watched length in seconds, a
 * purchase flag and the playlist index go back to the caller as the activity result.
 */
package ir.ralvirel.bami.presentation.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.text.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerControlView

import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.PlayerBaseBinding2 as PlayerBaseBinding
import ir.ralvirel.bami.data.local.database.analytic.AnalyticDao
import ir.ralvirel.bami.data.model.VideoSource
import ir.ralvirel.bami.presentation.base.BaseActivity
import ir.ralvirel.bami.presentation.player.util.PlaybackListener
import ir.ralvirel.bami.presentation.player.util.PlayerManager
import ir.ralvirel.bami.presentation.player.util.SubtitleAdapter

class PlayerActivity() : BaseActivity<PlayerViewModel, PlayerBaseBinding>(),
    OnClickListener, PlaybackListener {
    override val layoutId: Int
        get() = R.layout.player_base

    /**
     * Built by setupPlayer, which releases any previous instance first. It stays null until a
     * source with a video arrives, and most handlers return early while it is null.
     */
    private var playerManager: PlayerManager? = null
    private var btnPlay: ImageButton? = null
    private var btnPause: ImageButton? = null
    private var btnSubtitles: ImageButton? = null      // ShowDialog Subtitles
    private var btnSettings: ImageButton? = null
    private var btnLock: ImageButton? = null
    private var subtitleDialog: AlertDialog? = null
    private var subtitlesTitle: TextView? = null
    private var btnDialogAction: TextView? = null
    private var btnToggleSubtitles: TextView? = null
    private var titleView: TextView? = null
    private var audioManager: AudioManager? = null
    private val logTag: String = PlayerActivity::class.java.name
    /**
     * Fetched once from the app-wide database when the activity is constructed; onSeekTo reads and
     * updates its latest record.
     */
    private val watchHistoryDao: AnalyticDao =
        AppContainer.database.analyticDao()

    /**
     * Set only by onBackPressed and read in onDestroy.
     */
    private var backPressed = false
    private var videoSource: VideoSource? = null
    /**
     * Filled on first use by loadTypeface, so the font is loaded once and shared by the subtitle
     * dialog's three text views.
     */
    private var typeface: Typeface? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        hideSystemUi()
        super.onCreate(savedInstanceState)
        Log.d(logTag, "onCreate: ")
        // Must run before setupPlayer, which refuses to build a player when no source was read.
        readVideoSource()

        // Runs before setupPlayer because setupPlayer writes into the title view and subtitle
        // button that bindViews looks up.
        bindViews()

        setupPlayer()

        viewModel.message.observe(this, Observer { t ->
            titleView?.text = t
        })
        // When completion is reported as true, playback rewinds to the start of the first window.
        viewModel.completed.observe(this, Observer { t ->
            if (t == true) {
                playerManager?.seekToWindow(0, 0, 0)
            }
        })
        // While loading is true, the play/pause button is disabled and shows the pause drawable.
        // Null values leave the button unchanged.
        viewModel.loading.observe(this, Observer { t ->
            if (t != null) {
                btnPlayPause?.isEnabled = !t
                btnPlayPause?.setImageResource(if (t) R.drawable.pause else R.drawable.playyy)
            }
        })
    }

    private fun readVideoSource() {

        // If the extra is missing, videoSource becomes null and setupPlayer shows a toast instead
        // of playing.
        videoSource = intent.getParcelableExtra("videoSource")
        Log.d("videoSource", "videoSource -> $videoSource")
    }

    private fun loadTypeface() : Typeface? {
        if (typeface == null)
            this.typeface = ResourcesCompat.getFont(this, R.font.iransans_medium)
        return typeface
    }

    private fun setupPlayer() {
        // With no source, or a source without a video, only a short toast is shown, and any
        // earlier manager stays in place.
        if (videoSource == null || videoSource!!.video == null) {
            Toast.makeText(this, getString(R.string.without_video), Toast.LENGTH_SHORT)
                .show()
            return
        }
        // The old manager is released before it is replaced, so calling reloadVideo does not leave
        // a second player running.
        playerManager?.release()
        playerManager = PlayerManager(binding.demoPlayerView, applicationContext, videoSource ?: VideoSource(),this )

        val am = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager = am

        titleView?.text = playerManager?.currentVideo()?.title

        val subtitles = playerManager?.currentVideo()?.subtitles
        // Videos without subtitles get the ic_subtitles icon. The subtitle view is hidden in every
        // case until onRepeatChanged(true) shows it.
        if (subtitles == null || subtitles.size == 0)
            btnSubtitles?.setImageResource(R.drawable.ic_subtitles)
        binding.demoPlayerView.subtitleView?.visibility = View.GONE
        playerManager?.prepare()

        // While the manager reports itself locked, every attempt to show the controller hides it
        // again at once. The back button is visible only when the controller is visible and the
        // manager exists and is unlocked.
        binding.demoPlayerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            Log.i(logTag, "onVisibilityChange: $visibility")
            if (playerManager?.locked() == true)
                binding.demoPlayerView.hideController()
            if (visibility == View.VISIBLE && playerManager?.locked() == false) binding.btnBack.visibility = View.VISIBLE else binding.btnBack.visibility =
                View.GONE
        })
    }

    /**
     * Called from the retry button. It rereads the intent and rebuilds the player, then shows the
     * progress bar through onSpeedChanged(true) and hides the retry button through
     * onMuteChanged(false).
     */
    fun reloadVideo() {
        readVideoSource()
        setupPlayer()
        onSpeedChanged(true)
        onMuteChanged(false)
    }

    override fun onSeekTo(time: Long) {
        // Adds the seek time to the watch time of the latest analytic record when both exist. It
        // then requests a stream with the id of the current video (0 if unknown) and the position
        // in whole seconds; for example, 65400 ms becomes 65.
        val lastLog = watchHistoryDao.latest

        if (lastLog != null) {
            val watchTime = lastLog.videoWatchTime
            if (watchTime != null) {
                watchHistoryDao.updateVideoWatchTime(watchTime + time)
            }
        }

        viewModel.requestStream(
            "av",
            playerManager?.currentVideo()?.id ?:0,
            (playerManager?.currentPosition() ?: 0L) / 1000
        )
    }

    override fun onCaptionToggled(isCaptioned: Boolean) {
        Log.i(logTag, isCaptioned.toString())
    }

    /**
     * Clicks play/pause only for videos that are purchased or free. For any other video nothing
     * happens.
     */
    override fun onPlay() {
        val currentVideo = playerManager?.currentVideo()
        if (currentVideo?.isPurchase == true || currentVideo?.isFree == true) {
            btnPlayPause?.performClick()
        }
    }

    override fun applySubtitleStyle() {
        // Yellow captions without background or edge
        val style = CaptionStyleCompat(-256, 0, 0, 0, -16777216, null)
        binding.demoPlayerView.subtitleView?.setStyle(style)
    }

    /**
     * Playback pauses here and resumes in both onStart and onResume, so coming back to the
     * foreground requests a resume twice.
     */
    override fun onPause() {
        super.onPause()
        playerManager?.pausePlayback()
    }

    override fun onStart() {
        super.onStart()
        playerManager?.resumePlayback()
    }

    override fun onResume() {
        super.onResume()
        playerManager?.resumePlayback()
    }

    /**
     * Audio focus is abandoned with the same listener instance that onNext used to request it, and
     * then the manager is released and cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (audioManager != null) {
            audioManager?.abandonAudioFocus(audioFocusListener)
            audioManager = null
        }
        if (playerManager != null) {
            playerManager?.release()
            playerManager = null
        }
        if (!backPressed) playerManager?.stopPlayback()
    }

    override fun onBackPressed() {
        // While the controls or the subtitle dialog hold the lock, the back press is swallowed
        // completely.
        if (locked)
            return
        // The result is written before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResultData(false)
        backPressed = true
        playerManager?.stopPlayback()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            androidx.core.app.NavUtils.navigateUpFromSameTask(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNext() {
        // audioManager is assigned only in setupPlayer, so this does nothing until a player has
        // been set up.
        if (audioManager == null) return
        audioManager?.requestAudioFocus(
            audioFocusListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * Despite its name, this callback controls subtitle visibility. False hides the subtitle view;
     * true closes the subtitle dialog and shows the view. Both cases need a manager and a subtitle
     * view.
     */
    override fun onRepeatChanged(enable: Boolean) {
        if (playerManager == null || binding.demoPlayerView.subtitleView == null) return
        if (!enable) {
            binding.demoPlayerView.subtitleView?.visibility = View.GONE
            return
        }
        subtitleDialog?.dismiss()
        binding.demoPlayerView.subtitleView?.visibility = View.VISIBLE
    }

    private var btnPlayPause: ImageButton? = null
    private var btnPrevious: ImageButton? = null
    private var btnReplay: ImageButton? = null
    /**
     * Shared between setLocked and onTrackDialogVisible, and checked by onBackPressed.
     */
    private var locked = false
    /**
     * Shows the pause button while the controller is visible and the play button while it is
     * hidden.
     */
    override fun onControllerVisibility(isVisible: Boolean) {
        if (playerManager == null) return
        if (isVisible) {
            btnPlay?.visibility = View.GONE
            btnPause?.visibility = View.VISIBLE
        } else {
            btnPause?.visibility = View.GONE
            btnPlay?.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        // Every click is ignored until a player exists.
        if (playerManager == null) return
        when (view.id) {
            R.id.exo_back -> onBackPressed()
            R.id.exo_lock -> setLocked(true)
            R.id.exo_unlock -> setLocked(false)
            R.id.exo_play -> playerManager?.setPlaying(true)
            R.id.exo_pause -> playerManager?.setPlaying(false)
            R.id.exo_settings -> {
                // The settings dialog does not open while the progress bar is visible.
                if (binding.progressBar.visibility == View.VISIBLE)
                    return
                playerManager?.showSettingsDialog(this)
            }
            R.id.exo_subtitle -> toggleSubtitles()
            R.id.exo_replay -> playerManager?.seekTo(0, true)

            // The title is refreshed after toggling or going back, because the manager's current
            // video may have changed.
            R.id.exo_pause_pause -> {
                playerManager?.togglePlayPause()
                titleView?.text = playerManager?.currentVideo()?.title
            }

            R.id.exo_pause_previous -> {
                playerManager?.playPrevious()
                titleView?.text = playerManager?.currentVideo()?.title
            }
        }
    }

    private fun bindViews() {
        // The factory wires the player and user repositories from AppContainer into
        // PlayerViewModel.
        setViewModelFactory(
            PlayerViewModelFactory(
                AppContainer.playerRepository,
                AppContainer.userRepository
            )
        )
        btnPlay = findViewById(R.id.exo_play)
        btnPause = findViewById(R.id.exo_pause)
        btnSubtitles = findViewById(R.id.exo_subtitle)
        btnSettings = findViewById(R.id.exo_settings)
        btnLock = findViewById(R.id.exo_lock)
        titleView = findViewById(R.id.exo_title)
        btnPlayPause = findViewById(R.id.exo_pause_pause)
        btnPrevious = findViewById(R.id.exo_pause_previous)
        btnReplay = findViewById(R.id.exo_replay)
        btnPlay?.setOnClickListener(this)
        btnPause?.setOnClickListener(this)
        btnSubtitles?.setOnClickListener(this)
        btnSettings?.setOnClickListener(this)// ShowDialog Settings
        btnLock?.setOnClickListener(this)
        binding.btnUnLock.setOnClickListener(this)
        btnPlayPause?.setOnClickListener(this)
        btnPrevious?.setOnClickListener(this)
        btnReplay?.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)

        // Retry rebuilds the player from the intent through reloadVideo.
        binding.retryBtn.setOnClickListener(View.OnClickListener {
            reloadVideo()
        })
    }


    private fun restartIfEnded() {
        // Applies only to videos that are neither purchased nor free. Once such a video reaches
        // the ended state, it rewinds to the start of window 0.
        if (playerManager?.currentVideo()?.isPurchase == false && playerManager?.currentVideo()?.isFree == false) {
            // 4 is the player's ended state
            if (playerManager?.player()?.getPlaybackState() == 4) playerManager?.seekToWindow(
                0,
                0,
                0
            )
        }
    }

    private fun setResultData(isPurchase: Boolean) {
        restartIfEnded()
        // The launching intent itself is reused as the result data. The "watchedLength" extra
        // carries the whole video object, with its watchedLength set to the position in seconds;
        // for example, 125000 ms becomes 125. With no manager, both the video and the index are
        // null.
        val data = intent
        val video = playerManager?.currentVideo()
        if (video != null) {
            video.watchedLength = playerManager?.currentPosition()?.div(1000)
        }
        data.putExtra("watchedLength", video)
        data.putExtra("isPurchase", isPurchase)
        data.putExtra("index", playerManager?.currentIndex())
        setResult(RESULT_OK, data)
    }

    override fun onTrackDialogVisible(isVisible: Boolean) {
        // Opening a track dialog sets locked, pauses playback, and hides and disables the
        // controller. Closing it reverses each step, so back presses are ignored while the dialog
        // is open.
        if (isVisible) {
            locked = true
            playerManager?.pausePlayback()
            binding.demoPlayerView.hideController()
            binding.demoPlayerView.setUseController(false)
        } else {
            locked = false
            playerManager?.resumePlayback()
            binding.demoPlayerView.showController()
            binding.demoPlayerView.setUseController(true)
        }
    }

    /**
     * Despite its name, this only switches the retry button between visible and gone.
     */
    override fun onMuteChanged(isMuted: Boolean) {
        binding.retryBtn.visibility = if (isMuted) View.VISIBLE else View.GONE
    }

    /**
     * Despite its name, this only switches the progress bar between visible and gone.
     */
    override fun onSpeedChanged(showSpeed: Boolean) {
        binding.progressBar.visibility = if (showSpeed) View.VISIBLE else View.GONE
    }

    override fun onFullscreenChanged(isLarge: Boolean) {

        if (playerManager != null){
                if (playerManager?.currentVideo()?.isPurchase == false && playerManager?.currentVideo()?.isFree == false) {
                }
        }
    }

    private fun toggleSubtitles() {
        if (playerManager == null || binding.demoPlayerView.subtitleView == null) return
        val subtitles = playerManager?.currentVideo()?.subtitles
        // With no subtitles, the user sees a toast and nothing is locked. Otherwise playback is
        // locked and paused before the dialog opens.
        if (subtitles == null || subtitles.size == 0) {
            Toast.makeText(this, "زیرنویس موجود نیست.", Toast.LENGTH_SHORT).show()
            return
        }
        onTrackDialogVisible(true)
        showSubtitleDialog()
    }

    private fun showSubtitleDialog() {
        // The window is forced to full screen before the dialog appears over it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val builder = AlertDialog.Builder(this, R.style.DialogTheme)
        val dialogView =
            LayoutInflater.from(applicationContext).inflate(R.layout.dialog_subtitles, null)


        subtitlesTitle = dialogView.findViewById(R.id.tv_subtitles_title)
        btnDialogAction = dialogView.findViewById(R.id.tv_ok_action)
        btnToggleSubtitles = dialogView.findViewById(R.id.toggle_btn)


        subtitlesTitle?.typeface = loadTypeface()
        btnDialogAction?.typeface = loadTypeface()
        btnToggleSubtitles?.typeface = loadTypeface()

        builder.setView(dialogView)
        subtitleDialog = builder.create()

        // The dialog window's attributes are copied after create(), so that the window exists. Its
        // size is then overridden to wrap its content, centred on screen.
        val params = WindowManager.LayoutParams()
        params.copyFrom(subtitleDialog?.window?.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        subtitleDialog?.window?.attributes = params

        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.rv_subtitles)
        val subtitles = playerManager?.currentVideo()?.subtitles ?: ArrayList()
        // The fallback PlayerManager would be built only if playerManager were null, and
        // toggleSubtitles has already returned in that case.
        recyclerView?.adapter = SubtitleAdapter(subtitles, playerManager ?: PlayerManager(binding.demoPlayerView, applicationContext, videoSource ?: VideoSource(),this))



        // The toggle button hides the subtitles if they are showing, then closes the dialog and
        // releases the lock.
        dialogView.findViewById<TextView>(R.id.toggle_btn)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (binding.demoPlayerView.subtitleView != null && binding.demoPlayerView.subtitleView!!.visibility == View.VISIBLE)
                    onRepeatChanged(false)
                subtitleDialog?.dismiss()
                onTrackDialogVisible(false)
            }
        })
        // The OK button closes the dialog and releases the lock, leaving subtitle visibility as it
        // was.
        btnDialogAction?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                subtitleDialog?.dismiss()
                onTrackDialogVisible(false)
            }
        })
        // Touches outside the dialog do not dismiss it. Its two buttons are the paths here that
        // undo onTrackDialogVisible(true).
        subtitleDialog?.setCanceledOnTouchOutside(false)
        subtitleDialog?.show()
    }


    /**
     * Passes the lock state to the manager, then hides the controller and shows the unlock button,
     * or the reverse. The controller visibility listener keeps hiding the controller while the
     * manager stays locked.
     */
    private fun setLocked(isLocked: Boolean) {
        if (playerManager == null) return
        playerManager?.setPlayerLocked(isLocked)
        if (isLocked) {
            locked = true
            binding.demoPlayerView.hideController()
            binding.btnUnLock.visibility = View.VISIBLE
        } else {
            locked = false
            binding.demoPlayerView.showController()
            binding.btnUnLock.visibility = View.GONE
        }
    }

    // Pauses playback whenever audio focus is lost
    private val audioFocusListener: AudioManager.OnAudioFocusChangeListener =
        object : AudioManager.OnAudioFocusChangeListener {
            // Ducking losses pause playback as well. Focus gains are ignored, so playback does not
            // resume by itself when focus returns.
            override fun onAudioFocusChange(focusChange: Int) {
                if (playerManager == null) return
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> playerManager?.player()
                        ?.setPlayWhenReady(false)
                }
            }
        }
}
