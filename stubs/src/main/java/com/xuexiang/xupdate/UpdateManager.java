// Stand-in for XUpdate's UpdateManager: fetches the update info, parses it and prompts the user.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.util.HashMap;
import java.util.Locale;

public class UpdateManager {
    private static final String TAG = "XUpdate";
    private static final String PREFS = "xupdate";
    private static final String KEY_IGNORED = "ignored_version";

    private final Builder config;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        config = builder;
    }

    /** GETs updateUrl through the registered service; on the main thread parses and prompts. */
    public void update() {
        XUpdate.get().httpService.asyncGet(config.updateUrl, new HashMap<>(), new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                main.post(() -> parse(result));
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "update check failed: " + config.updateUrl, throwable);
            }
        });
    }

    private void parse(String json) {
        try {
            prompt(config.parser.parseJson(json));
        } catch (Exception e) {
            Log.e(TAG, "update parse failed", e);
        }
    }

    private void prompt(final UpdateEntity entity) {
        if (entity == null || !entity.isHasUpdate()) {
            return;
        }
        final SharedPreferences prefs = XUpdate.get().application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final String version = entity.getVersionName();
        final boolean force = entity.isForce();
        if (!force && entity.isIgnorable() && version != null && version.equals(prefs.getString(KEY_IGNORED, null))) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(config.context)
                .setTitle("是否升级到" + version + "版本？")
                .setMessage(String.format(Locale.US, "新版本大小：%.1fM\n\n%s", entity.getSize() / 1024f, entity.getUpdateContent()))
                .setCancelable(!force)
                .setPositiveButton("升级", null)
                .setIcon(config.topResId);
        if (!force) {
            builder.setNegativeButton("取消", null);
            if (entity.isIgnorable()) {
                builder.setNeutralButton("忽略此版本", (d, w) -> prefs.edit().putString(KEY_IGNORED, version).apply());
            }
        }
        final AlertDialog dialog = builder.show();
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        ok.setBackgroundColor(config.themeColor);
        ok.setTextColor(config.buttonTextColor);
        // A forced update keeps the prompt open after the download is started.
        ok.setOnClickListener(v -> {
            // The download link goes to whatever app handles ACTION_VIEW, typically a browser,
            // while XUpdate itself downloads the APK in-app and then starts installing it.
            config.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl())));
            if (!force) {
                dialog.dismiss();
            }
        });
        int width = (int) (config.context.getResources().getDisplayMetrics().widthPixels * config.widthRatio);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private IUpdateParser parser;
        private int themeColor;
        private int buttonTextColor = Color.WHITE;
        private int topResId;
        private float widthRatio;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder promptThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder promptButtonTextColor(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        public Builder promptTopResId(int topResId) {
            this.topResId = topResId;
            return this;
        }

        public Builder promptWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
