package com.pritania.config;

/**
 * App-wide switches set at start and read by the screens.
 */
public class Constant {
    /**
     * Prizes are skins (true) or goods (false).
     */
    public static boolean IS_SKIN = true;
    /**
     * These are public and mutable, so any screen can change them at run time. Read them when
     * needed instead of keeping a copy.
     */
    public static boolean OPEN_SHARE = true;
    public static boolean OPEN_NORMAL_LOGOUT = true;
    /**
     * True while a full-screen ad of a task is showing.
     */
    public static boolean isOnAdShow = false;
    /**
     * True while the coin reward dialog is on screen.
     */
    public static boolean IS_Show_COIN_DIALOG = false;
    /**
     * Label of the day-6 sign-in prize.
     */
    public static String moneyString = "6元红包";
}
