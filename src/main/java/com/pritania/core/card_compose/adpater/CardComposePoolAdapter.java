/*
 * Feeds a RecyclerView that can scroll almost endlessly through the gift pool pictures, loading
 * each one with a corner radius of 6. The adapter reports Integer.MAX_VALUE items and maps each
 * position back into the real list with a modulo.
 */
package com.pritania.core.card_compose.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class CardComposePoolAdapter extends RecyclerView.Adapter<CardComposePoolAdapter.BaseViewHolder> {

    private final List<CardComposeBean> mData;

    public CardComposePoolAdapter(List<CardComposeBean> mData) {
        this.mData = mData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_card_gift_pool, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position wraps around the list; with 4 beans, position 9 shows index 1. The list
        // must hold at least one bean for the modulo to work.
        CardComposeBean cardComposeBean = mData.get(position % mData.size());
        ImageUtils.loadCornersImage(holder.ivGiftItem, cardComposeBean.getPicture(), 6);
    }

    @Override
    public int getItemCount() {
        // This huge count lets the list scroll almost without end, and the real list size matters
        // only in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGiftItem;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ivGiftItem = itemView.findViewById(R.id.iv_gift_pool_item);
        }
    }
}
