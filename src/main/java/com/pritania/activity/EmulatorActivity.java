package com.pritania.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.dialog.EmulatorDialog;

/**
 * Opened by the splash when the risk service finds the device dangerous: the device notice, which
 * leaves the app or, when risk strategy 5 lets it, goes on to the main screen.
 */
public class EmulatorActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initLayout() {
        EmulatorDialog dialog = new EmulatorDialog();
        dialog.setCancelable(false);
        dialog.setListener(new EmulatorDialog.Listener() {
            @Override
            public void onExitApp() {
                finishAffinity();
            }

            @Override
            public void onCloseEmulator() {
                startActivity(new Intent().setClassName(EmulatorActivity.this, "com.pritania.core.main.MainActivity"));
                finish();
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "emulator");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
    }
}
