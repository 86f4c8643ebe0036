/*
 * Shows the product passed under KEY_PRODUCT: its name, coin price and a column of detail images,
 * and opens the physical exchange form once the user's coins cover the price.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.entity.Product;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;

/**
 * 商品详情：详情图（imgs，逗号分隔）、名称、所需金币；金币足够时进入实物兑换
 */
public class ProductDetailActivity extends BaseActivity {
    public static final String KEY_PRODUCT = "key_product";
    public static final String KEY_PAGER_POSITION = "key_pager_position";
    public static final String KEY_ITEM_POSITION = "key_item_position";

    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initLayout() {
        Product product = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_name)).setText(product.getName());
        ((TextView) findViewById(R.id.tv_amount)).setText(product.getAmount() + "金币");
        LinearLayout llImgs = findViewById(R.id.ll_imgs);
        // imgs is split on commas and empty pieces are skipped: "a.jpg,,b.jpg" gives two images;
        // each URL is trimmed, so "a.jpg, b.jpg" also loads two.
        for (String url : product.getImgs().split(",")) {
            if (!TextUtils.isEmpty(url)) {
                ImageView imageView = new ImageView(this);
                // Lets each detail image keep its aspect ratio as it fills the column.
                imageView.setAdjustViewBounds(true);
                ImageUtils.loadImg(imageView, url.trim());
                llImgs.addView(imageView);
            }
        }
        findViewById(R.id.tv_exchange).setOnClickListener(v -> {
            // An equal balance is enough: 100 coins buy a 100-coin product; anything less shows
            // the not-enough-coins dialog.
            if (ScoreManager.getInstance().getScore() < product.getAmount()) {
                DialogUtil.showFreeDialog(this, "金币不足，赶紧赚金币", "知道了", null);
            } else {
                // Opens the form as exchange type 1 with an empty snap-up id.
                EntityExchangeInfoActivity.start(this, 1, product, false, "");
            }
        });
    }
}
