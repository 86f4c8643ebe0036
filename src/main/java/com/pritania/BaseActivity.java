package com.pritania;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritania.plugs.CallBack;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: shows getLayout(), binds its ButterKnife views, then runs initLayout().
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the bind looks its views up in the
        // content. initLayout runs last, so the bound fields are already set there.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        initLayout();
    }

    protected abstract int getLayout();

    protected abstract void initLayout();

    /** The layout's toolbar (R.id.toolbar, title in R.id.tv_title_name); back closes the screen. */
    protected void initToolBar(String title, String rightText, CallBack onRight) {
        // Back defaults to closing the screen. Screens that need another back action use the
        // four-argument form.
        initToolBar(title, rightText, data -> finish(), onRight);
    }

    /** The layout's toolbar with a back arrow and, when rightText is set, a text action on the right. */
    protected void initToolBar(String title, String rightText, CallBack onBack, CallBack onRight) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tv_title_name);
        tvTitle.setText(title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBack.call(null));
        // Clearing first means a second call replaces the right action instead of adding another
        // one.
        toolbar.getMenu().clear();
        if (!TextUtils.isEmpty(rightText)) {
            toolbar.getMenu().add(rightText).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            toolbar.setOnMenuItemClickListener(item -> {
                // With a null onRight the text still shows, and its click is consumed and does
                // nothing.
                if (onRight != null) onRight.call(null);
                return true;
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound fields. The check covers a screen destroyed before its bind
        // ran.
        if (unbinder != null) unbinder.unbind();
    }
}
