/*
 * Keeps one shared PromptDialog and a weak reference to the Activity it was built for.
 */
package com.solratec.smart.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.hzbf.msrlib.view.promptview.PromptDialog;

public class PromptManager {
    private static PromptDialog promptDialog = null;
    /**
     * Starts empty, so the first getPromptDialog call builds a dialog. Once the Activity is
     * collected, get returns null, which never matches a live Activity, so a new dialog is built.
     */
    private static WeakReference<Activity> owner = new WeakReference<>(null);

    /**
     * Reuses the static dialog while it belongs to this Activity, else builds one for it.
     */
    public static PromptDialog getPromptDialog(Activity context) {
        if (promptDialog == null || owner.get() != context)
            return createDialog(context);
        else
            return promptDialog;
    }

    /**
     * Always replaces the shared dialog and its owner, even when one exists; the new dialog has
     * touchAble set to false and a loading duration of 300.
     */
    public static PromptDialog createDialog(Activity context) {
        promptDialog = new PromptDialog(context);
        owner = new WeakReference<>(context);
        promptDialog.getDefaultBuilder()
                .touchAble(false)
                .loadingDuration(300);
        return promptDialog;
    }
}
