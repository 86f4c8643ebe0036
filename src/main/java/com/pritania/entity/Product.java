/*
 * Welfare product data, Serializable so it can be put into an Intent or Bundle. collect is a boxed
 * Boolean, so isCollect returns null until something sets it.
 */
package com.pritania.entity;

import java.io.Serializable;

/** A welfare product that coins are exchanged for. */
public class Product implements Serializable {
    private int pid;
    private int typeId;
    private String name;
    private String img;
    private String imgs;
    private int amount;
    private Boolean collect;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /** Detail images; empty for a product without a detail page. */
    public String getImgs() {
        return imgs;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * This may return null. Unboxing the result into a boolean without a check throws when the
     * value was never set.
     */
    public Boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
