package com.pritania.core.level;

/**
 * The user's level as the server keeps it (app/getPfLevel, app/updatePfLevel).
 */
public class LevelBean {
    /**
     * Defaults to 0 and has no setter here.
     */
    private int level;

    public int getLevel() {
        return level;
    }
}
