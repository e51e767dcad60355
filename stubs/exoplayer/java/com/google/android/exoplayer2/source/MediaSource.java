// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.List;

public interface MediaSource {
    /**
     * This stand-in's own step of preparing: reads what the media declares, without decoding it.
     * Adds its tracks' formats and returns its duration in ms (C.TIME_UNSET if unknown). Runs off
     * the main thread.
     */
    long load(List<Format> formats) throws IOException;
}
