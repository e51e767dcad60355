// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Reads a resource from the cache, fetching it from upstream into the cache first when absent. */
public final class CacheDataSource implements DataSource {
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;
    private final SimpleCache cache;
    private final DataSource upstream;
    private final DataSource cacheReadDataSource;
    private final CacheDataSink cacheWriteDataSink;
    private final int flags;

    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadDataSource,
            CacheDataSink cacheWriteDataSink, int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadDataSource = cacheReadDataSource;
        this.cacheWriteDataSink = cacheWriteDataSink;
        this.flags = flags;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        File file = cache.fileFor(uri.toString());
        try {
            synchronized (cache) {
                if (!file.exists()) {
                    try (InputStream in = upstream.open(uri)) {
                        cacheWriteDataSink.write(file, in);
                    }
                }
                file.setLastModified(System.currentTimeMillis());
            }
            return cacheReadDataSource.open(Uri.fromFile(file));
        } catch (IOException e) {
            if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) throw e;
            return upstream.open(uri);
        }
    }

    /** Would hear of cache reads; none is reported here. */
    public interface EventListener {
    }
}
