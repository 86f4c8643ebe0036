/*
 * Handles taps on child views inside welfare product rows. The collect icon toggles a product's
 * collected state, and the exchange button runs the same coin, activity and account gates as a row
 * tap. The collect request goes through CollectCenterModel with the current state; on success the
 * callback flips the local flag, reports analytics or shows a toast, and refreshes only that row.
 * Unlike the row-tap listener, this one does no login or fast-click check, and it substitutes
 * SpConfig.getSkinPid() as the dialog id when the product has detail images and a skin pid is set.
 * mContext must be a BaseActivity.
 */
package com.pritania.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.cache.config.SpConfig;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.welfare.CollectCenterModel;
import com.pritania.core.welfare.WelfareAdapter;
import com.pritania.entity.Product;
import com.pritania.entity.ProductTypeBean;
import com.pritania.model.ExchangeModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.Callable;
import com.pritania.plugs.CommonCallBack;
import com.pritania.super_doubling.CheckAccountUtil;
import com.pritania.util.DialogUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.tt_event.TtEventEnum;
import com.sw.basiclib.analysis.tt_event.TtEventReportHelper;
import com.sw.basiclib.cache.active.SpActive;

public class WelfareListenerItem implements OnItemChildClickListener {
    private Context mContext;


    /**
     * Returns the context used by the collect branch when calling the model.
     */
    public Context getmContext() {
        return mContext;
    }

    public WelfareListenerItem(Context context) {
        this.mContext = context;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WelfareAdapter mAdapter = (WelfareAdapter) adapter;
        // position must index an existing item; the cast requires this listener to be attached
        // only to a WelfareAdapter.
        Product product = (Product) mAdapter.getData().get(position);
        int pid = product.getPid();
        // Captured at tap time, so the callback sets the opposite of this snapshot rather than
        // re-reading the product; as a Boolean it is unboxed wherever it is negated.
        Boolean isCollect = product.isCollect();
        switch (view.getId()) {
            case R.id.iv_collect: {//收藏
                // Only the success callback is handled here; on failure the local state is left
                // untouched.
                CollectCenterModel.getInstance().getCollectState(getmContext(), pid, isCollect, new Callable() {
                            @Override
                            public void call(Object data) {
                                ((Product) mAdapter.getData().get(position)).setCollect(!isCollect);
                                // Both collect events are reported only when collecting, not when
                                // cancelling.
                                if(!isCollect){
                                    TtEventReportHelper.apiReport(mContext,TtEventEnum.CollectProduct);
                                    TtEventReportHelper.apiReport(mContext,TtEventEnum.CollectProduct2);
                                    ToastUtil.showAtCenter("成功点亮，刷新可置顶皮肤");
                                }else{
                                    ToastUtil.showAtCenter("取消成功");
                                }
                                // A header layout takes adapter slot 0, so data index 3 is
                                // refreshed as adapter position 4; the iv_collect payload asks for
                                // a partial rebind of that row.
                                if (mAdapter.getHeaderLayout() != null) {
                                    mAdapter.notifyItemChanged(position + 1, R.id.iv_collect);
                                } else {
                                    mAdapter.notifyItemChanged(position, R.id.iv_collect);
                                }
                            }
                        }
                );
                break;
            }
            case R.id.tv_exchange: {
                double score = ScoreManager.getInstance().getScore();
                // Example: a balance of 80 against an amount of 100 stops here; an equal balance
                // passes.
                if (score < product.getAmount()) {//金币不足

                    if (AdConfig.OPEN_AD) {

                        // The skin pid replaces the product pid only when the product has detail
                        // images and the skin pid is not -1; for example, with a skin pid of 7 the
                        // dialog gets "7" but still receives this product.
                        if(!TextUtils.isEmpty(product.getImgs()) && SpConfig.getSkinPid()!=-1){
                            DialogUtil.showGetScoreDialog((BaseActivity) mContext, "金币不足，赶紧看广告赚金币", String.valueOf(SpConfig.getSkinPid()), product, true);
                        }else {
                            DialogUtil.showGetScoreDialog((BaseActivity) mContext, "金币不足，赶紧看广告赚金币", String.valueOf(product.getPid()), product, true);
                        }
                    } else {
                        DialogUtil.showFreeDialog((BaseActivity) mContext, "金币不足，赶紧赚金币", "知道了", new CallBack() {
                            @Override

                            public void call(Object data) {

                            }
                        });
                    }
                    return;
                }

                // Example: if 50 is needed and 30 is held, the message asks for 20 more; it
                // returns even when the mode-1 account check fails.
                if (SpActive.getActive() < SpConfig.getNeedActive()) {//活跃度不足
                    if (CheckAccountUtil.check((BaseActivity) mContext, 1)) {

                        // Uses the same skin-pid substitution rule as the coin dialog above.
                        if(!TextUtils.isEmpty(product.getImgs()) && SpConfig.getSkinPid()!=-1){
                            showActiveDialog(String.valueOf(SpConfig.getSkinPid()), product, "活跃度不足哟～<br/>该稀有福利还需要" + (SpConfig.getNeedActive() - SpActive.getActive()) + "活跃度");
                        }else{
                            showActiveDialog(String.valueOf(product.getPid()), product, "活跃度不足哟～<br/>该稀有福利还需要" + (SpConfig.getNeedActive() - SpActive.getActive()) + "活跃度");
                        }
                    }
                    return;
                }
                // 皮肤判断
                if (CheckAccountUtil.check((BaseActivity) mContext, 2)) {
                    // Reached only when both coins and activity suffice, and only if the mode-2
                    // account check passes.
                    showExchangeSkinDialog(product);
                }
                break;
            }
            // Taps on any other child view are ignored.
            default:
                break;
        }
    }

    private void showActiveDialog(String pid, Product product, String content) {
        DialogUtil.showGetActiveDialog((BaseActivity) mContext, product, pid, content, true);
    }

    private void showExchangeSkinDialog(Product product) {
        // With IS_SKIN off, the entity exchange is always used; with it on, type 2 selects the
        // entity exchange, and any other type or a lookup error selects the skin exchange.
        if (Constant.IS_SKIN) {
            ExchangeModel.getInstance().getProductTypeByPid(mContext, product.getPid(), new CommonCallBack<ProductTypeBean>() {
                @Override
                public void onCallBack(ProductTypeBean obj) {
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
        // Same dialog as the skin path, but confirming opens the entity exchange screen.
        DialogUtil.showExchangeTipDialog(mContext, -1, product.getImg(), product.getName(), product.getAmount() + " 兑换", new CallBack() {
            @Override
            public void call(Object data) {
                EntityExchangeInfoActivity.start(mContext, 1, product, false, "");
            }
        });
    }
}
