package com.pritania.activity;

import android.content.Intent;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.core.main.MainActivity;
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
        // The dialog's callback is the only way on to the main screen, and this screen closes
        // behind it.
        EmulatorDialog.show(this, () -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }

    /**
     * Back is swallowed, so the notice can only be left through the dialog.
     */
    @Override
    public void onBackPressed() {
    }
}
