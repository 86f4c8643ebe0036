/*
 * Reuses the generic dialog_free layout, replacing its text and confirm label. Both buttons close
 * the dialog, and confirm also opens the system usage-access settings. The dialog only points the
 * user there and does not check afterwards whether access was granted.
 */
package com.pritania.super_doubling;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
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
 * Asks for usage access, which the trial of the advertised app needs to measure the time spent in
 * it: confirm opens the system's usage-access settings.
 */
public class UsagePermissionDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window's default background so only the inflated layout draws; getDialog() is
        // only non-null when the fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_free, container, false);
        ((TextView) view.findViewById(R.id.tv_content_0)).setText("请在设置中为本应用开启“使用情况访问权限”，用于统计体验应用的时长");
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText("去开启");
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // Dismissing first means the dialog is gone when the user returns; allowing state
                // loss avoids a crash if state was already saved.
                dismissAllowingStateLoss();
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
        });
        view.findViewById(R.id.btn_quit).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
