// Stand-in for msrlib's PromptDialog: loading, error and button alert shown in one dialog.
package com.hzbf.msrlib.view.promptview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private static final long ERROR_SHOW_MS = 1500;
    private static final long DELY_CLICK_MS = 300;

    private final Activity activity;
    private final Builder builder = new Builder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = this::dismissImmediately;
    private Dialog dialog;
    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    /** Animation played when a prompt opens; null for none. */
    public void setInAnim(Animation inAnim) {
    }

    /** Animation played before an error prompt closes by itself; null for none. */
    public void setOutAnim(Animation outAnim) {
    }

    public void showLoading(String msg) {
        LinearLayout content = content(msg);
        content.addView(new ProgressBar(activity), 0);
        show(content);
    }

    /** Shows the message and closes it after a moment. */
    public void showError(String msg) {
        show(content(msg));
        handler.postDelayed(autoDismiss, ERROR_SHOW_MS);
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        LinearLayout content = content(text);
        LinearLayout row = new LinearLayout(activity);
        for (final PromptButton pb : buttons) {
            Button b = new Button(activity);
            b.setText(pb.getText());
            b.setTextColor(pb.getTextColor());
            b.setBackgroundColor(Color.TRANSPARENT);
            b.setOnClickListener(v -> {
                dismissImmediately();
                if (pb.isDelyClick()) {
                    handler.postDelayed(() -> pb.getListener().onClick(pb), DELY_CLICK_MS);
                } else {
                    pb.getListener().onClick(pb);
                }
            });
            row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row);
        show(content);
    }

    public void dismissImmediately() {
        handler.removeCallbacks(autoDismiss);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Closes a showing prompt and returns false; returns true when nothing was showing. */
    public boolean onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dismissImmediately();
            return false;
        }
        return true;
    }

    private LinearLayout content(String msg) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad / 2);
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad / 2, 0, pad / 2);
        content.addView(text);
        return content;
    }

    private void show(View content) {
        handler.removeCallbacks(autoDismiss);
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(builder.touchAble);
        dialog.setContentView(content);
        if (builder.loadingDuration > 0) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(builder.loadingDuration);
            content.startAnimation(fadeIn);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static class Builder {
        private boolean touchAble = true;
        private int loadingDuration;

        /** Whether a touch outside the prompt closes it. */
        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        /** Fade-in time of the prompt in ms. */
        public Builder loadingDuration(int loadingDuration) {
            this.loadingDuration = loadingDuration;
            return this;
        }
    }
}
