/*
 * Reuses the notice layout to show a fixed contact title and prompt. When the intent carries a
 * user id under KEY_USER_ID, a line with the name from KEY_NAME and that id is added.
 */
package com.pritania.core.customer;

import android.text.TextUtils;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * The customer-service screen: how to reach the service, with the user's name and id when known.
 */
public class CustomerServiceActivity extends BaseActivity {

    public static final String KEY_NAME = "name";
    public static final String KEY_USER_ID = "user_id";

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initLayout() {
        ((TextView) findViewById(R.id.tv_notice_title)).setText("联系客服");
        String userId = getIntent().getStringExtra(KEY_USER_ID);
        String text = "请描述您遇到的问题，客服将尽快为您处理";
        // Only the id decides: with an id but no name extra, the line is still added and the
        // concatenation shows the text null as the name.
        if (!TextUtils.isEmpty(userId)) {
            text += "\n用户：" + getIntent().getStringExtra(KEY_NAME) + "（ID " + userId + "）";
        }
        ((TextView) findViewById(R.id.tv_notice)).setText(text);
    }
}
