package com.solratec.smart.ui.activity;

/**
 * Same screen as MemberBindingActivity (SMS check of a new phone with BindMemberActivityPresenter),
 * under the name the Dagger component also lists.
 */
public class BindMemberActivity extends MemberBindingActivity {

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }
}
