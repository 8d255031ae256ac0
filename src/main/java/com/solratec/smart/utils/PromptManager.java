package com.solratec.smart.utils;

import android.app.Activity;

import com.hzbf.msrlib.view.promptview.PromptDialog;

public class PromptManager {
    private static PromptDialog promptDialog = null;

    /**
     * Reuses one static dialog bound to the Activity it was first created with.
     */
    public static PromptDialog getPromptDialog(Activity context) {
        if (promptDialog == null)
            return createDialog(context);
        else
            return promptDialog;
    }

    /**
     * Always builds a new dialog for context and replaces the shared one.
     */
    public static PromptDialog createDialog(Activity context) {
        promptDialog = new PromptDialog(context);
        promptDialog.getDefaultBuilder()
                .touchAble(false)
                .loadingDuration(300);
        return promptDialog;
    }
}
