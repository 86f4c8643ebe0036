/*
 * Registration is idempotent: registerInstallReceiver does nothing while a receiver is held, and
 * unregisterInstallReceiver drops it so a later register adds a fresh one. Both calls use the same
 * stored context, so they pair up.
 */
package com.pritania.super_doubling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for apps being installed while a super-doubling dialog is open and hands the package
 * name and the install time to the dialog.
 */
public class InstallReceiverManager {

    private final Context context;
    private final InstallCallback callback;
    private BroadcastReceiver receiver;

    public InstallReceiverManager(Context context, InstallCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void registerInstallReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Skips intents without data and updates of an app already installed
                // (EXTRA_REPLACING), so only new installs reach the callback.
                if (intent.getData() != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    // The scheme-specific part of a package URI is the bare name, e.g.
                    // package:com.example.app gives com.example.app; the time is read when the
                    // broadcast arrives.
                    callback.installSuccessCallback(intent.getData().getSchemeSpecificPart(), System.currentTimeMillis());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    public void unregisterInstallReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field lets a later register add a receiver again.
            receiver = null;
        }
    }

    public interface InstallCallback {
        void installSuccessCallback(String packageName, long installTime);
    }
}
