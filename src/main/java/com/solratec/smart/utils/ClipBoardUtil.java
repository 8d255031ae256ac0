/*
 * Reads, clears and sets the system clipboard through the application context, and returns the
 * empty string when there is no text.
 */
package com.solratec.smart.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.solratec.smart.application.MyApplication;

/**
 * 剪切板
 */
public class ClipBoardUtil {
    //获取剪贴板内容
    public static String paste() {
        ClipboardManager cmb = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip must hold at least one item before item 0 is read, so an empty clip returns the
        // empty string instead of throwing.
        if (cmb != null &&
                cmb.hasPrimaryClip()
                && cmb.getPrimaryClip().getItemCount() > 0) {
            // getText is null for items that carry only a URI or an intent; these map to the empty
            // string.
            CharSequence addedText = cmb.getPrimaryClip().getItemAt(0).getText();
            String addedTextString = addedText == null ? "" : addedText.toString();
            if (!TextUtils.isEmpty(addedTextString))
                return addedTextString;
        }
        return "";
    }

    //清楚剪贴板内容
    public static void clear() {
        ClipboardManager cmb = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                cmb.setPrimaryClip
                        (cmb.getPrimaryClip());

                // Clearing works by setting an empty plain-text clip; any exception is printed and
                // swallowed.
                cmb.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 复制内容
     */
    public static void toCopy(String strCopy) {
        try {
            ClipboardManager cmb = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Uses a null label; any failure, including a null clipboard service, is caught and
            // only printed.
            cmb.setPrimaryClip(ClipData.newPlainText(null, strCopy));//将文本strCopy放在系统剪贴板里。

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
