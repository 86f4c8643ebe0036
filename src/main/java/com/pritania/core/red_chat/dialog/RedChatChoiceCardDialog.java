/*
 * Lets the user pick one card from several card pools. The view starts as an empty tab bar and
 * pager. queryType then fetches the pool types, builds one RedChatCardChoiceFragment per type and
 * refreshes the pager, whose tab titles come from the same type list. On confirm, the current
 * page's selected card is posted as RedChatChoiceCardEvent before dismissing. With no pages or no
 * selection, a toast is shown and the dialog stays open.
 */
package com.pritania.core.red_chat.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.bean.CardComposeTypeListBean;
import com.pritania.core.red_chat.event.RedChatChoiceCardEvent;
import com.pritania.core.red_chat.fragment.RedChatCardChoiceFragment;
import com.pritania.http.MyHttpUtil;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 发卡片红包时选择卡片：每个卡池一页 RedChatCardChoiceFragment，确定后发出 RedChatChoiceCardEvent
 */
public class RedChatChoiceCardDialog extends DialogFragment {

    /**
     * Index i of mTypeList gives the title for page i of mCardChoiceList; both are cleared and
     * refilled in the same response handler, so their sizes stay equal.
     */
    private final List<CardComposeType> mTypeList = new ArrayList<>();
    private final List<RedChatCardChoiceFragment> mCardChoiceList = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    private ViewPager vpChoiceSkin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_red_chat_choice_card, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        vpChoiceSkin = view.findViewById(R.id.vp_choice_skin);
        // Only the visible page reaches RESUMED; getItem hands back the fragment already built for
        // that index instead of creating one.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mCardChoiceList.get(position);
            }

            @Override
            public int getCount() {
                return mCardChoiceList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTypeList.get(position).getCardType();
            }
        };
        vpChoiceSkin.setAdapter(pagerAdapter);
        // setupWithViewPager follows the adapter, so the tabs are rebuilt when
        // notifyDataSetChanged runs after loading.
        tabLayout.setupWithViewPager(vpChoiceSkin);

        view.findViewById(R.id.tv_choice_card_confirm).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // The empty check matters because getCurrentItem is 0 even with no pages; a null
                // from getProd() is also treated as no choice.
                CardComposeBean bean = mCardChoiceList.isEmpty() ? null : mCardChoiceList.get(vpChoiceSkin.getCurrentItem()).getProd();
                if (bean == null) {
                    ToastUtil.show("请选择卡片");
                    return;
                }
                EventBusHelper.post(new RedChatChoiceCardEvent(bean));
                // dismissAllowingStateLoss closes even after state was saved, where plain dismiss
                // would throw.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        queryType();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the window exists; only the width is widened to the screen, the height stays
        // as the style sets it.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(p);
    }

    //卡池类型
    private void queryType() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        MyHttpUtil.post("app/getTJTypeNew?style=4", params).execute(new ClassCallBack<Result<CardComposeTypeListBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only shows a toast; the pager keeps whatever pages it had.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<CardComposeTypeListBean> response, int id) {
                // A result code other than 1 or an empty body shows the server's message and
                // leaves the pages unchanged.
                if (response.getResultCode() != 1 || response.getResultBody() == null || vpChoiceSkin == null) {
                    ToastUtil.show(response.getResultMsg());
                    return;
                }
                // Clearing both lists first keeps a repeated response from duplicating pages.
                mTypeList.clear();
                mCardChoiceList.clear();
                mTypeList.addAll(response.getResultBody().getList());
                for (int i = 0; i < mTypeList.size(); i++) {
                    // Each page gets its type id as a string and its index, so the third type with
                    // id 7 becomes newInstance("7", 2).
                    mCardChoiceList.add(RedChatCardChoiceFragment.newInstance(String.valueOf(mTypeList.get(i).getCardTypeId()), i));
                }
                // getCount was read while the lists were empty, so without this the pager would
                // keep showing no pages.
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }
}
