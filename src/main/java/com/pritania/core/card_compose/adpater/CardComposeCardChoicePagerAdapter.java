/*
 * Serves one choice fragment per card type to a FragmentPagerAdapter. Titles and the page count
 * come from typeList, and fragments come from productList at the same index.
 */
package com.pritania.core.card_compose.adpater;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.fragement.CardComposeCardChoiceFragment;

import java.util.ArrayList;
import java.util.List;

public class CardComposeCardChoicePagerAdapter extends FragmentPagerAdapter {
    private List<CardComposeType> typeList;
    private final List<CardComposeCardChoiceFragment> productList;

    public CardComposeCardChoicePagerAdapter(FragmentManager fm, List<CardComposeType> typeList, List<CardComposeCardChoiceFragment> productList) {
        super(fm);
        this.typeList = typeList;
        this.productList = productList;
    }


    @Override
    public CardComposeCardChoiceFragment getItem(int position) {
        return productList.get(position);
    }

    @Override
    public int getCount() {
        // A null type list is replaced with an empty one, so the pager sees zero pages.
        // productList must hold at least as many fragments as typeList has entries.
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        return typeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title is returned when the type list is null or empty.
        if (typeList != null && typeList.size() > 0) {
            return typeList.get(position).getCardType();
        }
        return "";
    }
}
