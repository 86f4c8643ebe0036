package com.sw.basiclib.http;

/**
 * The app's server hosts. (Minimal placeholder from the base branch so the http package
 * compiles; the server branch replaces it.)
 */
public class BaseHttpConfig {
    public static String BASE_URL = "https://api.example/";
    public static String MINI_APP_URL = BASE_URL;
    public static String HOST_PROMISUS = BASE_URL;
    public static String HOST_EMERGENT_PROMISUS = BASE_URL;
}
