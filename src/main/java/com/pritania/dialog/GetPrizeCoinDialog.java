/*
 * Shows a reward dialog that counts a coin label up from 0 to `score` when the dialog first
 * resumes, with an info-flow ad loaded into a frame below. The confirm row notifies the listener
 * and then dismisses, while the back icon only dismisses. `score` is written to the saved-state
 * bundle under "score" and read back in `onCreate`, so a dialog rebuilt through the no-argument
 * constructor still animates the right amount. `onStart` styles the window as transparent,
 * centred, full display width and dimmed behind.
 */
package com.pritania.dialog;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ViewUtils;
import com.sw.basiclib.advertisement.config.AdConfig;

public class GetPrizeCoinDialog extends DialogFragment {
    private Listener listener;

    private TextView tvCoin;
    private ImageView ivBack;
    private FrameLayout adView;
    private TextView tvConfirm;
    private RelativeLayout confirm;
    private double score;
    /**
     * Guards the count-up so it runs on the first `onResume` only and does not replay each time
     * the dialog returns to the foreground.
     */
    private boolean isAnim = false;
    private String coinStr;

    /**
     * Built this way, score is 0 unless the system recreates the dialog, when it comes from the
     * saved instance state.
     */
    public GetPrizeCoinDialog() {
    }

    public GetPrizeCoinDialog(double score) {
        this.score = score;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated dialog has a bundle, and then the value saved in `onSaveInstanceState`
        // replaces the default of 0.
        if (savedInstanceState != null) {
            score = savedInstanceState.getDouble("score");
        }
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("score", score);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background lets the inflated layout's own shape be the only
        // visible frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        final View view = inflater.inflate(R.layout.dialog_get_prize_coin, container, false);
        tvCoin = view.findViewById(R.id.tv_coin);
        ivBack = view.findViewById(R.id.iv_back);
        ivBack = view.findViewById(R.id.iv_back);
        adView = view.findViewById(R.id.view_ad);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        confirm = view.findViewById(R.id.rl_confirm);

        tvCoin.setText(coinStr);
        ivBack.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        // When ads are enabled, the confirm text gets an ad icon on its left; otherwise any icon
        // is cleared and the label text is replaced.
        if (AdConfig.OPEN_AD) {
            ViewUtils.setDrawLeft(getContext(),R.mipmap.ad_btn_black,tvConfirm);
        }else {
            ViewUtils.clearDraw(getContext(),tvConfirm);
            tvConfirm.setText("确定");
        }

        // The listener, if set, is told before the dialog is dismissed; with no listener the click
        // only dismisses.
        confirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });

        // Loads an info-flow ad into the frame, passing the fixed argument 5; `onDestroy` later
        // empties this same container.
        InfoFlowAdHelper.initAd(getActivity(), 5, adView);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        p.dimAmount = 0.8f;
        // A factor of 1 makes the window exactly the display width in pixels.
        p.width = (int) (d.widthPixels * 1);
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.removeAllViews();
    }

    /**
     * Both ends are cast to int before animating, so fractions are dropped: a score of 12.7 counts
     * 0 to 12 and ends showing "+12".
     */
    private void runFloat(double from, double to, long duration, TextView textView) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) from, (int) to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation -> textView.setText("+" + animation.getAnimatedValue().toString()));
        valueAnimator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isAnim) {
            runFloat(0, score, 800, tvCoin);
            isAnim = true;
        }
    }

    public interface Listener {
        void onConfirm();
        void onCancel();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
