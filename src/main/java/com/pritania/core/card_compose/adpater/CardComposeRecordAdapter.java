/*
 * Binds one compose record row, showing the card name, picture, quality badge and background, a
 * speed-up button, and either a live countdown or a receive state. For status 1, the countdown
 * runs from now until composeDate. Once that time has passed, or when the countdown ends, the
 * speed-up button gives way to the receive button. Any other status shows the second receive label
 * and hides the timer.
 */
package com.pritania.core.card_compose.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.silas.log.KLog;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeRecordBean;
import com.pritania.util.DateUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ViewUtils;
import com.pritania.widget.countdown.CountdownView;
import com.sw.basiclib.advertisement.config.AdConfig;

public class CardComposeRecordAdapter extends BaseQuickAdapter<CardComposeRecordBean, BaseViewHolder> {
    /**
     * These view fields are shared by all rows and hold only the views of the row bound last.
     */
    private ImageView ivType;
    private ImageView ivCardBg;
    private ImageView ivCard;
    private TextView ivSprint;
    private TextView ivReceive;
    private TextView ivReceiveStatusTwo;
    private TextView tvCardName;
    private LinearLayout llTime;

    public CardComposeRecordAdapter() {
        super(R.layout.item_card_compose_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardComposeRecordBean cardComposeRecordBean) {
        ivCard = holder.getView(R.id.iv_card);
        ivCardBg = holder.getView(R.id.iv_card_bg);
        ivSprint = holder.getView(R.id.iv_sprint);
        ivReceive = holder.getView(R.id.iv_receive);
        tvCardName = holder.getView(R.id.tv_card_name);
        ivReceiveStatusTwo = holder.getView(R.id.iv_receive_status_two);
        CountdownView mCountDown = holder.getView(R.id.cdv_count_down);
        llTime = holder.getView(R.id.ll_time);
        ivType = holder.getView(R.id.iv_card_fragment_type);
        tvCardName.setText(cardComposeRecordBean.getName());
        ImageUtils.loadCornersImage(ivCard, cardComposeRecordBean.getPicture(), 8);
        // Quality 1 and 3 each have their own badge and background, and every other value uses the
        // tier-4 pair.
        if (cardComposeRecordBean.getCardQuality() == 1) {
            ivType.setImageResource(R.mipmap.ic_card_type_tip1);
            ivCardBg.setImageResource(R.drawable.shape_rect_type1);
        } else if (cardComposeRecordBean.getCardQuality() == 3) {
            ivType.setImageResource(R.mipmap.ic_card_type_tip3);
            ivCardBg.setImageResource(R.drawable.shape_rect_type3);
        } else {
            ivType.setImageResource(R.mipmap.ic_card_type_tip4);
            ivCardBg.setImageResource(R.drawable.shape_rect_type4);
        }
        // The sprint limit is 2 for quality 1 and 3 for other qualities. Below the limit, the ad
        // icon is added only when ads are on. The label is reset first, as a recycled row may
        // still read "正在加速".
        ivSprint.setText("加速");
        if (cardComposeRecordBean.getCardQuality() == 1) {
            if (cardComposeRecordBean.getSprintCount() >= 2) {
                ivSprint.setText("正在加速");
                ViewUtils.clearDraw(getContext(), ivSprint);
            } else {
                if (AdConfig.OPEN_AD)
                    ViewUtils.setDrawLeft(getContext(), R.mipmap.ad_btn_black, ivSprint);
            }
        } else {
            if (cardComposeRecordBean.getSprintCount() >= 3) {
                ivSprint.setText("正在加速");
                ViewUtils.clearDraw(getContext(), ivSprint);
            } else {
                if (AdConfig.OPEN_AD)
                    ViewUtils.setDrawLeft(getContext(), R.mipmap.ad_btn_black, ivSprint);
            }
        }
        if (cardComposeRecordBean.getStatus() == 1) {
            ivReceiveStatusTwo.setVisibility(View.GONE);
            long systemCurrentTime = System.currentTimeMillis();
            // composeDate is parsed to milliseconds and the current time is subtracted. For
            // example, a date 90 seconds ahead gives 90000, which starts a 90-second countdown.
            long currentTime = DateUtil.stringToTimeMillis(cardComposeRecordBean.getComposeDate());
            long mSecond = currentTime - systemCurrentTime;
            KLog.d("mmm+时间" + mSecond);
            // A value of zero or less means the compose time has passed, so the receive button
            // shows straight away.
            if (mSecond > 0) {
                mCountDown.start(mSecond);
                ivSprint.setVisibility(View.VISIBLE);
                ivReceive.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);
            } else {
                ivSprint.setVisibility(View.GONE);
                ivReceive.setVisibility(View.VISIBLE);
                // INVISIBLE is used rather than GONE so the timer keeps its space in the layout.
                llTime.setVisibility(View.INVISIBLE);
                mCountDown.stop();
                mCountDown.allShowZero();
            }
            // keep this row's views; the fields point at the most recently bound row
            TextView rowSprint = ivSprint;
            TextView rowReceive = ivReceive;
            // The listener is set on every status-1 bind, so it always refers to the current row's
            // views and CountdownView.
            mCountDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    rowSprint.setVisibility(View.GONE);
                    rowReceive.setVisibility(View.VISIBLE);
                    // Stopping and zeroing the timer leaves it showing zeros instead of any
                    // leftover value.
                    mCountDown.stop();
                    mCountDown.allShowZero();
                }
            });
        } else {
            ivSprint.setVisibility(View.GONE);
            ivReceive.setVisibility(View.GONE);
            ivReceiveStatusTwo.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.GONE);
            // The countdown is stopped here so that a recycled row which had a running countdown
            // does not keep ticking.
            mCountDown.stop();
        }
    }

}
