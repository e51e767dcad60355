// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2;

/** No media is buffered, so there is nothing to control. */
public class DefaultLoadControl {
}
