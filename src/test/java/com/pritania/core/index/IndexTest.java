package com.pritania.core.index;

import static com.pritania.core.ChatHomeSupport.host;
import static com.pritania.core.ChatHomeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;
import com.pritania.activity.SearchActivity;
import com.pritania.core.ChatHomeSupport;
import com.pritania.core.comment.SpReception;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page where a host shows it: the welfare-type tabs with their products, search, the review entry. */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Before
    public void login() {
        ChatHomeSupport.server();
        ChatHomeSupport.login("index", LoginPlatform.Tourist);
    }

    @After
    public void ads() {
        AdConfig.OPEN_AD = false;
    }

    @Test
    public void homeShowsWelfareTabsAndTheirProducts() throws InterruptedException {
        IndexFragment index = host(new IndexFragment());
        TabLayout tabs = index.requireView().findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        waitFor(() -> {
            Fragment page = index.getChildFragmentManager().findFragmentByTag("f0");
            return page != null && page.getView() != null
                    && ((RecyclerView) page.requireView().findViewById(R.id.rv_welfare)).getAdapter().getItemCount() == 4;
        });

        assertEquals(View.GONE, index.requireView().findViewById(R.id.iv_good_comment).getVisibility());
        SpReception.setShowGoodComment(true);
        assertEquals(View.VISIBLE, index.requireView().findViewById(R.id.iv_good_comment).getVisibility());

        index.requireView().findViewById(R.id.fl_search).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(index.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
