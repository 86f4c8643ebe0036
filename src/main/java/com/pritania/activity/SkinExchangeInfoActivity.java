/*
 * Takes the game account and area for a skin product and submits them, with the product id,
 * exchange type and snap-up id, through EntityExchangeInfoActivity.submit, which shows the loading
 * dialog, saves the returned balance and closes the page on success. start packs the extras and
 * initLayout reads them back to fill the title, the exchange number and the product image.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.http.HttpAPI;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

/**
 * The skin to exchange: a product won or chosen, with the snap-up id it came from. The game account and
 * area it goes to are filled in, then the exchange is submitted (user_exchange/toNewQueueMiniFamilyExchange).
 */
public class SkinExchangeInfoActivity extends BaseActivity {

    /**
     * These keys differ from those of EntityExchangeInfoActivity, so an intent built for one
     * screen does not fill the other.
     */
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
        // With no product in the intent the screen closes at once, before any view is filled.
        if (product == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_notice_title)).setText(product.getName());
        ((TextView) findViewById(R.id.tv_notice)).setText("兑换编号：" + getIntent().getStringExtra(KEY_SNAP_ID));
        // Glide ties the load to this activity, so it stops when the screen is destroyed.
        Glide.with(this).load(product.getImg()).into((ImageView) findViewById(R.id.iv_product));
        EditText etAccount = findViewById(R.id.et_account);
        EditText etArea = findViewById(R.id.et_area);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String account = etAccount.getText().toString().trim();
            String area = etArea.getText().toString().trim();
            // Both fields are trimmed, so one holding only spaces blocks the submit with a toast.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(area)) {
                ToastUtil.show("请填写完整的领取信息");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("pid", String.valueOf(product.getPid()));
            // The type falls back to 1 when the intent carries none.
            map.put("type", String.valueOf(getIntent().getIntExtra(KEY_TYPE, 1)));
            map.put("snapId", getIntent().getStringExtra(KEY_SNAP_ID));
            map.put("account", account);
            map.put("area", area);
            // Same request path and success handling as the physical exchange; only the endpoint,
            // the fields and the success message differ.
            EntityExchangeInfoActivity.submit(this, HttpAPI.MINI_EXCHANGE_SKIN_GOODS, map, "兑换成功，皮肤将发放到您的游戏账号");
        });
    }
}
