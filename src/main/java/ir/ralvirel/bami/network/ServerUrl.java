package ir.ralvirel.bami.network;

import okhttp3.HttpUrl;

/**
 * Points a URL the app names at the server given by the JVM property bami.server (for example
 * http://127.0.0.1:8080/), keeping its path and query. Without the property the URL stands.
 */
public final class ServerUrl {
    private ServerUrl() {
    }

    public static String of(String url) {
        String server = System.getProperty("bami.server");
        if (server == null) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
