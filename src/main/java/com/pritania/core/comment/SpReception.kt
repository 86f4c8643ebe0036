/*
 * Stores three boolean flags through SPUtils under fixed keys, each read with false as the
 * default. They record whether the app hall was entered once, whether its reward was received, and
 * whether the good-comment prompt may be shown.
 */
package com.pritania.core.comment

import com.sw.basiclib.event.base.EventBusHelper
import com.sw.basiclib.utils.SPUtils

import kotlin.jvm.JvmStatic

/*
 * 记录是否领取
 */
object SpReception {

    private const val RECEPTION_REWARD_TIME = "RECEPTION_REWARD_TIME"
    private const val RECEPTION_REWARD = "reception_reward"
    private const val SHOW_GOOD_COMMENT = "SHOW_GOOD_COMMENT"

    @JvmStatic
    fun getReceptionTime(): Boolean {
        return SPUtils.get(RECEPTION_REWARD_TIME, false) as Boolean
    }

    /*
     *@Description 记录是否已经进入过一次应用大厅
     */
    @JvmStatic
    fun setReceptionTime(init: Boolean) {
        SPUtils.put(RECEPTION_REWARD_TIME, init)
    }

    @JvmStatic
    fun getReception(): Boolean {
        return SPUtils.get(RECEPTION_REWARD, false) as Boolean
    }

    /*
     *@Description 记录是否已经领取过一次应用大厅
     */
    @JvmStatic
    fun setReception(init: Boolean) {
        SPUtils.put(RECEPTION_REWARD, init)
    }

    @JvmStatic
    fun getShowGoodComment(): Boolean {
        return SPUtils.get(SHOW_GOOD_COMMENT, false) as Boolean
    }

    /*
   *@Description 是否能够显示评论
   */
    @JvmStatic
    fun setShowGoodComment(init: Boolean) {
        // This is the only setter that posts an event, and it posts GoodCommentEvent after the
        // value has been written.
        SPUtils.put(SHOW_GOOD_COMMENT, init)

        //发送一个刷新消息
        EventBusHelper.post(GoodCommentEvent())
    }
}
