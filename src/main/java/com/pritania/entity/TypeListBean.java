package com.pritania.entity;

import java.util.List;

/**
 * 福利分类列表
 */
public class TypeListBean {
    private List<Type> list;

    public List<Type> getList() {
        return list;
    }
}
