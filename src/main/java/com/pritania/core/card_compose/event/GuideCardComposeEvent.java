package com.pritania.core.card_compose.event;

//引导卡片合成事件
public class GuideCardComposeEvent {
}
