/*
 * Shows the card a compose produced, with its picture and name, taken from a CardComposeRecordBean
 * passed through the constructor. On confirm it posts a CardSuccessPageEvent on the event bus and
 * then dismisses. The bean lives only in a field, not in the arguments, so a dialog rebuilt
 * through the no-argument constructor has no bean and closes itself at once.
 */
package com.pritania.core.card_compose.dialog;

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
import com.pritania.core.card_compose.bean.CardComposeRecordBean;
import com.pritania.event.CardSuccessPageEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;
import com.sw.basiclib.event.base.EventBusHelper;

/**
 * 合成成功: 展示合成出的卡片, 确认后奖品记录切到"待领取"
 */
public class CardComposeSuccessDialog extends DialogFragment {

    /**
     * Set only by the second constructor; null after the framework recreates the fragment.
     */
    private CardComposeRecordBean bean;

    public CardComposeSuccessDialog() {
    }

    public CardComposeSuccessDialog(CardComposeRecordBean bean) {
        this.bean = bean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a bean there is nothing to show, so no view is returned while the dismiss runs.
        if (bean == null) {
            dismissAllowingStateLoss();
            return null;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_card_compose_success, container, false);
        ImageUtils.loadCornersImage(view.findViewById(R.id.iv_card), bean.getPicture(), 8);
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
        view.findViewById(R.id.tv_confirm).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // The dialog keeps no result itself; subscribers to CardSuccessPageEvent react to
                // the confirm.
                EventBusHelper.post(new CardSuccessPageEvent());
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
