/*
 * Shows a full-width notice the user cannot cancel. Its back and confirm buttons both dismiss it
 * and close every activity in the task, and its customer-service button either closes it through
 * onCloseEmulator or opens customer service. show() wires the close actions to the given activity
 * and Runnable, and a statistics event "emulator" is logged each time the view is created.
 */
package com.pritania.dialog;

import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.R;
import com.pritania.core.customer.CustomerServiceActivity;
import com.pritania.fragment.CustomerServerHelper;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.risk.RiskStrategyHelper;
import com.sw.basiclib.cache.user.SpUser;

public class EmulatorDialog extends DialogFragment {

    /**
     * Null when the dialog is created without show(). The exit buttons then call finishAffinity on
     * the host themselves, and the service path's close branch only dismisses.
     */
    private Listener mListener;

    /**
     * Shows the notice over the activity, not cancelable: leaving it closes the app, closing it
     * runs onClose.
     */
    public static void show(FragmentActivity activity, Runnable onClose) {
        EmulatorDialog dialog = new EmulatorDialog();
        // Not cancelable, so the back key and outside touches do not close it; only the buttons
        // do.
        dialog.setCancelable(false);
        dialog.setListener(new Listener() {
            @Override
            public void onExitApp() {
                activity.finishAffinity();
            }

            @Override
            public void onCloseEmulator() {
                onClose.run();
            }
        });
        // commitAllowingStateLoss lets this run even after the activity saved its state, at the
        // price that the dialog may be lost if that state is restored.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "emulator").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mRoot = inflater.inflate(R.layout.dialog_emulator, container, false);
        initView(mRoot);

        StatisticsHelper.onEvent(getContext(), "emulator");

        return mRoot;
    }

    private void initView(View mRoot) {
        mRoot.findViewById(R.id.iv_back).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Dismisses before finishing the task, so the notice does not stay attached while
                // the activities close.
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onExitApp();
                } else if (getActivity() != null) {
                    getActivity().finishAffinity();
                }
            }
        });
        mRoot.findViewById(R.id.tv_confirm).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onExitApp();
                } else if (getActivity() != null) {
                    getActivity().finishAffinity();
                }
            }
        });

        mRoot.findViewById(R.id.tv_customer_service).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // When openStrategy(5) returns true the notice closes and onCloseEmulator runs;
                // otherwise the notice stays and customer service opens.
                if (RiskStrategyHelper.openStrategy(5)) {
                    dismissAllowingStateLoss();
                    if (mListener != null) {
                        mListener.onCloseEmulator();
                    }
                } else {
                    // Without a stored user name or user id the plain CustomerServiceActivity
                    // opens. Otherwise CustomerServerHelper starts a session with both values.
                    if (TextUtils.isEmpty(SpUser.getUserInfo().getName())
                            || TextUtils.isEmpty(SpUser.getUserInfo().getUserId())) {
                        startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
                    } else {
                        CustomerServerHelper helper = new CustomerServerHelper(requireActivity());
                        helper.startServer("YOUR_CUSTOMER_SERVICE_ID", SpUser.getUserInfo().getName(), SpUser.getUserInfo().getUserId());
                    }
                }
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Centres the dialog at full screen width with a 0.8 dim behind it.
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.8f;
        params.width = 1 * metrics.widthPixels;
        window.setAttributes(params);
    }

    /**
     * onExitApp runs from the back and confirm buttons; onCloseEmulator runs from the service
     * button when openStrategy(5) is true.
     */
    public interface Listener {
        void onExitApp();
        void onCloseEmulator();
    }


}
