// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

/** Nothing is rendered, so there are no renderers to make. */
public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
