/*
 * Read-only holder: a list of Msg entries, each with a single content string, with getters and no
 * setters.
 */
package com.pritania.core.red_chat.bean;

import java.util.List;

/**
 * app/getChatListNew 返回的随机聊天内容
 */
public class RedChatRandomMsgBean {
    private List<Msg> list;

    public List<Msg> getList() {
        return list;
    }

    public static class Msg {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
