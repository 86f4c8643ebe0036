package com.pritania.cache.music;

import com.sw.basiclib.utils.SPUtils;

/** The background-music switch; on until the user turns it off. */
public class SpMusic {
    private static final String OPEN_MUSIC = "open_music";

    public static boolean isOpenMusic() {
        // Defaults to true, so music plays until setOpenMusic(false) is stored.
        return (boolean) SPUtils.get(OPEN_MUSIC, true);
    }

    public static void setOpenMusic(boolean open) {
        SPUtils.put(OPEN_MUSIC, open);
    }
}
