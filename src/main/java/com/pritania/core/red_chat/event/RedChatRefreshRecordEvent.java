/*
 * Immutable carrier of one name string; RedChatDetailActivity posts it with an empty string after
 * saving an opened packet.
 */
package com.pritania.core.red_chat.event;

/**
 * 聊天记录有更新；name 为发红包的人（普通消息为空）
 */
public class RedChatRefreshRecordEvent {
    private final String name;

    public RedChatRefreshRecordEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
