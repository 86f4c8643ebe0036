/*
 * Adapter for picking one card. Each row shows the card picture, a frame chosen by quality, and a
 * count out of a target chosen by quality, all greyed out when the count is zero. Tapping a row
 * stores it as the selection and rebinds every row, so the cover view is hidden only on the row
 * whose id matches the selection. getProd hands that choice to the caller.
 */
package com.pritania.core.red_chat.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;

public class RedChatCardChoiceSendAdapter extends BaseQuickAdapter<CardComposeBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * The selected card, null until the first tap. It is kept across rebinds, so the selection
     * survives scrolling.
     */
    private CardComposeBean prod = null;

    public RedChatCardChoiceSendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardComposeBean item) {
        ImageView ivCardProduct = holder.getView(R.id.iv_card_product);
        ImageView ivCardBg = holder.getView(R.id.iv_card_bg);
        TextView tvCardFragmentNum = holder.getView(R.id.tv_card_fragment_num);
        ImageView ivTv = holder.getView(R.id.iv_card_fragment_num);
        SVGAImageView svgaCardCompose = holder.getView(R.id.svga_show_card_compose);

        final View vCover = holder.getView(R.id.v_cover);
        ImageUtils.loadImgByUrl(ivCardProduct, item.getPicture());

        // Quality 1 has a target of 3, quality 3 a target of 5, and any other value a target of 8.
        // The count is capped at the target, so a count of 7 at quality 3 reads "5/5", and a count
        // of 2 at quality 1 reads "2/3".
        switch (item.getCardQuality()) {
            case 1:
                ivCardBg.setImageResource(R.mipmap.ic_card_bg_type1);
                tvCardFragmentNum.setText(item.getCount() >= 3 ? "3/3" : item.getCount() + "/3");
                ivTv.setImageResource(R.mipmap.ic_card_type_tip1);
                break;
            case 3:
                ivCardBg.setImageResource(R.mipmap.ic_card_bg_type3);
                tvCardFragmentNum.setText(item.getCount() >= 5 ? "5/5" : item.getCount() + "/5");
                ivTv.setImageResource(R.mipmap.ic_card_type_tip3);
                break;
            default:
                ivCardBg.setImageResource(R.mipmap.ic_card_bg_type4);
                tvCardFragmentNum.setText(item.getCount() >= 8 ? "8/8" : item.getCount() + "/8");
                ivTv.setImageResource(R.mipmap.ic_card_type_tip4);
                break;
        }
        // Saturation 0 turns the three images grey. The else branch clears the filter, because a
        // recycled holder may still carry it from an earlier zero-count card.
        if (item.getCount() == 0) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            ivCardProduct.setColorFilter(colorMatrixColorFilter);
            ivCardBg.setColorFilter(colorMatrixColorFilter);
            ivTv.setColorFilter(colorMatrixColorFilter);
        }else{
            ivCardProduct.setColorFilter(null);
            ivCardBg.setColorFilter(null);
            ivTv.setColorFilter(null);
        }
        // The listener is set again on every bind, so it captures this row's item rather than the
        // one the holder showed before.
        holder.getView(R.id.cl_card_compose_product).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {

                // notifyDataSetChanged rebinds all rows, which moves the uncovered state from the
                // old selection to this one.
                prod = item;
                notifyDataSetChanged();
            }
        });

        // Selection is matched by getId. Rows that do not match keep the cover visible, and so do
        // all rows while nothing is selected.
        if (prod != null && prod.getId() == item.getId()) {
            vCover.setVisibility(View.GONE);
        } else {
            vCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the last tapped card, or null if no row has been tapped yet.
     */
    public CardComposeBean getProd() {
        return prod;
    }
}
