// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.extractor;

/** Nothing is extracted from the media, so there are no extractors to make. */
public final class DefaultExtractorsFactory {
}
