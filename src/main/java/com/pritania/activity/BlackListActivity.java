package com.pritania.activity;

import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * Opened by the splash when the risk service blocks the account.
 */
public class BlackListActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        // Shares the notice layout with the other notice screens; only the two texts set below
        // differ.
        return R.layout.activity_notice;
    }

    @Override
    protected void initLayout() {
        ((TextView) findViewById(R.id.tv_notice_title)).setText("账号已被限制");
        ((TextView) findViewById(R.id.tv_notice)).setText("检测到账号存在异常行为，已被限制使用，如有疑问请联系客服");
    }
}
