/*
 * Gives the display width in pixels, read from the system resources' display metrics.
 */
package com.sw.basiclib.utils

import android.content.res.Resources

object ScreenUtil {
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
