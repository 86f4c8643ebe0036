/*
 * Shows selectable cards for the compose choice screen and remembers the one chosen. Tapping a
 * tile stores its bean in prod and redraws the whole list. Each row then hides its cover only when
 * its id matches the chosen bean's id.
 */
package com.pritania.core.card_compose.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;

public class CardComposeCardChoiceAdapter extends BaseQuickAdapter<CardComposeBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * This stays null until the first tap, so getProd returns null while nothing has been chosen.
     */
    private CardComposeBean prod = null;

    public CardComposeCardChoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardComposeBean item) {
        ImageView ivProductBg = holder.getView(R.id.iv_product_bg);
        ImageView ivFragmentNum = holder.getView(R.id.iv_card_fragment_num);
        ImageView ivCardProduct = holder.getView(R.id.iv_card_product);
        View vCover = holder.getView(R.id.v_cover);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageUtils.loadImgByUrl(ivCardProduct, item.getPicture());
        tvName.setText(item.getName());
        // Quality 1 and 3 each get their own background and badge, and any other value falls back
        // to the tier-4 pair.
        switch (item.getCardQuality()) {
            case 1:
                ivProductBg.setImageResource(R.drawable.shape_rect_type1);
                ivFragmentNum.setImageResource(R.mipmap.ic_card_type_tip1);
                break;
            case 3:
                ivProductBg.setImageResource(R.drawable.shape_rect_type3);
                ivFragmentNum.setImageResource(R.mipmap.ic_card_type_tip3);
                break;
            default:
                ivProductBg.setImageResource(R.drawable.shape_rect_type4);
                ivFragmentNum.setImageResource(R.mipmap.ic_card_type_tip4);
                break;
        }
        holder.getView(R.id.cl_card_compose_product).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                prod = item;
                // A full refresh is needed because the previously chosen row must get its cover
                // back as well.
                notifyDataSetChanged();
            }
        });

        // The match is made by id, so a different bean object with the same id also counts as
        // chosen.
        if (prod != null && prod.getId() == item.getId()) {
            vCover.setVisibility(View.GONE);
        } else {
            vCover.setVisibility(View.VISIBLE);
        }
    }

    public CardComposeBean getProd() {
        return prod;
    }
}
