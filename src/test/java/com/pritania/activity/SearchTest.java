package com.pritania.activity;

import static com.pritania.core.ChatHomeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritania.R;
import com.pritania.cache.search.SpSearch;
import com.pritania.core.ChatHomeSupport;
import com.pritania.core.red_chat.bean.RedChatCardBean;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.widget.MyFlowLayout;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The card search as the card page opens it: hot tags from the cached cards, the search at the server, the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void login() {
        ChatHomeSupport.server();
        ChatHomeSupport.login("search", LoginPlatform.Tourist);
    }

    @After
    public void ads() {
        AdConfig.OPEN_AD = false;
    }

    @Test
    public void hotTagSearchesAndIsRemembered() {
        SpRedChat.saveRedCardInfo(new Gson().fromJson(
                "{\"list\":[{\"id\":301,\"name\":\"花语精灵\"},{\"id\":402,\"name\":\"深海领航\"}]}", RedChatCardBean.class));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        MyFlowLayout hot = search.findViewById(R.id.hot_flow_layout);
        assertEquals(2, hot.getChildCount());

        ((EditText) search.findViewById(R.id.et_search)).setText("精灵");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView grid = search.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 3);
        assertEquals(Collections.singletonList("精灵"), SpSearch.getSearchHistoryList());

        search.onBackPressed();   // back to the tags, the history now among them
        assertEquals(View.GONE, grid.getVisibility());
        MyFlowLayout history = search.findViewById(R.id.search_history_flow_layout);
        assertEquals("精灵", ((TextView) history.getChildAt(0).findViewById(R.id.tv_tag_text)).getText().toString());
        assertTrue(!search.isFinishing());
    }
}
