package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every page: inflates getLayout(), binds its ButterKnife views, then runs initLayout().
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment is not a view, so it binds against the view just inflated.
        unbinder = ButterKnife.bind(this, view);
        initLayout();
    }

    protected abstract int getLayout();

    protected abstract void initLayout();

    /**
     * Starts the screen with no extras, from the activity the page is attached to.
     */
    protected void toLinkPageNormal(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    /** The views stay bound until the page is detached: pages use them in their own onDestroy. */
    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) unbinder.unbind();
    }
}
