package com.pritania.entity;

import java.util.List;

/** A page of welfare products. */
public class WelfareProductBean {
    /**
     * Null when the reply has no list field.
     */
    private List<Product> list;

    public List<Product> getList() {
        return list;
    }
}
