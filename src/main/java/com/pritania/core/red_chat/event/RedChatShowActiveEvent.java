package com.pritania.core.red_chat.event;

/**
 * 领取活跃度红包
 */
public class RedChatShowActiveEvent {
}
