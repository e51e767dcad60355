// Stand-in for ExoPlayer 2 (not served here): keeps state, decodes nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Reads files and content URIs itself and http(s) URIs through the base factory. */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this(context, listener, new DefaultHttpDataSourceFactory(userAgent, listener));
    }

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        DataSource base = baseDataSourceFactory.createDataSource();
        return uri -> {
            String scheme = uri.getScheme();
            if (scheme == null || scheme.equals("file")) return new FileDataSource().open(uri);
            if (scheme.equals("http") || scheme.equals("https")) return base.open(uri);
            // ExoPlayer's DefaultDataSource reads asset, rawresource and data URIs itself, but
            // this stub sends every scheme except file and http(s) to the content resolver.
            return context.getContentResolver().openInputStream(uri);
        };
    }
}
