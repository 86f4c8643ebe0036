/*
 * Dialog for the lucky bag, inflated from dialog_bao_xiang into a transparent window. It has an
 * open button and a back icon. The open button's label is chosen from AdConfig.OPEN_AD when the
 * view is built. Both buttons dismiss first, and only the open button notifies the listener.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.listener.OnFastClickListener;
import com.sw.basiclib.advertisement.config.AdConfig;

/**
 * The lucky bag of the card-collect tab: opening it hands over to the listener, which pays a
 * piece or coins (after a reward video when ads are on).
 */
public class BaoXiangDialog extends DialogFragment {
    /**
     * Given through setListener before the dialog is shown. While it is null, the open button only
     * closes the dialog.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it is called here and not in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_bao_xiang, container, false);
        TextView tvOpen = view.findViewById(R.id.tv_confirm);
        // The label only tells the user whether a video comes. This dialog plays nothing itself;
        // what opening does is left entirely to the listener.
        tvOpen.setText(AdConfig.OPEN_AD ? "看视频打开福袋" : "打开福袋");
        tvOpen.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Dismissing with allowing state loss means the click still closes the dialog
                // after the host has saved its state, instead of throwing.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onOpen();
                }
            }
        });
        // Back only closes the dialog; the listener is not told.
        view.findViewById(R.id.iv_back).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    public interface Listener {
        void onOpen();
    }
}
