/*
 * Static helpers: blocking repeat clicks, checking the password rule, making a random ID, checking
 * the network and sharing text through the system chooser. Apart from the password and ID helpers,
 * each one just delegates to a utility class or builds a single intent.
 */
package com.solratec.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hzbf.msrlib.utils.CommonUtils;
import com.hzbf.msrlib.utils.NetWorkUtils;

import java.util.UUID;

public class CommontUtil {

    /**
     * 防止重复点击：点击后 1 秒内不可再点
     */
    public static void voidDoubleClick(View view) {
        CommonUtils.voidDoubleClick(view);
    }

    /**
     * 密码规则：8-20 个字符，英文加数字组合
     */
    public static boolean checkPassWord(String password) {
        // The lookaheads reject strings made only of digits or only of letters, and the rest
        // allows only 8 to 20 letters and digits. So "abc12345" passes, "12345678" and "abcdefgh"
        // fail, and any symbol or space fails. null gives false.
        return password != null && password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$");
    }

    public static String getUUID() {
        // A random UUID string has 36 characters including 4 hyphens. Removing the hyphens leaves
        // 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 是否有可用网络
     */
    public static boolean isConnected(Context context) {
        return NetWorkUtils.isNetworkConnected(context);
    }

    /**
     * 系统分享（文本）
     *
     * @param title   选择器标题
     * @param subject 主题
     * @param content 分享内容
     */
    public static void shareUtil(Activity activity, String title, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // The chooser makes the user pick a target app each time, showing title as its heading.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
