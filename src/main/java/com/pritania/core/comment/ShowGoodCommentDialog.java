/*
 * Shows a dialog that fetches a random praise text from the server, displays it and copies it to
 * the clipboard. initView wires four buttons: one opens a guide dialog, one fetches a new text,
 * one runs the caller's callback and closes, and one just closes. queryGoodComment posts to
 * app/getRandomPraise. On a success code it updates tvGoodText and the clipboard; otherwise it
 * shows the server's message. setNormalCallBack must be called before the confirm tap for the
 * callback to run.
 */
package com.pritania.core.comment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.MyHttpUtil;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.NormalCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class ShowGoodCommentDialog extends DialogFragment {

    /**
     * Optional action run on confirm. If it was never set, confirm only dismisses the dialog.
     */
    private NormalCallBack mNormalCallBack;
    /**
     * Kept as a field because the asynchronous response callback writes the fetched text into it.
     */
    private TextView tvGoodText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_show_good_commnet, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        // The request starts when the view is built, so the dialog opens already fetching a text.
        queryGoodComment();

        TextView tvConfirm = view.findViewById(R.id.tv_confirm_good_comment);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvGoodTextGuide = view.findViewById(R.id.tv_good_text_guide);
        tvGoodText = view.findViewById(R.id.tv_good_text);
        TextView tvChangeOther = view.findViewById(R.id.tv_change_other);

        tvGoodTextGuide.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // requireActivity throws if the fragment is detached, and the cast assumes the
                // host is a BaseActivity.
                DialogUtil.showGoodCommentGuideDialog((BaseActivity) requireActivity());
            }
        });

        tvChangeOther.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Each tap sends a fresh request. On success, the new text replaces both the
                // displayed text and the clipboard contents.
                queryGoodComment();
            }
        });

        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                if (mNormalCallBack != null) {
                    mNormalCallBack.onCall();
                }
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // host has saved its state.
                dismissAllowingStateLoss();
            }
        });

        ivClose.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });

    }

    //重置对话框大小
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        //Dialog 宽度充满整个屏幕
        params.width = (int) (1 * dm.widthPixels);
        window.setAttributes(params);
    }

    private void queryGoodComment() {

        LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        MyHttpUtil.postWithToken("app/getRandomPraise", new HashMap<>())
                .execute(new ClassCallBack<Result<RandomPraiseBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<RandomPraiseBean> result, int id) {
                        loadingDialog.cancel();
                        // A result code of 1 means success; any other code falls through to show
                        // the server's message.
                        if (result.getResultCode() == 1) {
                            String resultBody = result.getResultBody().getContent();
                            tvGoodText.setText(resultBody);
                            // The response may come after the dialog has been detached; there is
                            // no activity then, so nothing is copied.
                            Context context = getActivity();
                            if (context == null) {
                                return;
                            }
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copying the text lets the user paste it straight into the store
                            // review. The toast then tells them to tap the confirm button.
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", resultBody));
                            ToastUtil.show("好评已经复制成功,\n赶紧点击[前往评论]按钮去评论\n获取超高金币奖励");
                        } else {
                            ToastUtil.show(result.getResultMsg());
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Replaces any earlier callback. Passing null turns confirm into a plain close.
     */
    public void setNormalCallBack(NormalCallBack normalCallBack) {
        this.mNormalCallBack = normalCallBack;
    }
}
