/*
 * One shared instance builds a plain-text send intent carrying the app's launcher label and opens
 * the system chooser, then reports the outcome to the listener.
 */
package com.pritania.plugs.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.pritania.plugs.meta.MetaDataPlug;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the app's name through the system's share sheet and reports the share as done once the
 * sheet opens.
 */
public class UmSharePlug {
    private static final UmSharePlug INSTANCE = new UmSharePlug();

    public static UmSharePlug getInstance() {
        return INSTANCE;
    }

    public void share(Context context, UmShareListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, MetaDataPlug.getAppName(context));
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start
            // the chooser.
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No activity can show the chooser: report the error and return before onResult.
            listener.onError(SHARE_MEDIA.WEIXIN, e);
            return;
        }
        // Reached once the chooser opens, whether or not a target is picked; the platform reported
        // is always WEIXIN.
        listener.onResult(SHARE_MEDIA.WEIXIN);
    }
}
