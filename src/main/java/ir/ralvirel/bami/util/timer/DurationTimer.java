/*
 * Accumulates play time in milliseconds across pause and resume and reports it in whole seconds.
 * resumePlayer stamps a start time, pausePlayer and stopTimer add the span since that stamp to
 * duration, and stopTimer then clears both values for the next session.
 */
package ir.ralvirel.bami.util.timer;

import android.util.Log;

public final class DurationTimer {
    private long duration;
    private long lastUpdatedTime;
    private boolean paused;

    // Adds the time elapsed since the last resume to the accumulated duration
    private final void updateDuration() {
        // Zero means no resume since the last reset, so nothing is added.
        if (this.lastUpdatedTime != 0) {
            long currentTime = currentTimeMillis();
            Log.d("TimerUtil", "calculateDuration() before update duration= " + this.duration);
            this.duration = (currentTime - this.lastUpdatedTime) + this.duration;
            Log.d("TimerUtil", "calculateDuration: currentTime= " + currentTime + ", lastUpdatedTime= " + this.lastUpdatedTime + ", duration= " + this.duration);
        }
    }

    private final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    private final void resetTimer() {
        Log.d("TimerUtil", "resetTimer: ");
        this.lastUpdatedTime = 0;
        this.duration = 0;
    }

    public final void pausePlayer() {
        // The flag keeps a second pause from adding the same span twice.
        if (!this.paused) {
            this.paused = true;
            updateDuration();
        }
    }

    public final void resumePlayer() {
        this.paused = false;
        this.lastUpdatedTime = currentTimeMillis();
        Log.d("TimerUtil", "resumePlayer: duration= " + this.duration + " lastUpdatedTime= " + this.lastUpdatedTime);
    }

    public final long stopTimer() {
        if (!this.paused) {
            updateDuration();
        }
        // Integer division truncates: 4,200 ms returns 4.
        long seconds = this.duration / 1000;
        Log.d("TimerUtil", "stopTimerAndReturnDuration() duration= " + seconds);
        resetTimer();
        return seconds;
    }
}
