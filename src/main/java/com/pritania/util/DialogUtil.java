package com.pritania.util;

/**
 * Opens the app's dialogs. Each show method adds its dialog to the given screen; the methods stand
 * in the alphabetical order of their names.
 */
public class DialogUtil {
}
