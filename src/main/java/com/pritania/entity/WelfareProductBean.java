package com.pritania.entity;

import java.util.List;

/**
 * 福利商品列表
 */
public class WelfareProductBean {
    private List<Product> list;

    public List<Product> getList() {
        return list;
    }
}
