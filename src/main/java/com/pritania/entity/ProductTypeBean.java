package com.pritania.entity;

/** The exchange type of a product (skin or entity). */
public class ProductTypeBean {
    /**
     * An int code; 0 when the reply carries none.
     */
    private int type;

    public int getType() {
        return type;
    }
}
