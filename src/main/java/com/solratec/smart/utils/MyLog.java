/*
 * Logs at error level with the tag wrapped as applog==tag==.
 */
package com.solratec.smart.utils;

import android.util.Log;

public class MyLog {

    public static void e(String tag, String msg) {
        Log.e("applog==" + tag + "==", msg);
    }
}
