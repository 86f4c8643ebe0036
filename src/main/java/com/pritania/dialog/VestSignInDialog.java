/*
 * Shows a seven-day daily sign-in dialog whose state comes entirely from SpVest: the signed-day
 * count (getMaxSignIn), whether today is signed (getTodaySign) and whether the seventh-day prize
 * was taken (getSevenDayPrizeGet). onCreateView inflates the layout, resets a finished cycle, lets
 * initView draw the markers and button text, and wires the two click handlers, which dismiss the
 * dialog and then report to the optional Listener. A Handler waits one second and then scrolls the
 * day list for later days. onStart makes the window full width, centered and dimmed.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.silas.toast.ToastUtil;
import com.pritania.R;
import com.pritania.cache.SpVest;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ViewUtils;
import com.sw.basiclib.advertisement.config.AdConfig;

/**
 * @describe 背心版-每日签到
 */
public class VestSignInDialog extends DialogFragment {

    /**
     * Main action button; its left icon depends on AdConfig.OPEN_AD and its text on the sign state
     * set in initView.
     */
    private TextView tvOpen;
    private ImageView ivClose;
    /**
     * Optional callback set through setListener; while it is null, both buttons only dismiss the
     * dialog.
     */
    private Listener listener;
    /**
     * Done markers for days 1 to 7: marker n is shown once the count reaches n, except day 7,
     * which needs the prize taken as well.
     */
    private ImageView ivOver1;
    private ImageView ivOver2;
    private ImageView ivOver3;
    private ImageView ivOver4;
    private ImageView ivOver5;
    private ImageView ivOver6;
    private ImageView ivOver7;
    /**
     * Highlight for the next day to claim, shown only while today is not yet signed: marker
     * count+1, so a count of 2 highlights ivSelect3.
     */
    private ImageView ivSelect1;
    private ImageView ivSelect2;
    private ImageView ivSelect3;
    private ImageView ivSelect4;
    private ImageView ivSelect5;
    private ImageView ivSelect6;
    private ImageView ivSelect7;
    private TextView tvSignDesc;
    /**
     * Scrolled sideways by initAction once the Handler delay ends.
     */
    private HorizontalScrollView scrollView;
    private TextView tvDayDesc;
    private TextView tvDayDescShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the custom style applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background shape show; onStart
        // sets it again.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mRootView = inflater.inflate(R.layout.dialog_vest_sign_in, container, false);

        tvOpen = mRootView.findViewById(R.id.tv_sign_open);
        // When ads are on, the button gets an ad icon on its left; otherwise any drawable is
        // cleared.
        if (AdConfig.OPEN_AD) {
            ViewUtils.setDrawLeft(getContext(), R.mipmap.ad_btn_black, tvOpen);
        } else {
            ViewUtils.clearDraw(getContext(), tvOpen);
        }
        ivClose = mRootView.findViewById(R.id.iv_close);
        ivOver1 = mRootView.findViewById(R.id.iv_over_bg_sign1);
        ivOver2 = mRootView.findViewById(R.id.iv_over_bg_sign2);
        ivOver3 = mRootView.findViewById(R.id.iv_over_bg_sign3);
        ivOver4 = mRootView.findViewById(R.id.iv_over_bg_sign4);
        ivOver5 = mRootView.findViewById(R.id.iv_over_bg_sign5);
        ivOver6 = mRootView.findViewById(R.id.iv_over_bg_sign6);
        ivOver7 = mRootView.findViewById(R.id.iv_over_bg_sign7);
        ivSelect1 = mRootView.findViewById(R.id.iv_select_bg_sign1);
        ivSelect2 = mRootView.findViewById(R.id.iv_select_bg_sign2);
        ivSelect3 = mRootView.findViewById(R.id.iv_select_bg_sign3);
        ivSelect4 = mRootView.findViewById(R.id.iv_select_bg_sign4);
        ivSelect5 = mRootView.findViewById(R.id.iv_select_bg_sign5);
        ivSelect6 = mRootView.findViewById(R.id.iv_select_bg_sign6);
        ivSelect7 = mRootView.findViewById(R.id.iv_select_bg_sign7);
        tvSignDesc = mRootView.findViewById(R.id.tv_sign_desc);
        scrollView = mRootView.findViewById(R.id.scroll_view);
        tvDayDesc = mRootView.findViewById(R.id.tv_day_desc);
        tvDayDescShow = mRootView.findViewById(R.id.tv_day_desc_show);

