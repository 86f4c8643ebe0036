package com.pritania.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * Shows one page alone: the fragment whose class the intent names under KEY_PAGE, with the
 * intent's extras as its arguments (e.g. MineFragment, RedPaperFragment).
 */
public class PageActivity extends BaseActivity {
    public static final String KEY_PAGE = "key_page";

    @Override
    protected int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    protected void initLayout() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated screen gets its page back from the fragment manager.
        if (fragmentManager.findFragmentById(R.id.fl_container) != null) return;
        // The name must be a Fragment subclass the factory can create with no arguments.
        Fragment page = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra(KEY_PAGE));
        // All extras, KEY_PAGE included, become the page's arguments.
        page.setArguments(getIntent().getExtras());
        // The commit is not immediate. The page appears once the transaction runs.
        fragmentManager.beginTransaction().add(R.id.fl_container, page).commit();
    }
}
