/*
 * An abstract activity base that ties a screen to PlayerService and mirrors playback state into a
 * PlayerViewModel. onStart starts and binds the service, and the connection callback stores the
 * binder's service, sets isBound and then registers the listeners that were queued while unbound.
 * Playback commands go to the service through safe calls, so they do nothing before the first
 * connection. Track, queue and progress callbacks from the service update flags on viewModel2.
 * onStop and onDestroy unregister listeners and unbind, and the playback session is released on
 * back press or, if back was not pressed, on destroy.
 */
package ir.ralvirel.bami.util.musicplayer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.databinding.ViewDataBinding
import ir.ralvirel.bami.presentation.base.BaseActivity
import ir.ralvirel.bami.presentation.base.BaseViewModel

abstract class SmartMusicPlayerActivity<V : BaseViewModel, B : ViewDataBinding> :
    BaseActivity<V, B>(),
    PlaybackControl,
    TrackListener,
    QueueObserver {

    private var service: PlayerService? = null
    private var isBound: Boolean = false
    private var currentSong: Song? = null
    private var backPressed: Boolean = false
    /**
     * Listeners already registered with the service; because this is a HashSet, adding the same
     * listener twice has no effect.
     */
    private val callbacks: MutableSet<TrackListener> = HashSet()
    /**
     * Listeners added while unbound, held until the connection arrives.
     */
    private val pendingCallbacks: MutableSet<TrackListener> = HashSet()
    private val progressListener = SongListener()
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast assumes the binder is a PlayerService.LocalBinder; any other binder throws
            // ClassCastException.
            this@SmartMusicPlayerActivity.service = (service as PlayerService.LocalBinder).service
            isBound = true
            // This must come after isBound is set, because addCallback checks isBound and would
            // otherwise queue the listeners again instead of registering them.
            attachPendingCallbacks()
        }

        override fun onServiceDisconnected(classname: ComponentName) {
            // Only the flag is reset; the service reference stays, so commands still go to it.
            isBound = false
        }
    }

    val viewModel2 = PlayerViewModel()
    /**
     * Both names return the same view model instance.
     */
    val playerViewModel: PlayerViewModel get() = viewModel2

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer ignores every value, and the observation is tied to this activity's
        // lifecycle.
        viewModel2.messages.observe(this, BooleanObserver())
    }

    override fun onStart() {
        super.onStart()
        viewModel2.setPlayer(this)
        val intent = Intent(this, PlayerService::class.java)
        // A started service keeps running after it is unbound, so playback can continue while the
        // activity is stopped.
        startService(intent)
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        // The isBound guard means that onStop and onDestroy never unbind twice; unbinding a
        // connection that is not bound throws IllegalArgumentException.
        if (isBound) {
            detachCallbacks()
            unbindService(serviceConnection)
            isBound = false
        }
    }

    override fun onDestroy() {
        if (isBound) {
            detachCallbacks()
            unbindService(serviceConnection)
            isBound = false
        }
        super.onDestroy()
        // onBackPressed has already released the session, so the flag prevents a second release.
        if (!backPressed) {
            service?.releaseSession()
        }
    }

    override fun onBackPressed() {
        backPressed = true
        service?.releaseSession()
        super.onBackPressed()
    }

    private fun attachPendingCallbacks() {
        // The activity itself becomes the service's state listener for queue changes.
        registerServiceCallback(this)

        addCallback(this)
        for (callback in pendingCallbacks) {
            addCallback(callback)
        }
        // Clearing the set means a later reconnection does not register these listeners a second
        // time.
        pendingCallbacks.clear()
    }

    // Callbacks added before the service is bound are kept until it connects.
    open fun addCallback(callback: TrackListener) {
        // Before the connection exists, the listener is only queued; attachPendingCallbacks
        // registers it later.
        if (!isBound) {
            pendingCallbacks.add(callback)
        } else {
            callbacks.add(callback)
            service?.registerListener(callback)
        }
    }

    private fun detachCallbacks() {
        removeServiceCallbacks()
    }

    private fun removeServiceCallbacks() {
        // Each listener is unregistered from the service but stays in callbacks.
        for (callback in callbacks) {
            service?.unregisterListener(callback)
        }
    }

    open fun registerServiceCallback(callback: QueueObserver) {
        service?.setStateListener(callback)
    }

    override fun play(song: Song) {
        val list = ArrayList<Song>()
        list.add(song)
        // play wraps the song in a one-element list and routes it through setQueue, so a subclass
        // override of setQueue also applies here.
        setQueue(list)
    }

    override fun pause() {
        service?.pause()
    }

    override fun stop() {
        service?.stop()
    }

    override fun resume(song: Song) {
        service?.removeFromQueue(song)
    }

    override fun playNext() {
        service?.next()
    }

    override fun playPrevious() {
        service?.previous()
    }

    override fun seekTo(value: Long?) {
        service?.seekTo(value)
    }

    override fun load(song: Song) {
        service?.enqueue(song)
    }

    override fun playList(songList: MutableList<Song>, song: Song) {
        service?.setQueue(songList, song)
    }

    open fun setQueue(listSong: MutableList<Song>) {
        service?.appendList(listSong)
    }

    override fun onTrackChanged(song: Song?) {
        // A null track is ignored, and the previous currentSong is kept.
        if (song == null) return
        currentSong = song
        viewModel2.setTrack(song)
        // The same progressListener instance is registered on each new song.
        song.registerObserver(progressListener)
    }

    override fun onQueueChanged(newQueue: Queue) {
        viewModel2.setQueue(newQueue)
    }

    override fun onTrackProgress(song: Song, state: Progress) {
        // Progress events are dropped until the view model holds a current track.
        if (viewModel2.currentTrack == null) return
        // Value 3 sets loading, playing and not ready. Value 4 sets loading and ready and leaves
        // the playing state unchanged. Value 1 clears loading and playing. Value 2 sets loading
        // with playing cleared. Any other value is handled like 1.
        if (state.value == 3) {
            viewModel2.setLoading(true)
            viewModel2.setPlayingState(true)
            viewModel2.setReady(false)
        } else if (state.value == 4) {
            viewModel2.setLoading(true)
            viewModel2.setReady(true)
        } else if (state.value == 1) {
            viewModel2.setLoading(false)
            viewModel2.setPlayingState(false)
        } else if (state.value == 2) {
            viewModel2.setLoading(true)
            viewModel2.setPlayingState(false)
        } else {
            viewModel2.setLoading(false)
            viewModel2.setPlayingState(false)
        }
    }

    private inner class SongListener : Song.SongObserver {
        override fun onProgressChanged(bytesRead: Long, contentLength: Long) {
            // Bytes read and content length go to updatePosition, while onPositionChanged passes
            // its position to setBufferPercent.
            viewModel2.updatePosition(bytesRead, contentLength)
        }

        override fun onPositionChanged(position: Int) {
            viewModel2.setBufferPercent(position)
        }
    }
}
