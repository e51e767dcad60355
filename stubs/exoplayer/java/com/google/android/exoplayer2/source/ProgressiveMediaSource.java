// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.source;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/** A single media file; the platform's metadata retriever reads its header (duration, bitrate, size). */
public final class ProgressiveMediaSource implements MediaSource {
    private final Uri uri;

    private ProgressiveMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public long load(List<Format> formats) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if (scheme == null || scheme.equals("file")) retriever.setDataSource(uri.getPath());
            else retriever.setDataSource(uri.toString(), new HashMap<>());
            // Adds a single format built from header metadata, where ExoPlayer's extractors report
            // each track of the file, audio and video, as its own format.
            formats.add(new Format(read(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE),
                    read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                    read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            int duration = read(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == Format.NO_VALUE ? C.TIME_UNSET : duration;
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            retriever.release();
        }
    }

    private static int read(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? Format.NO_VALUE : Integer.parseInt(value);
    }

    /** The file is read by the retriever, so the data sources and extractors given are not needed. */
    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setExtractorsFactory(DefaultExtractorsFactory extractorsFactory) {
            return this;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri);
        }
    }
}
