// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.trackselection;

/** The tracks given to the renderers: this stand-in has no renderers, so it holds none. */
public final class TrackSelectionArray {
}