        //领到最后一天清空记录
        if (SpVest.getMaxSignIn() == 7 && !SpVest.getTodaySign()) {
            // This runs before initView, which reads SpVest afresh, so a completed cycle not yet
            // extended today is drawn from whatever state cleanSignRecord leaves.
            SpVest.cleanSignRecord();
        }

        // Must come after all findViewById calls because initView writes to those fields.
        initView();

        // The dismiss is wrapped in a try so that onCancel still reaches the listener even if
        // dismissing throws.
        ivClose.setOnClickListener(new OnFastClickListener() {
            @Override public void onViewClick(View view) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        tvOpen.setOnClickListener(new OnFastClickListener() {
            @Override public void onViewClick(View view) {
                // Blocks with a toast only when today is signed and the cycle is not at 7 or the
                // prize is already taken; count 7, signed, prize not taken falls through so the
                // seventh-day prize can still be claimed, and any unsigned day always proceeds.
                if (SpVest.getTodaySign()) {
                    if (SpVest.getMaxSignIn() != 7 || SpVest.getSevenDayPrizeGet()) {
                        ToastUtil.showAtCenter("今天已经签到了");
                        return;
                    }
                }
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    // The dialog never records the sign-in itself; the listener receives source 1
                    // and does the actual work.
                    listener.onConfirm(1);
                }
            }
        });

        // Starts the Handler countdown: message 1 reposts 0 after 1000 ms, and 0 runs initAction,
        // so the scroll happens about one second after the view is created.
        mHandler.sendEmptyMessage(1);
        return mRootView;
    }

