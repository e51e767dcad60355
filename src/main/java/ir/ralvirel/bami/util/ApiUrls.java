/*
 * Holds two endpoint strings, each passed through ServerUrl.of once when the class loads. They are
 * exposed through static getters and through the single UrlAccessor instance, whose methods
 * delegate to those getters.
 */
package ir.ralvirel.bami.util;

import ir.ralvirel.bami.network.ServerUrl;

public final class ApiUrls {

	private static final String homeUrl = ServerUrl.of("https://api-v3.video-catalog.example/api/v3/home/32/?limit_age=0&category_id=0&limit=5&page=1");
	private static final String ugcBaseUrl = ServerUrl.of("https://ugc-test.content-hub.example/ugc/v2/");

	public static final UrlAccessor accessor = new UrlAccessor();

	public static final String getHomeUrl() { return homeUrl; }

    public static final String getUgcBaseUrl() { return ugcBaseUrl; }

	public static final class UrlAccessor {

	    /**
	     * The private constructor leaves accessor as the only instance.
	     */
	    private UrlAccessor() {}

	    public final String getHomeUrl() {
	        return ApiUrls.getHomeUrl();
        }

        public final String getUgcBaseUrl() {
	        return ApiUrls.getUgcBaseUrl();
        }

    }

}
