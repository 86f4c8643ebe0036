package com.pritania.entity;

import java.util.List;

/** Image URLs for the prize barrage. */
public class RandomImgBean {
    /**
     * Null when the reply has no list; check before iterating.
     */
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
