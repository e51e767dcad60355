/*
 * Binds a music-player bar to a PlayerViewModel by observing two LiveData values: the current
 * Song, which sets the title text, and a Boolean playing state, which sets the visibility of the
 * play and next buttons. Each source has its own dirty bit (0x1 track, 0x2 playing state, 0x4
 * player, 0x8 everything). executeBindings uses mask 0xd for the title and 0xe for the buttons. A
 * track change therefore reruns only the title and a playing-state change only the buttons, while
 * a new player or invalidateAll reruns both.
 */
package ir.ralvirel.bami.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.BR;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;
import ir.ralvirel.bami.util.musicplayer.Song;

public class PlayerBindingImpl extends PlayerBaseBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the close view, found by its id, into slot 4, which the constructor passes as the
        // second superclass argument.
        sViewsWithIds.put(R.id.close, 4);
    }

    // Pending bindings: 0x1 track, 0x2 playing state, 0x4 player, 0x8 everything
    private long mDirtyFlags = -1L;

    public PlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped. The private constructor passes them to the superclass in the
        // order 0, 4, 3, 2, 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the track LiveData and slot 1 the playing-state LiveData, as registered in
        // executeBindings. The casts depend on that pairing.
        switch (localFieldId) {
            case 0:
                return onTrackChanged((androidx.lifecycle.MutableLiveData<Song>) object, fieldId);
            case 1:
                return onPlayingStateChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onTrackChanged(androidx.lifecycle.MutableLiveData<Song> trackLive, int fieldId) {
        switch (fieldId) {
            // Sets 0x1, which lies in mask 0xd but not in 0xe (0x1 & 0xe is 0), so only the title
            // is rebound.
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPlayingStateChanged(androidx.lifecycle.MutableLiveData<Boolean> playingState, int fieldId) {
        switch (fieldId) {
            // Sets 0x2, which lies in 0xe but not in 0xd (0x2 & 0xd is 0), so only the button
            // visibilities are recomputed.
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private PlayerBindingImpl(@NonNull
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData observer slots.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[1]);
        this.mainTalePlayer.setTag(null);
        this.titleText.setTag(null);
        this.playButton.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 lies in both 0xd and 0xe, so a full invalidation reruns both branches.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMusicPlayer(@Nullable
    PlayerViewModel MusicPlayer) {
        this.mMusicPlayer = MusicPlayer;
        synchronized (this) {
                // 0x4 also lies in both masks, because a new player replaces both LiveData
                // sources.
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleTextTrackName = null;
        PlayerViewModel musicPlayer = mMusicPlayer;
        int playButtonVisibility = 0;
        int nextButtonVisibility = 0;
        LiveData<Song> publicTrackLive = null;
        LiveData<Boolean> publicPlayingState = null;
        Song musicPlayerOrTrackLiveValue = null;
        java.lang.Boolean musicPlayerOrPlayingStateValue = null;
        boolean musicPlayerOrPlayingStateValueUnboxed = false;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (musicPlayer != null) {
                    // read musicPlayer.trackLive
                    publicTrackLive = musicPlayer.getTrackLive();
                }
                // Registering on each pass moves the observer to the current player's LiveData, or
                // removes it when the player or its LiveData is null.
                updateLiveDataRegistration(0, publicTrackLive);

                if (publicTrackLive != null) {
                    // read musicPlayer.trackLive.getValue()
                    musicPlayerOrTrackLiveValue = publicTrackLive.getValue();
                }

                // A missing track leaves the title null, whether it comes from no player, no
                // LiveData or no value.
                if ((musicPlayerOrTrackLiveValue) != (null)) {
                    // read musicPlayer.trackLive.getValue().getName()
                    titleTextTrackName = musicPlayerOrTrackLiveValue.getName();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (musicPlayer != null) {
                        // read musicPlayer.playingState
                        publicPlayingState = musicPlayer.getPlayingState();
                    }
                    // Same re-registration as slot 0, here for the playing-state LiveData.
                    updateLiveDataRegistration(1, publicPlayingState);

                    // A missing playing state unboxes through safeUnbox to false, so it is treated
                    // as not playing.
                    if (publicPlayingState != null) {
                        // read musicPlayer.playingState.getValue()
                        musicPlayerOrPlayingStateValue = publicPlayingState.getValue();
                    }

                    // read ViewDataBinding.safeUnbox(musicPlayer.playingState.getValue())
                    musicPlayerOrPlayingStateValueUnboxed = ViewDataBinding.safeUnbox(musicPlayerOrPlayingStateValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(musicPlayerOrPlayingStateValueUnboxed) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                    // playing hides the next button and shows the play button
                    nextButtonVisibility = ((musicPlayerOrPlayingStateValueUnboxed) ? (View.GONE) : (View.VISIBLE));
                    // playButtonVisibility starts at 0, which equals View.VISIBLE, so only the
                    // not-playing case needs an assignment. Not playing thus shows the next button
                    // and hides the play button.
                    if (!musicPlayerOrPlayingStateValueUnboxed) {
                        playButtonVisibility = View.GONE;
                    }
            }
        }
        // The title is written only when the track, the player or everything is dirty.
        if ((dirtyFlags & 0xdL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextTrackName);
        }
        // Both visibilities are written together under the playing-state mask, since both come
        // from the same Boolean.
        if ((dirtyFlags & 0xeL) != 0) {

                this.playButton.setVisibility(playButtonVisibility);
                this.nextButton.setVisibility(nextButtonVisibility);
        }
    }
}
