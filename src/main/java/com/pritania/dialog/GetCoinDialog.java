/*
 * Shows a centred reward dialog with a title, up to two text lines, up to two images and a confirm
 * label. These values survive recreation: onSaveInstanceState writes them to the Bundle and
 * onCreate reads them back before the view is built. The listener is not saved, so after
 * recreation clicks only close the dialog. The whole confirm row reports onConfirm and the back
 * icon reports onCancel, each after dismissing. An ad icon is drawn on the button when ads are
 * enabled.
 */
package com.pritania.dialog;

import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.AnimationUtil;
import com.pritania.util.ViewUtils;
import com.sw.basiclib.advertisement.config.AdConfig;

import java.util.Objects;

public class GetCoinDialog extends DialogFragment {

    private ImageView btn_quit;
    private TextView tv_confirm;
    private TextView tvContent;

    private TextView tvContent1;

    private ImageView ivContent0;
    private ImageView ivContent1;
    private RelativeLayout rlConfirm;

    /**
     * The button's label text, not a view.
     */
    private String tvConfirm;
    private String title;
    private String content0;
    private String content1;
    private TextView tvTitle;
    /**
     * Drawable resource ids. A value of 0 hides the matching image view.
     */
    private int img0;
    private int img1;
    private FrameLayout adView;

    public GetCoinDialog(String title, String content0, String content1, int img0, int img1, String tvConfirm) {
        this.title = title;
        this.content0 = content0;
        this.content1 = content1;
        this.img0 = img0;
        this.img1 = img1;
        this.tvConfirm = tvConfirm;
    }

    /**
     * Built this way, the texts and images come from the saved instance state when the system
     * recreates the dialog; otherwise content0 is null and onCreateView throws on isEmpty().
     */
    public GetCoinDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only present on recreation. The text lines default to an empty string so the isEmpty
        // checks in onCreateView do not fail, while title and the label may come back null.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content0 = savedInstanceState.getString("content0", "");
            content1 = savedInstanceState.getString("content1", "");
            img0 = savedInstanceState.getInt("img0");
            img1 = savedInstanceState.getInt("img1");
            tvConfirm = savedInstanceState.getString("tvConfirm");
        }

        //设置 Dialog 样式
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.DialogStyle;
        setStyle(style, theme);
    }

    /**
     * Keys here must match the ones read in onCreate, or the restored dialog shows blank or
     * default content.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("content0", content0);
        outState.putString("content1", content1);
        outState.putInt("img0", img0);
        outState.putInt("img1", img1);
        outState.putString("tvConfirm", tvConfirm);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_get_coin, container, false);
        rlConfirm = view.findViewById(R.id.rl_confirm);
        btn_quit = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tvContent = view.findViewById(R.id.tv_content_0);
        tvContent1 = view.findViewById(R.id.tv_content_1);
        ivContent0 = view.findViewById(R.id.iv_content_0);
        ivContent1 = view.findViewById(R.id.iv_content_1);
        adView = view.findViewById(R.id.view_ad);
        tvTitle.setText(title);
        // An empty first line becomes INVISIBLE and keeps its space, while an empty second line
        // becomes GONE and collapses.
        if (content0.isEmpty()) {
            tvContent.setVisibility(View.INVISIBLE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content0);
        }
        if (content1.isEmpty()) {
            tvContent1.setVisibility(View.GONE);
        } else {
            tvContent1.setVisibility(View.VISIBLE);
            tvContent1.setText(content1);
        }

        // For example, img0 set to a resource and img1 left at 0 shows only the first image.
        if (img0 == 0) {
            ivContent0.setVisibility(View.GONE);
        } else {
            ivContent0.setVisibility(View.VISIBLE);
            ivContent0.setImageResource(img0);
        }
        if (img1 == 0) {
            ivContent1.setVisibility(View.GONE);
        } else {
            ivContent1.setVisibility(View.VISIBLE);
            ivContent1.setImageResource(img1);
        }

        // When ads are enabled, an ad icon is drawn left of the label; otherwise any left drawable
        // is cleared.
        if (AdConfig.OPEN_AD) {
            ViewUtils.setDrawLeft(getContext(), R.mipmap.ad_btn_black, tv_confirm);
        } else {
            ViewUtils.clearDraw(getContext(), tv_confirm);
        }
        // Null here leaves the button without text.
        tv_confirm.setText(tvConfirm);

        btn_quit.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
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
        // The click is bound to the whole confirm row, not just its text.
        rlConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Shakes the confirm row to draw attention.
        rlConfirm.setAnimation(AnimationUtil.shakeAnimation());

        // Loads an info-flow ad into view_ad using ad slot 5.
        InfoFlowAdHelper.initAd(getActivity(), 5, adView);

        return view;
    }


    /**
     * May be null, in which case the buttons only close the dialog.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        //设置背景色透明
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.8f;
        lp.width = (int) (dm.widthPixels * 1);

        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the ad container so the ad views do not stay attached after the dialog is
        // destroyed.
        adView.removeAllViews();
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
