// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An HLS stream. Its playlists are read through the given data sources: each variant of a master
 * playlist is a track, and the first variant's media playlist gives the duration (unknown while
 * the playlist is live, without an end tag).
 */
public final class HlsMediaSource implements MediaSource {
    private static final Pattern BANDWIDTH = Pattern.compile("[:,]BANDWIDTH=(\\d+)");
    private static final Pattern RESOLUTION = Pattern.compile("[:,]RESOLUTION=(\\d+)x(\\d+)");
    private final DataSource.Factory dataSourceFactory;
    private final Uri uri;

    private HlsMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    @Override
    public long load(List<Format> formats) throws IOException {
        List<String> lines = readPlaylist(uri);
        String firstVariant = null;
        for (int i = 0; i < lines.size(); i++) {
            if (!lines.get(i).startsWith("#EXT-X-STREAM-INF:")) continue;
            Matcher bandwidth = BANDWIDTH.matcher(lines.get(i));
            Matcher resolution = RESOLUTION.matcher(lines.get(i));
            boolean sized = resolution.find();
            // A variant without BANDWIDTH gets NO_VALUE here, where ExoPlayer's parser rejects the
            // playlist; codecs, frame rate and EXT-X-MEDIA renditions are not read at all.
            formats.add(new Format(bandwidth.find() ? Integer.parseInt(bandwidth.group(1)) : Format.NO_VALUE,
                    sized ? Integer.parseInt(resolution.group(1)) : Format.NO_VALUE,
                    sized ? Integer.parseInt(resolution.group(2)) : Format.NO_VALUE));
            for (int j = i + 1; firstVariant == null && j < lines.size(); j++) {
                if (!lines.get(j).isEmpty() && !lines.get(j).startsWith("#")) firstVariant = lines.get(j);
            }
        }
        if (firstVariant != null) {
            // Only the first listed variant's playlist is read, once, for the duration; ExoPlayer
            // loads whichever variant it selects and refreshes live playlists.
            lines = readPlaylist(Uri.parse(URI.create(uri.toString()).resolve(firstVariant).toString()));
        } else {
            formats.add(new Format(Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE));
        }
        double seconds = 0;
        boolean ended = false;
        for (String line : lines) {
            if (line.startsWith("#EXTINF:")) {
                int comma = line.indexOf(',');
                try {
                    seconds += Double.parseDouble(line.substring(8, comma < 0 ? line.length() : comma));
                } catch (NumberFormatException e) {
                    throw new IOException("Bad segment duration: " + line, e);
                }
            }
            ended |= line.startsWith("#EXT-X-ENDLIST");
        }
        return ended ? Math.round(seconds * 1000) : C.TIME_UNSET;
    }

    private List<String> readPlaylist(Uri playlist) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                dataSourceFactory.createDataSource().open(playlist), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) lines.add(line.trim());
        }
        if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) throw new IOException("Not a playlist: " + playlist);
        return lines;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(dataSourceFactory, uri);
        }
    }
}
