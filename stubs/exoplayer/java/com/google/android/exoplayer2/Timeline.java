// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2;

/** The structure of what is prepared: for this stand-in always one item, told to listeners on prepare. */
public abstract class Timeline {
}
