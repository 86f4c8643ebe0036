package com.pritania.plugs.channel;

import android.content.Context;

import com.sw.basiclib.utils.ChannelHelper;

public class ChannelPlug {
    /**
     * The store channel that the app was built for.
     */
    public static String getChannel(Context context) {
        // Nothing is kept in this class, so each call asks ChannelHelper again.
        return ChannelHelper.getChannel(context);
    }
}
