/*
 * Collects a shipping name, phone and address for a physical product and posts them, with the
 * product id, exchange type and snap-up id, as one exchange request. start packs the type, product
 * and snap-up id into the intent, and initLayout reads them back to fill the header and build the
 * request. The static submit sends it under a loading dialog, saves the balance the server returns
 * and refreshes the score views through MyApplication.updateScore. SkinExchangeInfoActivity sends
 * its own request through the same submit.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 实物兑换：填写收货信息后提交兑换（user_exchange/toNewQueueWelfareExchange）
 */
public class EntityExchangeInfoActivity extends BaseActivity {
    /**
     * The keys are private, so within the app only start fills these extras.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_PRODUCT = "key_product";
    private static final String KEY_SNAP_ID = "key_snap_id";

    /**
     * The product is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void start(Context context, int type, Product product, boolean flag, String snapId) {
        context.startActivity(new Intent(context, EntityExchangeInfoActivity.class)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_PRODUCT, product)
                .putExtra(KEY_SNAP_ID, snapId));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_entity_exchange_info;
    }

    @Override
    protected void initLayout() {
        // The product comes only from the intent; its image, name and coin price fill the header.
        Product product = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ImageUtils.loadImg(findViewById(R.id.iv_product), product.getImg());
        ((TextView) findViewById(R.id.tv_name)).setText(product.getName());
        ((TextView) findViewById(R.id.tv_amount)).setText(product.getAmount() + "金币");
        EditText etName = findViewById(R.id.et_name);
        EditText etPhone = findViewById(R.id.et_phone);
        EditText etAddress = findViewById(R.id.et_address);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String address = etAddress.getText().toString().trim();
            // Each field is trimmed first, so a field holding only spaces counts as empty and
            // stops the submit with a toast.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                ToastUtil.show("请填写完整的收货信息");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("pid", String.valueOf(product.getPid()));
            // The type falls back to 1 when no extra is set; ProductDetailActivity also passes 1.
            map.put("type", String.valueOf(getIntent().getIntExtra(KEY_TYPE, 1)));
            // The snap-up id can be an empty string, as ProductDetailActivity passes "".
            map.put("snapId", getIntent().getStringExtra(KEY_SNAP_ID));
            map.put("name", name);
            map.put("phone", phone);
            map.put("address", address);
            submit(this, HttpAPI.URL_TO_EXCHANGE_ENTITY_GOODS, map, "兑换成功，请耐心等待发货");
        });
    }

    /** Submits an exchange and tells the user the result: a success keeps the balance it leaves and ends the page. */
    static void submit(BaseActivity activity, String path, HashMap<String, String> map, String success) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // The request carries the user's token; the reply body is read as a ScoreBean holding the
        // new balance.
        MyHttpUtil.postWithToken(path, map).execute(new ClassCallBack<Result<ScoreBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks cancel the dialog first, so it is dismissed whichever way the
                // request ends.
                loadingDialog.cancel();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<ScoreBean> response, int id) {
                loadingDialog.cancel();
                // Only result code 1 counts as success; a success with no body still shows the
                // message and closes the page, but leaves the stored score as it was.
                if (response != null && response.getResultCode() == 1) {
                    if (response.getResultBody() != null) {
                        // allScore is the balance left after the exchange; it is saved, then
                        // pushed to the registered score views.
                        SpScore.saveScore(response.getResultBody().getAllScore());
                        MyApplication.updateScore();
                    }
                    ToastUtil.show(success);
                    activity.finish();
                } else if (response != null) {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }
}
