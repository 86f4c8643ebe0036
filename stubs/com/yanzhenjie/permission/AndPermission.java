// Replacement (own code, written from its callers) for AndPermission, which is not served: checks
// with the platform, and asks through a headless fragment whose result picks onGranted/onDenied.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {
    private final Activity activity;
    private String[] permissions = new String[0];
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    /**
     * Returns this same builder in this stub, while AndPermission returns a separate runtime
     * option object that builds the request.
     */
    public AndPermission runtime() {
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public AndPermission onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        if (hasPermissions(activity, permissions)) {
            if (granted != null) granted.onAction(Arrays.asList(permissions));
            return;
        }
        // The request rides on a headless fragment, so the activity must be a FragmentActivity,
        // while AndPermission asks from an activity of its own.
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "AndPermission").commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, 1);
    }

    void onResult(String[] asked, int[] results) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) refused.add(asked[i]);
        }
        if (refused.isEmpty()) {
            if (granted != null) granted.onAction(Arrays.asList(asked));
        } else if (denied != null) {
            denied.onAction(refused);
        }
    }

    public static class RequestFragment extends Fragment {
        AndPermission request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) request.onResult(permissions, grantResults);
        }
    }
}
