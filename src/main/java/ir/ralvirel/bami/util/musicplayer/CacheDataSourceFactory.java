/*
 * Builds ExoPlayer data sources that read media through one process-wide SimpleCache kept in the
 * "media" folder under the app cache directory, and fetch anything missing through an upstream
 * factory that can reach HTTP. The constructor prepares that upstream factory once. Each
 * createDataSource call makes sure the static cache exists through getOrCreateCache, then wraps
 * upstream, a local file reader and a cache writer into a CacheDataSource. Because the cache is
 * created only once, the size limit and evictor of the first call stay in force for every later
 * instance.
 */
package ir.ralvirel.bami.util.musicplayer;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import ir.ralvirel.bami.R;

/** A {@link DataSource.Factory} whose data sources read through a shared on-disk media cache. */
public class CacheDataSourceFactory implements DataSource.Factory {

        private final Context context;
        private final DataSource.Factory upstreamFactory;
        /**
         * Static so that every factory instance and every data source it creates write into the
         * same cache directory through a single SimpleCache object.
         */
        private static SimpleCache sharedCache;
        /**
         * Byte budget handed to the least-recently-used evictor, which removes the oldest cached
         * spans once the total goes above it.
         */
        private final long maxCacheBytes;
        /**
         * Largest size of one cache file written by CacheDataSink; longer media is split across
         * several files of at most this many bytes.
         */
        private final long fragmentSize;


        public CacheDataSourceFactory(Context context, long maxCacheBytes, long fragmentSize) {
                this.context = context;
                this.maxCacheBytes = maxCacheBytes;
                this.fragmentSize = fragmentSize;
                // The user agent comes from the app's own string resource and is sent by the HTTP
                // data source on every upstream request.
                String userAgent = Util.getUserAgent(context, context.getString(R.string.open_bami));
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                // The bandwidth meter is shared by the outer and the HTTP factory, so both report
                // transfers to the same estimate.
                upstreamFactory = new DefaultDataSourceFactory(context, bandwidthMeter,
                        new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
        }

        @Override
        public DataSource createDataSource() {
                // A fresh evictor is built on each call, but getOrCreateCache attaches it only
                // when the cache does not exist yet.
                LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheBytes);
                sharedCache = getOrCreateCache(evictor);
                // Flags 3: block on the cache and bypass it on errors.
                DataSource cacheall = new CacheDataSource(sharedCache, upstreamFactory.createDataSource(),
                        new FileDataSource(),
                        new CacheDataSink(sharedCache, fragmentSize),
                        3, null);
                Log.d("CacheDataSourceFactory", "createDataSource() called"+ context
                        .getCacheDir() );

                return cacheall;
        }

        /**
         * Lazily creates the shared cache on first use and returns the existing one afterwards, so
         * the evictor argument has effect only on that first call.
         */
        public SimpleCache getOrCreateCache(LeastRecentlyUsedCacheEvictor evictor){
                if (sharedCache == null) {
                        sharedCache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor);
                }
                return sharedCache;
        }
}
