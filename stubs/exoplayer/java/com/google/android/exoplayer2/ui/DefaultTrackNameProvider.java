// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.ui;

import android.content.res.Resources;

import com.google.android.exoplayer2.Format;

import java.util.Locale;

/** Names a track by its size and bitrate, e.g. "1280 × 720, 1.50 Mbps". */
public class DefaultTrackNameProvider implements TrackNameProvider {
    public DefaultTrackNameProvider(Resources resources) {
    }

    @Override
    public String getTrackName(Format format) {
        String size = format.width == Format.NO_VALUE ? "" : format.width + " × " + format.height;
        String rate = format.bitrate == Format.NO_VALUE ? "" : String.format(Locale.US, "%.2f Mbps", format.bitrate / 1e6);
        String name = size.isEmpty() || rate.isEmpty() ? size + rate : size + ", " + rate;
        return name.isEmpty() ? "Unknown" : name;
    }
}
