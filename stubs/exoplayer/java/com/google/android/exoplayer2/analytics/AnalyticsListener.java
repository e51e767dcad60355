// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.analytics;

/**
 * Unlike ExoPlayer's, this interface declares only this one callback.
 */
public interface AnalyticsListener {
    default void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
    }

    /**
     * Unlike ExoPlayer's EventTime, carries only these two times, with no timeline or media
     * period.
     */
    final class EventTime {
        public final long realtimeMs;
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }
}
