// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.upstream;

/** Would hear of the bytes moved; this stand-in's data sources report nothing. */
public interface TransferListener {
}
