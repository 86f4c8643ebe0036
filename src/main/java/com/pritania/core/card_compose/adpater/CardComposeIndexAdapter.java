/*
 * Fills each card-pool row from a CardComposeBean: the picture with rounded corners, the name, and
 * a background and badge chosen from cardQuality.
 */
package com.pritania.core.card_compose.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.util.ImageUtils;

/**
 * 卡池预览: 图片、名称与品质
 */
public class CardComposeIndexAdapter extends BaseQuickAdapter<CardComposeBean, BaseViewHolder> {

    public CardComposeIndexAdapter() {
        // Every row inflates item_card_compose; BaseQuickAdapter calls convert for each bound
        // item.
        super(R.layout.item_card_compose);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardComposeBean item) {
        ImageUtils.loadCornersImage(holder.getView(R.id.iv_card_product), item.getPicture(), 6);
        holder.setText(R.id.tv_name, item.getName());
        ImageView ivProductBg = holder.getView(R.id.iv_product_bg);
        ImageView ivType = holder.getView(R.id.iv_card_fragment_num);
        // Only qualities 1 and 3 have their own art. Quality 4 and any other value, including 0
        // from a missing field, take the type-4 look. For example, quality 3 gives
        // shape_rect_type3 and ic_card_type_tip3.
        switch (item.getCardQuality()) {
            case 1:
                ivProductBg.setImageResource(R.drawable.shape_rect_type1);
                ivType.setImageResource(R.mipmap.ic_card_type_tip1);
                break;
            case 3:
                ivProductBg.setImageResource(R.drawable.shape_rect_type3);
                ivType.setImageResource(R.mipmap.ic_card_type_tip3);
                break;
            // Every branch sets both views, so a recycled row never keeps the previous item's
            // images.
            default:
                ivProductBg.setImageResource(R.drawable.shape_rect_type4);
                ivType.setImageResource(R.mipmap.ic_card_type_tip4);
                break;
        }
    }
}
