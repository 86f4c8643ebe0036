/*
 * Shows card type icons in a vertical tab list and highlights one selected position with a rounded
 * background, while every other row gets a transparent background.
 */
package com.pritania.core.card_compose.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.util.ImageUtils;

import java.util.List;

public class CardComposeVerticalTabAdapter extends BaseQuickAdapter<CardComposeType, BaseViewHolder> {
    /**
     * This defaults to 0, so the first tab is highlighted before setCheck is ever called.
     */
    private int select;

    public CardComposeVerticalTabAdapter(List<CardComposeType> data) {
        super(R.layout.item_card_compose_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardComposeType item) {
        ImageView ivTab = holder.getView(R.id.iv_tab);
        ImageUtils.loadCornersImage(ivTab, item.getIcon(), 6);
        // getItemPosition finds the item's index in the data, and that index is compared with the
        // selected one.
        if (select == getItemPosition(item)) {
            ivTab.setBackgroundResource(R.drawable.shape_rect_303664_cornners6);
        } else {
            ivTab.setBackgroundResource(R.color.transparent);
        }
    }

    public void setCheck(int select) {
        // Selecting the tab that is already selected skips the full redraw.
        if (select == this.select) {
            return;
        }
        this.select = select;
        this.notifyDataSetChanged();
    }

}
