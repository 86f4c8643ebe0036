package com.pritania.entity;

/**
 * One limited skin of the clock-in tab (daka/get_cache_pifu); SpClockIn stores the chosen one.
 */
public class ClockInBean {
    /**
     * No setters: both values come from the parsed reply.
     */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
