/*
 * A single string read through getContent; null while never set.
 */
package com.pritania.core.comment;

/**
 * 随机好评文案
 */
public class RandomPraiseBean {
    private String content;

    public String getContent() {
        return content;
    }
}
