// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes a resource into the cache whole (the fragment size given is not needed for that). */
public final class CacheDataSink {
    private final SimpleCache cache;

    public CacheDataSink(SimpleCache cache, long fragmentSize) {
        this.cache = cache;
    }

    void write(File file, InputStream in) throws IOException {
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        if (!part.renameTo(file)) throw new IOException("Cannot write " + file);
        cache.evict();
    }
}
