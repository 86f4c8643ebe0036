/*
 * Binds products into item_welfare rows showing image, name, amount with 金币, and the collect icon.
 * The collect icon and the exchange button are registered for child-click events. The payload
 * overload rebinds only the collect icon, whatever the payload holds, leaving the rest of the row
 * untouched.
 */
package com.pritania.core.welfare;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * 福利商品列表：点击行由 WelfareListener 处理，收藏与兑换按钮由 WelfareListenerItem 处理
 */
public class WelfareAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public WelfareAdapter() {
        super(R.layout.item_welfare);
        addChildClickViewIds(R.id.iv_collect, R.id.tv_exchange);
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item) {
        ImageUtils.loadImg(holder.getView(R.id.iv_product), item.getImg());
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_amount, item.getAmount() + "金币");
        setCollect(holder, item);
    }

    /**
     * 收藏状态改变时只刷新收藏图标（payload 为 R.id.iv_collect）
     */
    @Override
    protected void convert(BaseViewHolder holder, Product item, List<?> payloads) {
        setCollect(holder, item);
    }

    private void setCollect(BaseViewHolder holder, Product item) {
        ImageView ivCollect = holder.getView(R.id.iv_collect);
        // A null isCollect() shows as not selected, the same as false.
        ivCollect.setSelected(Boolean.TRUE.equals(item.isCollect()));
    }
}
