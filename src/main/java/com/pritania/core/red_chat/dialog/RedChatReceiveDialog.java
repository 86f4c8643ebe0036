/*
 * Shows what a red packet paid out. newInstance packs type, name, picture and quality into the
 * arguments, and onCreateView reads them back to pick the prize image and the congratulation line.
 * Types 1 and 2 use fixed coin and activity images, with name as the amount text. Any other type
 * treats name as the card name, picks a frame by quality and loads picture over it. The single
 * button dismisses the dialog.
 */
package com.pritania.core.red_chat.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;

/**
 * 红包领取结果：type 1 金币 2 活跃度 3 卡片（name 为卡名，picture 为卡图，quality 为卡片品质）
 */
public class RedChatReceiveDialog extends DialogFragment {

    /**
     * Values go through the arguments Bundle, which the fragment keeps if it is recreated.
     */
    public static RedChatReceiveDialog newInstance(int type, String name, String picture, int quality) {
        RedChatReceiveDialog dialog = new RedChatReceiveDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("name", name);
        args.putString("picture", picture);
        args.putInt("quality", quality);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_red_chat_receive, container, false);
        // Throws if the dialog was created without arguments.
        Bundle args = requireArguments();
        String name = args.getString("name");
        ImageView ivPrize = view.findViewById(R.id.iv_receive_prize);
        TextView tvPrize = view.findViewById(R.id.tv_receive_prize);
        // Types 1 and 2 set the image content; the card branch sets a frame as the background and
        // loads the card picture as content on top of it.
        switch (args.getInt("type")) {
            case 1:
                ivPrize.setImageResource(R.mipmap.ic_red_chat_coin_bg_my);
                // Name is used as the amount text, so "100" reads 恭喜获得100金币.
                tvPrize.setText("恭喜获得" + name + "金币");
                break;
            case 2:
                ivPrize.setImageResource(R.mipmap.ic_red_chat_active_bg_my);
                tvPrize.setText("恭喜获得" + name + "活跃度");
                break;
            default:
                // Quality 1 and 3 have their own frames; every other value, including 0 and 2,
                // gets the type4 frame.
                switch (args.getInt("quality")) {
                    case 1:
                        ivPrize.setBackgroundResource(R.mipmap.ic_card_bg_type1);
                        break;
                    case 3:
                        ivPrize.setBackgroundResource(R.mipmap.ic_card_bg_type3);
                        break;
                    default:
                        ivPrize.setBackgroundResource(R.mipmap.ic_card_bg_type4);
                        break;
                }
                ImageUtils.loadImg(ivPrize, args.getString("picture"));
                // The count in the text is fixed at one piece, whatever the card.
                tvPrize.setText("恭喜获得" + name + "碎片*1");
                break;
        }
        view.findViewById(R.id.tv_receive_confirm).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
