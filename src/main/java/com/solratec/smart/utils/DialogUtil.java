/*
 * Shows message dialogs with a single positive button that runs the given listener. The two
 * helpers differ only in whether the user can dismiss the dialog without pressing the button.
 */
package com.solratec.smart.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * 只有“确定”按钮的提示框，点击后执行 listener（可为 null）
     */
    public static void simpleConfirmDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        // Not cancelable, so the back key and outside touches cannot close it. Pressing the button
        // is the only way out, and a null listener still dismisses it.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * 简单提示框，可取消
     */
    public static void simpleSmartDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        // Cancelable by default, so the user can close it with back or an outside touch and the
        // listener then never runs.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .show();
    }
}
