/*
 * Creating this refresh event also clears the stored card-compose red-point flag in SpLevel, so
 * posting it resets that badge.
 */
package com.pritania.core.card_compose.event;

import com.pritania.core.level.SpLevel;

//刷新卡片列表事件
public class CardComposeRefreshCardListEvent {
    public CardComposeRefreshCardListEvent(){
        //刷新界面清除红点标识
        SpLevel.setUserCardComposeRedPoint(false);
    }
}
