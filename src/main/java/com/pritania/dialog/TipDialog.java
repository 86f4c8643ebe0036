/*
 * Plain notice dialog built from a title and an HTML text passed to the constructor. Its view
 * comes from dialog_tip in a transparent window, and the single button only dismisses it. Nothing
 * is reported back to the caller.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
 * A notice with a title and an HTML text (a reward won, the rules); its button only closes it.
 */
public class TipDialog extends DialogFragment {
    private String title;
    private String content;

    /**
     * The no-argument constructor leaves both values null, which gives a hidden title and an empty
     * body.
     */
    public TipDialog(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public TipDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style only applies if set before the dialog is created, so it is done in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_tip, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view instead of leaving a blank line. For example,
        // new TipDialog("", text) shows only the text.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content == null ? "" : Html.fromHtml(content));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
