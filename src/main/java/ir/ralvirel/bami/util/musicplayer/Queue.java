/*
 * Holds songs in two orders, the given list and a shuffled copy, and serves one or the other
 * through getItems by the shuffled flag, next to a repeat flag.
 */
package ir.ralvirel.bami.util.musicplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Queue {
    private String tag = Queue.class.getSimpleName();
    private List<Song> items = new ArrayList<>();
    private List<Song> shuffledItems = new ArrayList<>();
    private boolean shuffled = false;
    private boolean repeat = false;

    // Returns the shuffled copy when shuffle mode is on, otherwise the original order.
    public List<Song> getItems() {
        return shuffled ? shuffledItems : items;
    }

    /**
     * Keeps the caller's list itself but builds a new shuffled copy, so later changes to the
     * caller's list do not reach shuffledItems.
     */
    public Queue setItems(List<Song> items) {
        this.items = items;
        shuffledItems = new ArrayList<>(items);
        Collections.shuffle(shuffledItems);
        return this;
    }

    /**
     * An equal song already present is replaced in place; otherwise it is appended to both lists,
     * at the end of the shuffled copy rather than a random spot.
     */
    public void add(Song track) {
        com.google.android.exoplayer2.util.Log.d(tag, "queue list: " + items);
        if (items.contains(track)) {
            items.set(items.indexOf(track), track);
        } else {
            items.add(track);
        }
        if (shuffledItems.contains(track)) {
            shuffledItems.set(shuffledItems.indexOf(track), track);
        } else {
            shuffledItems.add(track);
        }
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isShuffled() {
        return shuffled;
    }

}
