package com.pritania.fragment;

import android.app.Activity;
import android.content.Intent;

import com.pritania.core.customer.CustomerServiceActivity;

/**
 * Opens the customer service for a known user. The chat service behind the service id is an
 * outside service and is not rebuilt: the app's own customer-service screen opens with the user.
 */
public class CustomerServerHelper {

    /**
     * Kept to start the screen; hold the helper no longer than the activity lives.
     */
    private final Activity activity;

    public CustomerServerHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The mine tab calls this only when name and userId are both non-empty.
     */
    public void startServer(String serviceId, String name, String userId) {
        activity.startActivity(new Intent(activity, CustomerServiceActivity.class)
                .putExtra(CustomerServiceActivity.KEY_NAME, name)
                .putExtra(CustomerServiceActivity.KEY_USER_ID, userId));
    }
}
