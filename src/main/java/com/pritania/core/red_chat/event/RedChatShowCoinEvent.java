package com.pritania.core.red_chat.event;

/**
 * 领取金币红包
 */
public class RedChatShowCoinEvent {
}
