/*
 * Handles taps on product rows in a welfare list and passes each tap through a chain of gates
 * before any exchange starts. onItemClick drops repeated fast taps, sends logged-out users to
 * login, and opens a detail screen for products that have detail images. Otherwise it checks the
 * coin balance, then the activity level, then an account check before offering an exchange. The
 * exchange dialog depends on Constant.IS_SKIN and, when that is set, on a remote product-type
 * lookup that picks the skin or entity exchange screen. mContext is cast to BaseActivity on
 * several paths, so it must be an activity.
 */
package com.pritania.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pritania.BaseActivity;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.ProductDetailActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.cache.config.SpConfig;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.welfare.WelfareAdapter;
import com.pritania.entity.Product;
import com.pritania.entity.ProductTypeBean;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ExchangeModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.CommonCallBack;
import com.pritania.super_doubling.CheckAccountUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.tt_event.TtEventEnum;
import com.sw.basiclib.analysis.tt_event.TtEventReportHelper;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.List;

public class WelfareListener implements OnItemClickListener {
    private Context mContext;
    /**
     * Forwarded unchanged to the detail screen together with the tapped row index.
     */
    private int pagerPosition;

    public WelfareListener(Context context, int pagerPosition) {
        this.mContext = context;
        this.pagerPosition = pagerPosition;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Debounce is keyed on the clicked view id, so a repeat tap inside FastClickUtil's window
        // is ignored.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        // Login is checked before the data is read, so a logged-out user reaches login even when
        // the list is empty.
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }
        // The cast requires this listener to be attached only to a WelfareAdapter, and position
        // indexes getData() directly.
        List<Product> data = ((WelfareAdapter) adapter).getData();
        if (data == null || data.size() == 0) {
            return;
        }
        // Reported before branching, so detail opens and blocked exchanges are counted alike.
        TtEventReportHelper.apiReport(mContext, TtEventEnum.ClickProduct);

        Product product = data.get(position);
        double score = ScoreManager.getInstance().getScore();
        //有详情图的商品进入详情页
        if(!TextUtils.isEmpty(product.getImgs())){
            mContext.startActivity(new Intent(mContext, ProductDetailActivity.class)
                    .putExtra(ProductDetailActivity.KEY_PRODUCT, product)
                    .putExtra(ProductDetailActivity.KEY_PAGER_POSITION,pagerPosition)
                    .putExtra(ProductDetailActivity.KEY_ITEM_POSITION,position));
            return;
        }
        // Example: a balance of 80 against an amount of 100 shows a dialog and stops; a balance
        // equal to the amount passes.
        if (score < product.getAmount()) {//金币不足

            // The ad dialog receives the product's own pid as its id.
            if (AdConfig.OPEN_AD) {
                DialogUtil.showGetScoreDialog((BaseActivity) mContext, "金币不足，赶紧看广告赚金币", String.valueOf(product.getPid()), product, true);
            } else {
                DialogUtil.showFreeDialog((BaseActivity) mContext, "金币不足，赶紧赚金币", "知道了", new CallBack() {
                    @Override

                    public void call(Object data) {

                    }
                });
            }
            return;
        }

        // Example: if 50 is needed and 30 is held, the message asks for 20 more; it returns even
        // when the mode-1 account check fails.
        if (SpActive.getActive() < SpConfig.getNeedActive()) {//活跃度不足
            if (CheckAccountUtil.check((BaseActivity) mContext, 1)) {
                showActiveDialog(String.valueOf(product.getPid()), product, "活跃度不足哟～<br/>该稀有福利还需要" + (SpConfig.getNeedActive() - SpActive.getActive()) + "活跃度");
            }
            return;
        }
        // Reached only when both coins and activity suffice; the mode-2 check alone decides
        // whether the exchange dialog appears.
        if (CheckAccountUtil.check((BaseActivity) mContext, 2)) {//皮肤判断
            showExchangeSkinDialog(product);
        }
    }

    private void showActiveDialog(String pid, Product product, String content) {
        DialogUtil.showGetActiveDialog((BaseActivity) mContext, product, pid, content, true);
    }

    private void showExchangeSkinDialog(Product product) {
        // With IS_SKIN off there is no lookup and the entity exchange is always used; with it on,
        // a lookup error falls back to the skin exchange.
        if (Constant.IS_SKIN) {
            ExchangeModel.getInstance().getProductTypeByPid(mContext, product.getPid(), new CommonCallBack<ProductTypeBean>() {
                @Override
                public void onCallBack(ProductTypeBean obj) {
                    // Type 2 selects the entity exchange; every other type value selects the skin
                    // exchange.
                    if (obj.getType() == 2) {
                        showEntityExchange(product);
                    } else {
                        showSkinExchange(product);
                    }
                }

                @Override
                public void onError() {
                    showSkinExchange(product);
                }
            });
        } else {
            showEntityExchange(product);
        }
    }

    private void showSkinExchange(Product product) {
        // The confirm callback opens the skin exchange screen with the fixed arguments 1, false
        // and "".
        DialogUtil.showExchangeTipDialog(mContext, -1, product.getImg(), product.getName(), product.getAmount() + " 兑换", new CallBack() {
            @Override
            public void call(Object data) {
                SkinExchangeInfoActivity.start(mContext, 1, product, false, "");
            }
        });
    }

    private void showEntityExchange(Product product) {
        DialogUtil.showExchangeTipDialog(mContext, -1, product.getImg(), product.getName(), product.getAmount() + " 兑换", new CallBack() {
            @Override
            public void call(Object data) {
                EntityExchangeInfoActivity.start(mContext, 1, product, false, "");
            }
        });
    }


    private void showLoginDialog() {
        BaseActivity mActivity = (BaseActivity) mContext;
        if (mActivity == null) return;
        // After login completes, a LoginStatusEvent(true) is posted on the event bus for any
        // subscribers.
        LoginActivity.start(mActivity, () -> EventBusHelper.post(new LoginStatusEvent(true)));
    }
}
