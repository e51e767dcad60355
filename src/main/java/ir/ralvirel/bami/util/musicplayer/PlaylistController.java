/*
 * Tracks a position within a Queue and reports moves to a Listener. Loading a queue or list
 * replaces the queue, places the index on the given track and calls onQueueChanged before the
 * index and track callbacks. Every selection path ends in selectIndex, which reports
 * onTrackChanged for the track at the index, or onQueueEmpty when the index lies outside the
 * queue.
 */
package ir.ralvirel.bami.util.musicplayer;

import java.util.List;

public class PlaylistController {
    static {
        MusicPlayerLog.getTag(PlaylistController.class);
    }

    private Listener listener;
    private Queue queue;
    private int index;

    public PlaylistController(Listener listener) {
        this.listener = listener;
        this.queue = new Queue();
        this.index = 0;
    }

    public void addTrack(Song track) {
        queue.add(track);
    }

    /**
     * False on an empty queue, since index 0 is not below -1.
     */
    public boolean hasNext() {
        return index < getSize() - 1;
    }

    public int getSize() {
        return queue == null ? 0 : queue.getItems().size();
    }

    public Song getCurrentTrack() {
        return index >= getSize() ? null : queue.getItems().get(index);
    }

    public Queue getQueue() {
        return queue;
    }

    public boolean isRepeat() {
        return queue.isRepeat();
    }

    public boolean replayIfRepeat() {
        if (queue.isRepeat()) {
            selectIndex(index);
            return true;
        }
        return false;
    }

    /**
     * An absent track gives position -1, so index falls to 0 and selectIndex(-1) skips
     * onIndexChanged but still reports the first track.
     */
    protected void loadQueue(Queue queue, Song track) {
        this.queue = queue;
        int position = track != null
                ? TrackUtils.indexOfTrack(queue.getItems(), track)
                : 0;
        this.index = Math.max(position, 0);
        listener.onQueueChanged(queue);
        selectIndex(position);
    }

    protected void loadList(List<Song> tracks) {
        loadListAt(tracks, null);
    }

    protected void loadListAt(List<Song> tracks, Song track) {
        Queue queue = new Queue();
        queue.setItems(tracks);
        this.loadQueue(queue, track);
    }

    /**
     * An unknown track leaves the index unchanged and re-reports the current track, yet returns
     * false.
     */
    public boolean selectTrack(Song track) {
        if (track == null) return false;
        int index = TrackUtils.indexOfTrack(queue.getItems(), track);
        selectIndex(index);
        return index >= 0;
    }

    // Moves by offset, clamping below zero and wrapping past the end.
    public boolean skip(int offset) {
        // With 5 items, index 4 plus 1 wraps to 0 and index 2 minus 3 clamps to 0. An unchanged
        // index still re-reports the track but returns false.
        int newIndex = index + offset;
        if (newIndex < 0)
            newIndex = 0;
        else if (queue.getItems().size() != 0)
            newIndex = newIndex % queue.getItems().size();
        if (index == newIndex) {
            selectIndex(index);
            return false;
        }
        index = newIndex;
        selectIndex(index);
        return true;
    }

    public interface Listener {
        void onQueueChanged(Queue queue);

        void onQueueEmpty();

        void onIndexChanged(int newIndex);

        void onTrackChanged(Song track);
    }

    private void selectIndex(int index) {
        if (index >= 0 && index < queue.getItems().size()) {
            this.index = index;
            listener.onIndexChanged(index);
        }
        notifyCurrentTrack();
    }

    private void notifyCurrentTrack() {
        Song track = getCurrentTrack();
        if (track == null) {
            listener.onQueueEmpty();
            return;
        }
        listener.onTrackChanged(track);
    }
}
