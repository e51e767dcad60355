/*
 * Immutable wrapper for an integer progress value handed to TrackListener.
 */
package ir.ralvirel.bami.util.musicplayer;

public class Progress {
    private int value = 0;
    public Progress(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
