/*
 * Shared notice dialog for the zero-bidding flow. A subclass passes an HTML text and a confirm
 * label to the constructor. The base inflates dialog_free in a transparent window, renders the
 * text and wires both buttons. Each button dismisses first and then calls a hook: onConfirm, which
 * every subclass must define, or onCancel, which does nothing unless overridden.
 */
package com.pritania.core.zero_bidding.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.listener.OnFastClickListener;

/**
 * The zero-bidding notices: a text, a confirm button and a close button, each closing the dialog.
 */
abstract class ZeroBiddingBaseDialog extends DialogFragment {

    /**
     * content is parsed as HTML, so a subclass can join parts with <br/> to break lines. Both
     * values are fixed once in the constructor.
     */
    private final String content;
    private final String confirm;

    ZeroBiddingBaseDialog(String content, String confirm) {
        this.content = content;
        this.confirm = confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, so it belongs in onCreate
        // rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clearing the window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_free, container, false);
        ((TextView) view.findViewById(R.id.tv_content_0)).setText(Html.fromHtml(content));
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText(confirm);
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // dismissAllowingStateLoss closes the dialog even if the host has already saved
                // its state, instead of throwing. The hook runs after the dismissal.
                dismissAllowingStateLoss();
                onConfirm();
            }
        });
        view.findViewById(R.id.btn_quit).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                dismissAllowingStateLoss();
                onCancel();
            }
        });
        return view;
    }

    abstract void onConfirm();

    /**
     * The default cancel hook is empty, so the close button only dismisses unless a subclass
     * overrides it.
     */
    void onCancel() {
    }
}
