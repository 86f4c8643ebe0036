/*
 * Screen with a toolbar and a tab bar over a ViewPager2. It builds three tab titles and passes
 * them, with the activity, to RedChatSendTabHelper, which connects mTabLayout and vpPic. The
 * toolbar's navigation button closes the screen.
 */
package com.pritania.core.red_chat.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.core.card_compose.adpater.CardComposeRecordTypePagerAdapter;
import com.pritania.core.red_chat.helper.RedChatSendTabHelper;
import com.pritania.listener.OnFastClickListener;

import java.util.ArrayList;
import java.util.List;

public class RedChatSendActivity extends BaseActivity {

    /**
     * Filled by RedChatSendActivity_ViewBinding from the view ids given here. Each field is null
     * again after that binding's unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vpPic)
    ViewPager2 vpPic;

    private CardComposeRecordTypePagerAdapter typePagerAdapter;
    private List<String> list = new ArrayList<>();
    private List<BaseFragment> baseFragments = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_red_chat_send;
    }

    @Override
    protected void initLayout() {
        initTab();
        // OnFastClickListener routes the tap to onViewClick, and finishing here closes the screen.
        toolbar.setNavigationOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });
    }

    private void initTab() {
        // The titles are handed to the helper in the order they are added. Calling initTab a
        // second time would append a duplicate set to list.
        list.add("卡片红包");
        list.add("金币");
        list.add("活跃度红包");
        RedChatSendTabHelper redChatSendTabHelper = new RedChatSendTabHelper(this, list);
        redChatSendTabHelper.init(mTabLayout, vpPic);
    }
}
