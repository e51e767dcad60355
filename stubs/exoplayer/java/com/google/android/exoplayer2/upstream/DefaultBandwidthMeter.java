// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.upstream;

/** No media is streamed, so there is no bandwidth to measure. */
public final class DefaultBandwidthMeter implements TransferListener {
}
