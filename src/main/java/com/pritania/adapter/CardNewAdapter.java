package com.pritania.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.model.bean.CardBean;
import com.pritania.util.ImageUtils;

/**
 * The products of the card-collect tab, one per row: picking one starts collecting its card.
 */
public class CardNewAdapter extends BaseQuickAdapter<CardBean.Data, BaseViewHolder> {

    public CardNewAdapter() {
        // One row layout for every product.
        super(R.layout.item_card_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean.Data item) {
        // Rows are recycled, so each bind sets both the image and the name.
        ImageUtils.loadImgByUrl((ImageView) helper.getView(R.id.iv_product), item.getGood_image());
        helper.setText(R.id.tv_name, item.getName());
    }
}
