/*
 * Connects LoginActivity's fields and click handler to the views in its layout. The constructor
 * looks up each view by id and assigns it to the matching field on the target. For the eight
 * clickable views it also installs a DebouncingOnClickListener that forwards to onViewClicked; the
 * checkbox and the two text fields get no listener. Each clickable view is also kept here so that
 * unbind can detach its listener. unbind may run only once: it clears the target's fields, then
 * removes and drops every listener.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private LoginActivity target;

    /**
     * Views that hold a listener, kept only so unbind can clear them.
     */
    private View btLoginClick;
    private View tvUserClick;
    private View tvXieyiClick;
    private View tvRegisterClick;
    private View ivWeixinLoginClick;
    private View optionForgetPasswordClick;
    private View passwordSwitchClick;
    private View tvToSmsClick;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails rather than returning null when the id is absent, and the
        // description names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        btLoginClick = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so rapid
        // repeat taps do not all reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No listener: the checkbox is only read inside onViewClicked.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
        target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
        tvUserClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
        target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
        tvXieyiClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        tvRegisterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weixin_login, "field 'ivWXlogin' and method 'onViewClicked'");
        target.ivWXlogin = Utils.castView(view, R.id.iv_weixin_login, "field 'ivWXlogin'", ImageView.class);
        ivWeixinLoginClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.option_forget_password, "field 'tvForgetPasswrod' and method 'onViewClicked'");
        target.tvForgetPasswrod = Utils.castView(view, R.id.option_forget_password, "field 'tvForgetPasswrod'", TextView.class);
        optionForgetPasswordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_switch, "field 'mPasswordSwitch' and method 'onViewClicked'");
        target.mPasswordSwitch = Utils.castView(view, R.id.password_switch, "field 'mPasswordSwitch'", ImageButton.class);
        passwordSwitchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both fields are read as text by the activity and get no listener.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
        target.mETPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mETPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_to_sms, "field 'tvToSMS' and method 'onViewClicked'");
        target.tvToSMS = Utils.castView(view, R.id.tv_to_sms, "field 'tvToSMS'", TextView.class);
        tvToSmsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, since target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity let go of its view references.
        target.btLogin = null;
        target.checkbox = null;
        target.tvUser = null;
        target.tvXieyi = null;
        target.tvRegister = null;
        target.ivWXlogin = null;
        target.tvForgetPasswrod = null;
        target.mPasswordSwitch = null;
        target.mUserName = null;
        target.mETPassword = null;
        target.tvToSMS = null;

        // Each listener holds the target, so removing it breaks the link from the views back to
        // the activity.
        btLoginClick.setOnClickListener(null);
        btLoginClick = null;
        tvUserClick.setOnClickListener(null);
        tvUserClick = null;
        tvXieyiClick.setOnClickListener(null);
        tvXieyiClick = null;
        tvRegisterClick.setOnClickListener(null);
        tvRegisterClick = null;
        ivWeixinLoginClick.setOnClickListener(null);
        ivWeixinLoginClick = null;
        optionForgetPasswordClick.setOnClickListener(null);
        optionForgetPasswordClick = null;
        passwordSwitchClick.setOnClickListener(null);
        passwordSwitchClick = null;
        tvToSmsClick.setOnClickListener(null);
        tvToSmsClick = null;
    }
}
