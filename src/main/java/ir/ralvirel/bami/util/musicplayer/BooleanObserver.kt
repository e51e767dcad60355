package ir.ralvirel.bami.util.musicplayer

import androidx.lifecycle.Observer

/**
 * Registered against viewModel2.messages in SmartMusicPlayerActivity.onCreate.
 */
class BooleanObserver : Observer<Boolean> {
    override fun onChanged(b: Boolean?) {
        // Nothing is done with the emitted value.
        b?.let { }
    }
}
