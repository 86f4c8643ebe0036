package com.pritania.entity;

import java.io.Serializable;

/**
 * 福利分类：title 为标签名，realName 为对应游戏名（已安装的排在前面）
 */
public class Type implements Serializable {
    private String realName;
    private String title;

    public String getRealName() {
        return realName;
    }

    public String getTitle() {
        return title;
    }
}
