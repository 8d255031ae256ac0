/*
 * Shows a long toast through the application context and cancels the previous one first, so a new
 * message replaces the old one at once. Nothing happens when the context is null.
 */
package com.solratec.smart.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solratec.smart.application.MyApplication;

/**
 * toast工具类，可以连续弹出 toast
 */

public class ToastUtil {

    /**
     * Last toast shown by showToast. It is kept only so that the next call can cancel it.
     */
    private static Toast toast = null;

    public static void showToast(String message) {
        if (MyApplication.getContext() == null) {
            return;
        }
        try {
            if (toast != null) {
                toast.cancel();
                toast = Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_LONG);
            }
            toast.show();

        } catch (Exception e) {
            // If building or showing fails, for example on a thread with no Looper, a fresh toast
            // is posted to the main thread instead. That toast is not stored, so a later call
            // cannot cancel it.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_LONG).show());
        }
    }
}
