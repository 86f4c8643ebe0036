package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.entity.Product;

/**
 * The skin to exchange: a product won or chosen, with the snap-up id it came from.
 */
public class SkinExchangeInfoActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";
    private static final String KEY_PRODUCT = "product";
    private static final String KEY_IS_SNAP = "is_snap";
    private static final String KEY_SNAP_ID = "snap_id";

    public static void start(Context context, int type, Product product, boolean isSnap, String snapId) {
        context.startActivity(new Intent(context, SkinExchangeInfoActivity.class)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_PRODUCT, product)
                .putExtra(KEY_IS_SNAP, isSnap)
                .putExtra(KEY_SNAP_ID, snapId));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_skin_exchange_info;
    }

    @Override
    protected void initLayout() {
        Product product = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        if (product == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_notice_title)).setText(product.getName());
        ((TextView) findViewById(R.id.tv_notice)).setText("兑换编号：" + getIntent().getStringExtra(KEY_SNAP_ID));
        Glide.with(this).load(product.getImg()).into((ImageView) findViewById(R.id.iv_product));
    }
}
