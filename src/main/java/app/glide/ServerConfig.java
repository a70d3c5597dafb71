package app.glide;

/**
 * Every URL the app calls is built here from one base, the Java system property {@code server.base.url}
 * (the start command and the tests set it to the local server replacement; default http://127.0.0.1:8080/).
 * API paths sit right under the base, web pages under {@code h5/}; absolute URLs are kept on the base (see getUrl).
 * Every {@code app_api_status} environment (dev, test, release) is served by this one base.
 */
public class ServerConfig {
    public static final String BASE_URL_PROPERTY = "server.base.url";

    public static String getServerBaseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * An API path (with or without a leading '/') joined to the base. An absolute URL under the base passes through;
     * one on another host keeps its path and query under the base, so no host the code names is called.
     */
    public static String getUrl(String path) {
        String base = getServerBaseUrl();
        if (path.startsWith(base)) return path;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            int slash = path.indexOf('/', path.indexOf("://") + 3);
            path = slash < 0 ? "" : path.substring(slash);
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The base of the web pages. */
    public static String getBaseUrl() {
        return getServerBaseUrl() + "h5/";
    }

    public static String baseUrl() {
        return getBaseUrl();
    }

    public static String getWebBaseUrl() {
        return getBaseUrl();
    }

    public static String getHtmlBaseUrl() {
        return getBaseUrl();
    }

    public static String getPageBaseUrl() {
        return getBaseUrl();
    }

    public static String getH5BaseUrl() {
        return getBaseUrl();
    }

    public static String getStaticH5BaseUrl() {
        return getBaseUrl();
    }

    public static String getServerUrl() {
        return getBaseUrl();
    }

    public static String getBrandWebUrl() {
        return getBaseUrl();
    }

    public static String getChatBaseUrl() {
        return getBaseUrl();
    }

    /** The pages folder (callers strip "/pages/" to reach the web base). */
    public static String getWebUrl() {
        return getBaseUrl() + "pages/";
    }
}
