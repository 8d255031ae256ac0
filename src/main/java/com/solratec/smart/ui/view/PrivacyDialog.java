/*
 * Dialog that shows the privacy layout with no title bar. Neither the back key nor a touch outside
 * can dismiss it, so only buttons in the layout can close it.
 */
package com.solratec.smart.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.solratec.smart.R;

/**
 * 隐私政策弹框（布局 dialog_privacy：tv_privacy_tips、btn_exit、btn_enter）。
 * 布局在构造时设置，调用方在 show() 之前 findViewById。
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        // Window features must be requested before content is set. Moving this below
        // setContentView makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
