/*
 * Confirmation before a card is given up. It shows the card's image from imageUrl and two buttons,
 * from dialog_card_cancel, in a transparent window. Confirm dismisses and then calls the listener;
 * cancel only dismisses. Both values come from the two-argument constructor. The framework uses
 * the no-argument one when it recreates a fragment, and that leaves imageUrl and listener null.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;

/**
 * Asks before the card being collected is given up; confirming hands over to the listener, which
 * removes the card.
 */
public class CardCancelDialog extends DialogFragment {
    private String imageUrl;
    private Listener listener;

    /**
     * There is no setter, so this constructor is the only way to give the dialog a listener and an
     * image.
     */
    public CardCancelDialog(String imageUrl, Listener listener) {
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    public CardCancelDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog exists, which is why it is applied in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_card_cancel, container, false);
        // The image is loaded from imageUrl each time the view is built.
        ImageUtils.loadImgByUrl((ImageView) view.findViewById(R.id.iv_card), imageUrl);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
                // The null check covers the no-argument constructor, where confirm then acts like
                // cancel and only closes.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    public interface Listener {
        void onConfirm();
    }
}
