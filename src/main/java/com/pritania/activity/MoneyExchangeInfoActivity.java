package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;

/**
 * The day-6 reward of the seven-day sign-in: the coupons to exchange.
 */
public class MoneyExchangeInfoActivity extends BaseActivity {

    /** Opens the day-6 reward, which is then claimed. */
    public static void start(Context context) {
        // The status is saved as 2 before the screen opens. It holds even if the user leaves at
        // once.
        SignInManager.getInstance().saveStatusReceive6Days(2);
        context.startActivity(new Intent(context, MoneyExchangeInfoActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initLayout() {
        ((TextView) findViewById(R.id.tv_notice_title)).setText("点券兑换");
        ((TextView) findViewById(R.id.tv_notice)).setText("连续签到第6天奖励：" + Constant.moneyString);
    }
}
