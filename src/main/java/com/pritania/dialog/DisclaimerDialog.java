package com.pritania.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.cache.first.SpFirst;
import com.pritania.plugs.NormalCallBack;

/**
 * The disclaimer of the user agreement and the privacy policy: on the first start (the splash) and
 * before a login whose agreement box is not ticked. Agreeing runs the callback, and on the first
 * start records it (SpFirst), so later starts skip it. Disagreeing on the first start closes the
 * app; before a login it only closes the dialog.
 */
public class DisclaimerDialog extends DialogFragment {

    private boolean firstStart;
    private NormalCallBack callBack;

    public DisclaimerDialog(boolean firstStart, NormalCallBack callBack) {
        this.firstStart = firstStart;
        this.callBack = callBack;
    }

    public DisclaimerDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        // On the first start back and outside taps cannot close it, so the user must choose;
        // before a login it may be dismissed.
        setCancelable(!firstStart);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_disclaimer, container, false);
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (firstStart) {
                // Recorded only on the first start; agreeing before a login does not mark the
                // disclaimer as known.
                SpFirst.saveKnow();
            }
            if (callBack != null) {
                callBack.onCall();
            }
        });
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (firstStart) {
                // Disagreeing on the first start ends the host activity; no callback runs.
                requireActivity().finish();
            }
        });
        return view;
    }
}
