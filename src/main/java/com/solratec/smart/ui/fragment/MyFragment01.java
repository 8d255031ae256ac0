/*
 * Shows the signed-in user's profile on a "my" screen and sends taps on its rows and icons to
 * other screens. On the first lazy load it registers with EventBus and fills in the nickname,
 * mobile number and avatar from TuyaUtil.getUser(). A later Event.RefreshUserInfo post runs the
 * same fill again on the main thread. Each handled click first passes the tapped view to
 * CommonUtils.voidDoubleClick, then starts an activity, a Tuya UrlRouter route or a
 * WebViewCommonActivity page. The EventBus registration in initLazyData and the unregistration in
 * onDestroy must stay paired.
 */
package com.solratec.smart.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hzbf.msrlib.utils.CommonUtils;
import com.hzbf.msrlib.view.CircleBitmapTarget;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseNetFragment;
import com.solratec.smart.bean.KeFuBean;
import com.solratec.smart.bean.MeData;
import com.solratec.smart.contract.MyFragmentContract;
import com.solratec.smart.presenter.fragment.MyFragmentPresenter;
import com.solratec.smart.ui.activity.MyAccountActivity01;
import com.solratec.smart.ui.activity.MySettingActivity01;
import com.solratec.smart.ui.view.webview.WebViewCommonActivity;
import com.solratec.smart.utils.TuyaUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MessageHasNew;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MyFragmentContract.View so the injected MyFragmentPresenter can hand results back
 * through the show methods at the bottom of the class.
 */
public class MyFragment01 extends BaseNetFragment<MyFragmentPresenter> implements MyFragmentContract.View {

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.tv_member_des)
    TextView tvMemberDes;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.other_one)
    ImageView otherOne;
    @BindView(R.id.rl_other_one)
    RelativeLayout rlOtherOne;
    @BindView(R.id.other_two)
    ImageView otherTwo;
    @BindView(R.id.rl_other_two)
    RelativeLayout rlOtherTwo;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_family_setting)
    LinearLayout llFamilySetting;
    @BindView(R.id.ll_fankui)
    LinearLayout llFankui;
    /**
     * Holds the user read by the last refreshUserInfo call, or null when TuyaUtil had no user at
     * that moment.
     */
    private User user;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    @Override
    protected View initView(LayoutInflater inflater) {
        // With a null parent the root's layout params are not resolved against any container, and
        // the view is returned unattached.
        return inflater.inflate(R.layout.fragment_my01,null);
    }

    @Override
    protected void initInject() {
        // Fills the presenter field of BaseNetFragment from the fragment component before any
        // presenter call is made.
        getFragmentComponent().inject(this);

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initLazyData() {
        // Registers at the first lazy load rather than at creation, so refresh events only reach
        // the fragment once its views have been filled once.
        EventBus.getDefault().register(this);
        refreshUserInfo();

    }

    private void refreshUserInfo() {
        // Reads the user again on every call, so changes saved on other screens show up after a
        // refresh event.
        user = TuyaUtil.getUser();

        // With no user the method returns early, and the text and avatar views keep whatever they
        // last showed.
        if(user==null){
            return;
        }
        String nickName = user.getNickName();

        // An empty or null nickname falls back to the username; for example, a nickname of ""
        // shows the username instead.
        if (TextUtils.isEmpty(nickName)) {
          tvNickName.setText(user.getUsername());
        } else {
           tvNickName.setText(nickName);
        }
        // The mobile number is what appears in the user id text view.
        tvUserId.setText(user.getMobile());

        String headPic = user.getHeadPic();

        if (user != null && !TextUtils.isEmpty(headPic)) {
            // The test is contains, not startsWith, so any value holding "https" anywhere is
            // loaded as it is; a bare path such as "a/b.png" gets the fixed image host prefixed.
            if (headPic.contains("https")) {
                // Loads the image as a bitmap and passes it to a CircleBitmapTarget that wraps the
                // avatar view, not straight into the ImageView.
                Glide.with(this).asBitmap().load(user.getHeadPic()).into(new CircleBitmapTarget(ivHeadIcon));
            } else {
                Glide.with(this).asBitmap().load("https://images.tuyacn.com/" + user.getHeadPic()).into(new CircleBitmapTarget(ivHeadIcon));
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the Tuya message service on every resume whether new messages exist.
        TuyaHomeSdk.getMessageInstance().requestMessageNew(new ITuyaDataCallback<MessageHasNew>() {
            @Override
            public void onSuccess(MessageHasNew result) {

            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the view updates in refreshUserInfo
     * are made there even if the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshUserInfo refresh) {
        refreshUserInfo();
    }

    @OnClick({R.id.iv_head_icon, R.id.iv_setting, R.id.ll_all_order, R.id.ll_family_setting,
            R.id.ll_fankui, R.id.ll_message, R.id.rl_other_one, R.id.rl_other_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_icon:
                CommonUtils.voidDoubleClick(ivHeadIcon);
                startActivity(new Intent(mActivity, MyAccountActivity01.class));
                break;

            case R.id.iv_setting:
                CommonUtils.voidDoubleClick(ivSetting);
                startActivity(new Intent(mActivity, MySettingActivity01.class));
                break;


            case R.id.ll_family_setting:
                CommonUtils.voidDoubleClick(llFamilySetting);
                //跳转家庭
                UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "family_manage"));
                break;
            case R.id.ll_fankui:
                CommonUtils.voidDoubleClick(llFankui);
                // Reads the current user here instead of the cached field, so the check reflects
                // the login state at the moment of the tap.
                User currentUser = TuyaUtil.getUser();
                String uid = currentUser == null ? null : currentUser.getUid();
                // A missing user or an empty uid goes to toLogin and returns without opening the
                // page.
                if (TextUtils.isEmpty(uid)) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                // The uid becomes the whole query string; for example, uid "abc" gives a URL
                // ending in "?abc".
                intent.putExtra("url","https://app-server.example/h5/?"+uid);
                intent.putExtra("isGone",true);
                startActivity(intent);
                break;
            case R.id.ll_message:
                CommonUtils.voidDoubleClick(llMessage);
                UrlRouter.execute(new UrlBuilder(mActivity, "messageCenter"));
                break;
            case R.id.rl_other_one:
                CommonUtils.voidDoubleClick(rlOtherOne);
                Intent xiaoduIntent = new Intent(getActivity(), WebViewCommonActivity.class);
                xiaoduIntent.putExtra("url","https://app-server.example/api/login/baidu_xiaodu");
                startActivity(xiaoduIntent);
                break;
            case R.id.rl_other_two:
                CommonUtils.voidDoubleClick(rlOtherTwo);
                Intent tmallGenieIntent = new Intent(getActivity(), WebViewCommonActivity.class);
                tmallGenieIntent.putExtra("url","https://app-server.example/api/login/tianmao_jingling");
                startActivity(tmallGenieIntent);
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the registration made in initLazyData, so the destroyed
        // fragment gets no further refresh events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSuccessKeFu(List<KeFuBean> keFuBeanList) {

    }

    @Override
    public void showSuccessData(MeData meData) {

    }

    @Override
    public void showErrorData(String msg) {

    }
}
