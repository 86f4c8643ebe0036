/*
 * Shows a centred card-reward dialog with an image, a description line and an ad container. The
 * card image and text come from the constructor. When they are absent, as with the no-argument
 * constructor, the layout defaults stay. The confirm and back buttons only close the dialog; no
 * result is reported to the caller.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.listener.OnFastClickListener;

import java.util.Objects;

public class GetCardDialog extends DialogFragment {
    /**
     * Replaces the second title line only when non-empty.
     */
    private String desc;
    /**
     * A drawable resource id, boxed so that null, left by the no-argument constructor, keeps the
     * layout's own image.
     */
    private Integer img;
    /**
     * Container for the info-flow ad loaded below.
     */
    private FrameLayout adView;

    public GetCardDialog(String desc, int imgRes) {
        this.desc = desc;
        this.img = imgRes;
    }

    public GetCardDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置 Dialog 样式
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.DialogStyle;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent window background so only the layout's artwork shows.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_free_get_card, container, false);

        ImageView ivCard = view.findViewById(R.id.iv_card);
        TextView tvGet = view.findViewById(R.id.tv_title);
        TextView tv_title2 = view.findViewById(R.id.tv_title2);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        adView = view.findViewById(R.id.view_ad);
        // Null or empty keeps the layout's default description.
        if (!TextUtils.isEmpty(desc)) {
            tv_title2.setText(desc);
        }
        if (img != null) {
            ivCard.setImageResource(img);
        }

        // Confirm and back both just dismiss, allowing state loss so a click after the host saved
        // its state does not throw.
        tv_confirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        ivBack.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        // Loads an info-flow ad into view_ad using ad slot 32.
        InfoFlowAdHelper.initAd(getActivity(), 32, adView);

        return view;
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
        // Centred with a 0.8 dim behind. The width below equals the full screen width in pixels.
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.8f;
        lp.width = (int) (dm.widthPixels * 1);

        window.setAttributes(lp);
    }
}
