/*
 * Shows a centred dialog with optional HTML content text, a confirm button with an optional custom
 * label, and an ad container filled through InfoFlowAdHelper. The quit icon and confirm button
 * each close the dialog and then call the Listener given to setListener, onCancel and onConfirm
 * respectively. The caller is expected to use the two-argument constructor and set the listener
 * before showing. The ad container is emptied in onDestroy.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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
import com.pritania.util.AnimationUtil;

import java.util.Objects;

public class FreeDialog extends DialogFragment {

    /**
     * Rendered as HTML. When null or empty, the content view is hidden instead.
     */
    private String content;
    /**
     * Replaces the layout's button label only when non-empty.
     */
    private String confirmTip;
    /**
     * Kept as a field so onDestroy can empty the container the ad was placed in.
     */
    private FrameLayout adView;

    public FreeDialog(String content, String confirmTip) {
        this.content = content;
        this.confirmTip = confirmTip;
    }

    /**
     * Built this way, both strings are null, so the dialog shows no content text and the layout's
     * default button label. The system rebuilds the dialog this way, and onCreateView closes it
     * then.
     */
    public FreeDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置 Dialog 样式
        int style = DialogFragment.STYLE_NORMAL;
        // The project's DialogStyle theme supplies the dialog's window appearance.
        int theme = R.style.DialogStyle;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent so the layout's rounded artwork is not boxed by the default window
        // background.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_free, container, false);
        initView(view);
        // Rebuilt by the system (rotation, process restore), the dialog has lost its texts and the
        // caller's listener, so it closes instead of showing an empty dialog whose buttons report
        // nothing.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        return view;
    }


    private void initView(View view) {
        ImageView btnQuit = view.findViewById(R.id.btn_quit);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tvContent = view.findViewById(R.id.tv_content_0);
        adView = view.findViewById(R.id.view_ad);

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(content));
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(confirmTip)) {
            tv_confirm.setText(confirmTip);
        }

        btnQuit.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Dismissal errors are caught and printed so the listener is still notified.
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        tv_confirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });
        // The shake animation draws attention to the confirm button.
        tv_confirm.setAnimation(AnimationUtil.shakeAnimation());

        // Loads an info-flow ad into view_ad using ad slot 5.
        InfoFlowAdHelper.initAd(getActivity(), 5, adView);
    }


    /**
     * May be null, in which case both buttons only close the dialog.
     */
    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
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
        // Width equals the screen width in pixels, for example 1080 on a 1080-pixel-wide display.
        lp.width = (int) (dm.widthPixels * 1);

        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the ad container so the ad views do not stay attached to it after the dialog is
        // destroyed.
        adView.removeAllViews();
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
