// Stand-in for msrlib's DialogSheet: bottom choice sheet, confirm dialogs and a text-input dialog.
package com.hzbf.msrlib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogSheet {

    public interface OnSheetClickListener {
        void onItemClick(int position);
    }

    public interface OnSheetEditClickListener {
        void onEditClick(String text);
    }

    /** Bottom sheet listing the items and a cancel row; a tap reports the item's index. */
    public static void showDialogSheet(Activity activity, final OnSheetClickListener listener, String... items) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            content.addView(sheetRow(activity, items[i], Color.BLACK, v -> {
                dialog.dismiss();
                listener.onItemClick(position);
            }));
        }
        content.addView(sheetRow(activity, "取消", Color.GRAY, v -> dialog.dismiss()));
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Text input pre-filled with text; OK reports the trimmed input. */
    public static void showEdittextDialog(Activity activity, String title, String text, final OnSheetEditClickListener listener) {
        final EditText edit = new EditText(activity);
        edit.setSingleLine(true);
        edit.setText(text);
        if (text != null) edit.setSelection(text.length());
        LinearLayout box = new LinearLayout(activity);
        int pad = dp(activity, 20);
        box.setPadding(pad, pad / 2, pad, 0);
        box.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(box)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> listener.onEditClick(edit.getText().toString().trim()))
                .show();
    }

    /** Confirm dialog; only the confirm button reports (position 1). */
    public static void showWarnDialog(Activity activity, OnSheetClickListener listener, String message) {
        confirm(activity, null, message, "取消", "确定", listener, false);
    }

    /** Confirm dialog reporting both buttons: 0 = cancel, 1 = confirm. */
    public static void showWarnDialog_cancel(Activity activity, OnSheetClickListener listener, String message) {
        confirm(activity, null, message, "取消", "确定", listener, true);
    }

    /** Titled confirm dialog; only the confirm button reports (position 1). */
    public static void showWarntextDialog(Activity activity, String title, String message, OnSheetClickListener listener) {
        confirm(activity, title, message, "取消", "确定", listener, false);
    }

    /** Invitation dialog reporting both buttons: 0 = decline, 1 = accept. */
    public static void showWarntextDialog_yaoqing(Activity activity, String title, String message, OnSheetClickListener listener) {
        confirm(activity, title, message, "拒绝", "接受", listener, true);
    }

    private static void confirm(Activity activity, String title, String message, String negative, String positive,
                                final OnSheetClickListener listener, final boolean reportNegative) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(negative, (d, w) -> {
                    if (reportNegative) listener.onItemClick(0);
                })
                .setPositiveButton(positive, (d, w) -> listener.onItemClick(1))
                .show();
    }

    private static TextView sheetRow(Activity activity, String text, int color, android.view.View.OnClickListener click) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setOnClickListener(click);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 50)));
        return row;
    }

    private static int dp(Activity activity, int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
