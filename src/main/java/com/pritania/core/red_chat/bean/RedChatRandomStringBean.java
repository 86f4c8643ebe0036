/*
 * Read-only holder of a list of head-image strings and a list of name strings, each returned as
 * stored, with no setters.
 */
package com.pritania.core.red_chat.bean;

import java.util.List;

/**
 * config/randomHeadAndName 返回的随机头像与名称，按下标配对
 */
public class RedChatRandomStringBean {
    private List<String> headList;
    private List<String> nameList;

    public List<String> getHeadList() {
        return headList;
    }

    public List<String> getNameList() {
        return nameList;
    }
}
