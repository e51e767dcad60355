/*
 * Shows the now-playing screen for a track that the host activity plays. The host must implement
 * PlayerControl, checked in onAttach, and supplies the queue object whose commands and LiveData
 * drive this view. onCreate reads an optional ASong from the arguments. onViewCreated takes the
 * queue, wires the buttons, and binds the title, artwork, progress and play state to the queue's
 * LiveData. Last, it hands the song back to the host. The order matters: the listener is set in
 * onAttach before onViewCreated reads its queue.
 */
package ir.ralvirel.bami.playback

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Observer
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.app.ImageLoader
import ir.ralvirel.bami.binding.AudioPlayerBinding
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.main.MainNavigator
import ir.ralvirel.bami.presentation.player.PlayerViewModel
import ir.ralvirel.bami.presentation.player.PlayerViewModelFactory
import ir.ralvirel.bami.util.musicplayer.ASong

/**
 * Button roles follow the wiring in onViewCreated, not the view ids: previousImage toggles
 * play/pause and playImage plays the previous track.
 */
class PlayerFragment : BaseFragment<PlayerViewModel, AudioPlayerBinding>() {
    private val className = PlayerFragment::class.java.name
    /**
     * Set in onAttach; attaching to a context that is not a PlayerControl throws, so a live
     * fragment always has one.
     */
    private var listener: PlayerControl? = null
    /**
     * Taken from the host's queue in onViewCreated; every call on it is null-safe, so with no
     * queue the buttons and observers do nothing.
     */
    private var controller: ir.ralvirel.bami.util.musicplayer.PlayerViewModel? = null
    /**
     * Present only when the arguments hold a value under the fully qualified ASong class name.
     */
    private var song: ASong? = null
    companion object {
        private val TAG = PlayerFragment::class.java.simpleName
        /**
         * Returns the simple class name, e.g. "PlayerFragment", for use as a fragment tag.
         */
        fun getTag(): String {
            return PlayerFragment.TAG
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_player

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PlayerControl) {
            listener = context
        } else {
            throw ClassCastException(context.toString() + " must implement OnMusicPlayerFragmentInteractionListener!")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is registered in onCreate, before any view callback uses the view model.
        setViewModelFactory(PlayerViewModelFactory(AppContainer.playerRepository, AppContainer.userRepository))
        if (arguments != null) {
            if (arguments!!.containsKey(ASong::class.java.name)) {
                song = arguments!![ASong::class.java.name] as ASong
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here rather than in onAttach so the host has had time to set up its queue.
        controller = listener?.queue

        // closeImage and previousImage both toggle play/pause, while toolbar taps are taken by a
        // listener that does nothing.
        binding.closeImage.setOnClickListener(StopClickListener())
        binding.toolbar.setOnClickListener(EmptyClickListener())
        binding.replayImage.setOnClickListener(PlaybackClickListener())
        binding.previousImage.setOnClickListener(StopClickListener())
        // Only logs; it is replaced by the seeking listener set further down.
        binding.playerProgress.setOnSeekBarChangeListener(SeekBarLogListener())
        binding.forwardImage.setOnClickListener {
            listener?.release()
        }
        binding.playImage.setOnClickListener {
            controller?.playPrevious()
        }
        binding.nextImage.setOnClickListener {
            controller?.playNext()
        }
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, not
        // when the fragment is.
        controller?.playingState?.observe(viewLifecycleOwner, Observer { aBoolean ->
            Log.d(className, "onChanged() called with: aBoolean = [$aBoolean]")
            aBoolean?.let {
                // Shows a pause icon while playing and a play icon otherwise; null states are
                // ignored.
                binding.previousImage.setImageResource(if (it) R.drawable.ic_pause_circle else R.drawable.ic_play_circle)
            }
        })

        controller?.isReady?.observe(viewLifecycleOwner, Observer { isReady ->
            binding.musicPlayerProgressBar.visibility = if (isReady!!) View.VISIBLE else View.GONE
        })


        // The lambda's song is the emitted track, not the song field; image loading errors are
        // printed and do not stop the title update.
        controller?.trackLive?.observe(viewLifecycleOwner, Observer { song ->
            binding.playerToolbarTitle.text = song?.name
            try {
                ImageLoader.with(requireContext())
                    .load(song?.featureAvatar)
                    .placeholder(R.drawable.bg_image_placeholder)
                    .into(binding.musicPlayerAvatar)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        })

        controller?.durationText?.observe(viewLifecycleOwner, Observer { text -> binding.playerLength.text = text })
        controller?.durationMs?.observe(viewLifecycleOwner, Observer { duration ->
            Log.d(className, "getSongDuration#onChanged() called with: integer = [$duration]")
            // Max and progress share the millisecond unit, so a 180000 ms track gives max 180000
            // and a drag to the middle seeks to 90000; a null duration gives 0.
            binding.playerProgress.max = duration ?: 0
        })

        controller?.positionText?.observe(viewLifecycleOwner, Observer { realProgress -> binding.playerPassedLength.text = realProgress })
        controller?.positionMs?.observe(viewLifecycleOwner, Observer { position ->
            Log.d(className, "getSongPosition#onChanged() called with: integer = [$position]")
            binding.playerProgress.progress = position ?: 0
        })



        // Replaces the logging listener set above; seeks only on user changes.
        binding.playerProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Log.i(className, "setOnSeekBarChangeListener: seekbar: $seekBar >> progress: $progress >> fromUser: $fromUser")
                // Progress set from positionMs reports fromUser false, so only drags seek; without
                // this each position update would seek back to itself.
                if (fromUser) {
                    controller?.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // Handed over only after the observers are in place, so the first emitted state is shown.
        song?.let {
            listener?.setPlaybackListener(it)
        }
    }

    fun setNavigator(navigator: MainNavigator) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Toggles play/pause; used by both closeImage and previousImage.
     */
    private inner class StopClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            controller?.togglePlayPause()
        }
    }

    private inner class EmptyClickListener : View.OnClickListener {

        override fun onClick(v: View) {

        }
    }

    /**
     * Resets the queue first, then asks the host to release playback.
     */
    private inner class PlaybackClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            controller?.reset()
            listener?.release()
        }
    }

    private inner class SeekBarLogListener : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
            Log.d(className, "onProgressChanged() called with: seekBar = [$seekBar], i = [$i], b = [$b]")
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            Log.d(className, "onStartTrackingTouch() called with: seekBar = [$seekBar]")
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            Log.d(className, "onStopTrackingTouch: " + seekBar.progress)
        }
    }
}
