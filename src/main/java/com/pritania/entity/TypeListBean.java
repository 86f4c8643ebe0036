/*
 * Holds a list of welfare categories, each a Type with a title.
 */
package com.pritania.entity;

import java.util.List;

public class TypeListBean {
    private List<Type> list;

    public List<Type> getList() {
        return list;
    }
}