    private void initView() {
        // Cases 0 to 6 show the done markers for days 1..n and label the reward for day n+1; a
        // count outside 0 to 7 leaves every marker hidden and the texts as laid out.
        switch (SpVest.getMaxSignIn()) {
            case 0: {
                tvSignDesc.setText("开启签到之旅");
                tvDayDesc.setText("第1天签到奖励");
                ViewUtils.setDrawLeft(getContext(), R.mipmap.ic_vest_coin_24_24, tvDayDescShow);
                tvDayDescShow.setText("288金币");
                break;
            }
            case 1: {
                ivOver1.setVisibility(View.VISIBLE);
                tvSignDesc.setText("已签到1天");
                tvDayDesc.setText("第2天签到奖励");
                ViewUtils.setDrawLeft(getContext(), R.mipmap.ic_vest_coin_24_24, tvDayDescShow);
                tvDayDescShow.setText("388金币");
                break;
            }
            case 2: {
                ivOver1.setVisibility(View.VISIBLE);
                ivOver2.setVisibility(View.VISIBLE);
                tvSignDesc.setText("已签到2天");
                tvDayDesc.setText("第3天签到奖励");
                ViewUtils.setDrawLeft(getContext(), R.mipmap.ic_vest_coin_24_24, tvDayDescShow);
                tvDayDescShow.setText("488金币");
                break;
            }
            case 3: {
                ivOver1.setVisibility(View.VISIBLE);
                ivOver2.setVisibility(View.VISIBLE);
                ivOver3.setVisibility(View.VISIBLE);
                tvSignDesc.setText("已签到3天");
                tvDayDesc.setText("第4天签到奖励");
                ViewUtils.setDrawLeft(getContext(), R.mipmap.ic_vest_coin_24_24, tvDayDescShow);
                tvDayDescShow.setText("588金币");
                break;
            }
            case 4: {
                ivOver1.setVisibility(View.VISIBLE);
                ivOver2.setVisibility(View.VISIBLE);
                ivOver3.setVisibility(View.VISIBLE);
                ivOver4.setVisibility(View.VISIBLE);
                tvSignDesc.setText("已签到4天");
                tvDayDesc.setText("第5天签到奖励");
                ViewUtils.setDrawLeft(getContext(), R.mipmap.ic_vest_coin_24_24, tvDayDescShow);
                tvDayDescShow.setText("688金币");
                break;
            }
            case 5: {
                ivOver1.setVisibility(View.VISIBLE);
                ivOver2.setVisibility(View.VISIBLE);
                ivOver3.setVisibility(View.VISIBLE);
                ivOver4.setVisibility(View.VISIBLE);
                ivOver5.setVisibility(View.VISIBLE);
                tvSignDesc.setText("已签到5天");
                tvDayDesc.setText("第6天签到奖励");
                ViewUtils.setDrawLeft(getContext(), R.mipmap.ic_vest_coin_24_24, tvDayDescShow);
                tvDayDescShow.setText("888金币");
                break;
            }
            case 6: {
                ivOver1.setVisibility(View.VISIBLE);
                ivOver2.setVisibility(View.VISIBLE);
                ivOver3.setVisibility(View.VISIBLE);
                ivOver4.setVisibility(View.VISIBLE);
                ivOver5.setVisibility(View.VISIBLE);
                ivOver6.setVisibility(View.VISIBLE);
                tvSignDesc.setText("已签到6天");
                tvDayDesc.setText("第7天签到奖励");
                // Only the day-7 reward uses a gift icon and a non-coin label instead of the coin
                // icon.
                ViewUtils.setDrawLeft(getContext(), R.mipmap.ic_vest_gift, tvDayDescShow);
                tvDayDescShow.setText("限时皮肤");
                break;
            }
            // At 7, no next-day reward text is set; marker 7 and the finished text appear only
            // once the prize has been taken.
            case 7: {
                ivOver1.setVisibility(View.VISIBLE);
                ivOver2.setVisibility(View.VISIBLE);
                ivOver3.setVisibility(View.VISIBLE);
                ivOver4.setVisibility(View.VISIBLE);
                ivOver5.setVisibility(View.VISIBLE);
                ivOver6.setVisibility(View.VISIBLE);
                if (!SpVest.getSevenDayPrizeGet()) {
                    tvSignDesc.setText("赶紧去领第七日福利吧!");
                } else {
                    tvSignDesc.setText("7日福利已经全部领取");
                    ivOver7.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        // Signed today gives "去领取" only for count 7 with the prize untaken, else "已签到"; not signed
        // gives "立即签到" plus a highlight, and count 7 has no highlight case.
        if (SpVest.getTodaySign()) {
            if (SpVest.getMaxSignIn() == 7 && !SpVest.getSevenDayPrizeGet()) {
                tvOpen.setText("去领取");
            }else {
                tvOpen.setText("已签到");
            }
        }else {
            tvOpen.setText("立即签到");

            switch (SpVest.getMaxSignIn()) {
                case 0: {
                    ivSelect1.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    ivSelect2.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    ivSelect3.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {
                    ivSelect4.setVisibility(View.VISIBLE);
                    break;
                }
                case 4: {
                    ivSelect5.setVisibility(View.VISIBLE);
                    break;
                }
                case 5: {
                    ivSelect6.setVisibility(View.VISIBLE);
                    break;
                }
                case 6: {
                    ivSelect7.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * Set it before the user can click; a listener set later is still read at click time because
     * the handlers look up the field.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on getDialog() and getActivity() being non-null, which holds while the fragment
        // is started as a dialog.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置居中
        params.gravity = Gravity.CENTER;
        // 设置弹出的透明度
        params.dimAmount = 0.8f;
        // 设置宽度
        params.width = dm.widthPixels * 1;
        // Width is the full display width in pixels (times 1 leaves it unchanged), with 0.8
        // dimming behind the window.
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * onConfirm comes from the open button after it dismisses, and onCancel comes from the close
     * button after it dismisses.
     */
    public interface Listener {

        void onConfirm(int from);

        void onCancel();
    }

    // counts down once per second, then scrolls the day list
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what serves as the remaining-seconds counter: a start value N would give N
            // one-second hops before initAction.
            if (msg.what < 1) {
                initAction();
            } else {
                mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    private void initAction() {
        // From a count of 4 on, the later days sit off-screen, so the list jumps to x = 800 px;
        // HorizontalScrollView clamps this to its content width.
        if (SpVest.getMaxSignIn() >= 4) {
            scrollView.scrollTo(800, 0);
        }

    }
}
