package com.sw.basiclib.entity;

/**
 * A reward placement of the server's ad configuration (OpenAdBean.adList), weighed against the
 * default reward video.
 */
public class DiyAutoRewardBean {

    public String posId;
    private String posName;
    /**
     * 0 until the JSON or setCacheTime sets it.
     */
    private int cacheTime;

    public String getPosName() {
        return posName;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }
}
