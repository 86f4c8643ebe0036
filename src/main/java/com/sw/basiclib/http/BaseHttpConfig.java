package com.sw.basiclib.http;

/**
 * Hosts of the app's server. MINI_APP_URL prefixes the MyHttpUtil paths and BASE_URL is the base
 * of the Retrofit services; both end in a slash. HOST_EMERGENT_PROMISUS is the fallback host that
 * SplashActivity switches to when the first config call fails.
 * <p>
 * The system property {@value #SERVER_PROPERTY}, read when this class loads, points every one of
 * them at another server.
 */
public class BaseHttpConfig {

    public static final String SERVER_PROPERTY = "pritania.server";

    /**
     * Must stay above the URLs: static fields initialise in textual order, and the URLs read
     * SERVER.
     */
    private static final String SERVER = server();

    public static String BASE_URL = SERVER != null ? SERVER : "http://www.app-site.example/";
    /**
     * Copies BASE_URL at class load. Reassigning BASE_URL later leaves this unchanged.
     */
    public static String MINI_APP_URL = BASE_URL;
    public static String HOST_PROMISUS = BASE_URL;
    public static String HOST_EMERGENT_PROMISUS = SERVER != null ? SERVER : "https://api.example/";

    private static String server() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return null;
        }
        return server.endsWith("/") ? server : server + "/";
    }
}
