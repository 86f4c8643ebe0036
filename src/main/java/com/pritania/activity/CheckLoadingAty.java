package com.pritania.activity;

import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * Opened by the splash when the risk service warns about the account: the account is under review.
 */
public class CheckLoadingAty extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    /**
     * The texts are fixed and there is no action; back closes the screen as usual.
     */
    @Override
    protected void initLayout() {
        ((TextView) findViewById(R.id.tv_notice_title)).setText("安全检测中");
        ((TextView) findViewById(R.id.tv_notice)).setText("检测到账号存在风险，正在进行安全检测，请稍后再试");
    }
}
