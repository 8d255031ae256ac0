/*
 * Shows the user's profile page and routes each tap on it to another screen. On every resume it
 * fills the name, phone and avatar from TuyaUtil, and asks the presenter for customer-service
 * contacts until one is held. Taps on the bound rows are dispatched by view id in onViewClicked.
 * For a tourist account, every entry except the exit button shows a prompt that leads to
 * LoginActivity. Otherwise an entry opens a page in WebViewCommonActivity, a Tuya router page or a
 * native activity. The presenter reports back through showSuccessData, which fills the counts and
 * order badges, and showSuccessKeFu, which stores one contact in keFuBean for the customer-service
 * row to read.
 */
package com.solratec.smart.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hzbf.msrlib.utils.CommonUtils;
import com.hzbf.msrlib.view.CircleBitmapTarget;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseNetFragment;
import com.solratec.smart.bean.KeFuBean;
import com.solratec.smart.bean.MeData;
import com.solratec.smart.contract.MyFragmentContract;
import com.solratec.smart.presenter.fragment.MyFragmentPresenter;
import com.solratec.smart.ui.activity.LoginActivity;
import com.solratec.smart.ui.activity.MyAccountActivity;
import com.solratec.smart.ui.activity.SettingsActivity;
import com.solratec.smart.ui.view.ShapedImageView;
import com.solratec.smart.ui.view.webview.WebViewCommonActivity;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ToastUtil;
import com.solratec.smart.utils.TuyaUtil;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MyFragment extends BaseNetFragment<MyFragmentPresenter> implements MyFragmentContract.View {
    @BindView(R.id.head_iv)
    ShapedImageView headIv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_member_des)
    TextView tvMemberDes;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_number_daizhifu)
    TextView tvNumberDaizhifu;
    @BindView(R.id.rl_waitPlay)
    RelativeLayout rlWaitPlay;
    @BindView(R.id.tv_number_faifahuo)
    TextView tvNumberFaifahuo;
    @BindView(R.id.rl_waitShipped)
    RelativeLayout rlWaitShipped;
    @BindView(R.id.tv_yifahuo)
    TextView tvYiFahuo;
    @BindView(R.id.rl_waitShip)
    RelativeLayout rlWaitShip;
    @BindView(R.id.rl_orderFinish)
    RelativeLayout rlOrderFinish;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_family)
    RelativeLayout llFamily;
    @BindView(R.id.ll_message)
    RelativeLayout llMessage;
    @BindView(R.id.ll_mycount)
    LinearLayout llMycount;
    @BindView(R.id.ll_setting)
    RelativeLayout llSetting;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.bt_exit)
    Button btExit;
    HashMap<String, String> bannerMap = new HashMap<>();
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_kefu)
    RelativeLayout rlKefu;
    @BindView(R.id.ll_issue)
    RelativeLayout llIssue;
    @BindView(R.id.tv_number_xiaoxi)
    TextView tvNumberXiaoxi;
    /**
     * Stays null until showSuccessKeFu receives a non-empty list. While it is null, onResume keeps
     * requesting contacts and the customer-service row only shows a toast.
     */
    private KeFuBean keFuBean;

    @Override
    protected View initView(LayoutInflater inflater) {
        // With a null root the inflated layout is returned unattached, and the root's own layout
        // parameters are not resolved against a parent.
        return inflater.inflate(R.layout.fragment_my, null);
    }

    protected void onInvisible() {

    }


    @Override
    protected void initInject() {
        // The component injection must run before mPresenter is touched in onResume, or that call
        // would hit a null presenter.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {

    }

    /**
     * Runs on every resume, so the header is rebuilt from TuyaUtil each time. A name, phone or
     * avatar changed while the fragment was hidden is picked up on return.
     */
    public void onResume() {
        super.onResume();
        // Contacts are requested only while none is held, with an empty parameter map. Once
        // showSuccessKeFu stores one, later resumes skip the request.
        if (keFuBean == null) {
            mPresenter.getKeFu(new HashMap<String, String>());
        }
        tvPhone.setText(TuyaUtil.getUserName());
        String nickName = TuyaUtil.getNickName();
        // A null or empty nickname shows the prompt text instead of a blank name.
        if (TextUtils.isEmpty(nickName)){
            tvName.setText("点此设置昵称");
        }else {
            tvName.setText(nickName);
        }

        // The avatar is loaded only for a non-empty address. Otherwise headIv keeps whatever image
        // it already shows. Glide decodes the address as a bitmap and hands it to a
        // CircleBitmapTarget built around headIv.
        if (!TextUtils.isEmpty(TuyaUtil.getHeadUrl()))
            Glide.with(this).asBitmap().load(TuyaUtil.getHeadUrl()).into(new CircleBitmapTarget(headIv));
    }

    /**
     * Errors reported by the presenter are ignored here, so every view keeps the last values it
     * was given.
     */
    @Override
    public void showErrorData(String data) {

    }

    /**
     * Every id in this list needs a matching case below, or its click is silently dropped. Apart
     * from bt_exit, each case first checks CacheUtil.isTourist and, for a tourist, shows the same
     * login prompt instead of acting.
     */
    @OnClick({R.id.bt_exit, R.id.ll_all_order, R.id.ll_collection, R.id.ll_coupon, R.id.ll_family, R.id.ll_message, R.id.ll_mycount, R.id.ll_setting, R.id.rl_orderFinish, R.id.rl_waitPlay, R.id.rl_waitShip, R.id.rl_waitShipped, R.id.rl_address, R.id.rl_help, R.id.rl_kefu, R.id.ll_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_exit:
                // A tourist exit only clears the local cache and finishes the host activity, with
                // no call to the Tuya user API. A registered user must first confirm in a warning
                // dialog.
                if (CacheUtil.isTourist()){
                    CacheUtil.clear();
                    mActivity.finish();
                }else {
                    DialogSheet.showWarnDialog(mActivity, new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The dialog position is not checked, so any item in the sheet starts
                            // the logout.
                            TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                                @Override
                                public void onSuccess() {
                                    // After a successful logout the cache is cleared, then the
                                    // Tuya SDK is torn down, then the host activity is finished,
                                    // in that order. On failure only the SDK's error message is
                                    // toasted and the user stays signed in.
                                    CacheUtil.clear();
                                    TuyaHomeSdk.onDestroy();
                                    mActivity.finish();
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    ToastUtil.showToast(errorMsg);
                                }
                            });

                        }
                    }, "您是否退出账号");

                }

                break;
            case R.id.ll_all_order:
                if (CacheUtil.isTourist()){
                    // Choosing the prompt's option starts LoginActivity and finishes the host
                    // activity, so Back does not return to this page as a tourist.
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    // WebViewCommonActivity reads the page address from the "url" extra. This
                    // entry opens the order list with path index 0, the same page the rl_waitPlay
                    // row opens.
                    Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                    intent.putExtra("url", "https://shop.example/order/list/0?souce=schedule");
                    startActivity(intent);
                }

                break;
            case R.id.ll_collection:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    // Same web-view pattern as the order list, here opening the collection page.
                    Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                    intent.putExtra("url", "https://shop.example/collection?souce=schedule");
                    startActivity(intent);
                }

                break;
            case R.id.ll_coupon:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    // Opens the user's coupon page in the shared web view.
                    Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                    intent.putExtra("url", "https://shop.example/user/user_coupon?souce=schedule");
                    startActivity(intent);
                }

                break;
            case R.id.ll_family:
                // Only the family and issue rows call voidDoubleClick, and they call it before the
                // tourist check, so it applies to tourists as well.
                CommonUtils.voidDoubleClick(llFamily);
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    // Opens the Tuya router target "family_manage", with the builder made by
                    // UrlRouter.makeBuilder.
                    UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "family_manage"));
                }

                break;
            case R.id.ll_issue:
                CommonUtils.voidDoubleClick(llIssue);
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    // The business domains are queried first. The returned domain is not used, and
                    // "helpCenter" opens only once that query succeeds. On failure the error text
                    // is toasted and nothing opens.
                    TuyaHomeSdk.getUserInstance().queryAllBizDomains(new IQurryDomainCallback() {
                        @Override
                        public void onSuccess(String domain) {
                            UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "helpCenter"));
                        }

                        @Override
                        public void onError(String code, String error) {
                            ToastUtil.showToast(error);
                        }
                    });

                }

                break;
            case R.id.ll_message:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    // Unlike the other router calls, this builds the UrlBuilder directly for
                    // "messageCenter" instead of going through makeBuilder.
                    UrlRouter.execute(new UrlBuilder(mActivity, "messageCenter"));
                }

                break;
            case R.id.ll_mycount:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    // A plain activity launch with no extras, so MyAccountActivity must load the
                    // account data itself.
                    startActivity(new Intent(mActivity, MyAccountActivity.class));
                }

                break;
            case R.id.ll_setting:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    // SettingsActivity is started without extras or a result code, so changes made
                    // there reach this page only through the re-read in onResume.
                    startActivity(new Intent(mActivity, SettingsActivity.class));
                }

                break;
            case R.id.rl_address:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                    // Opens the address management page in the shared web view.
                    intent.putExtra("url", "https://shop.example/user/add_manage?souce=schedule");
                    startActivity(intent);
                }

                break;
            case R.id.rl_help:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                    // Opens the news list page in the shared web view.
                    intent.putExtra("url", "https://shop.example/news_list?souce=schedule");
                    startActivity(intent);
                }

                break;
            case R.id.rl_kefu:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    // The return leaves onViewClicked entirely, which is harmless here because
                    // nothing follows the switch.
                    if (keFuBean == null) {
                        ToastUtil.showToast("暂无联系方式");
                        return;
                    }
                    String weixin = keFuBean.getWeixin();
                    String mobile = keFuBean.getMobile();
                    // Three layouts are possible. With both a WeChat id and a phone, the sheet has
                    // two items: position 0 copies the WeChat id and any other position dials the
                    // phone. With only one of them, the sheet has a single item for it. With
                    // neither, nothing is shown and no message is given.
                    if (!TextUtils.isEmpty(weixin) && !TextUtils.isEmpty(mobile)) {
                        DialogSheet.showDialogSheet(mActivity, new DialogSheet.OnSheetClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (position == 0) {
                                    ClipboardManager cm = (ClipboardManager) mActivity
                                            .getSystemService(Context.CLIPBOARD_SERVICE);
                                    // weixin and mobile are effectively final locals, so the
                                    // listeners capture the values read when the row was tapped. A
                                    // later change to keFuBean does not affect an open sheet.
                                    cm.setText(weixin);
                                    ToastUtil.showToast("复制成功");
                                } else {
                                    CommonUtils.callPhone(mActivity, mobile);

                                }

                            }
                        }, "点击复制客服微信号", "电话: " + mobile);
                    } else {
                        if (!TextUtils.isEmpty(weixin)) {
                            DialogSheet.showDialogSheet(mActivity, new DialogSheet.OnSheetClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // In the WeChat-only sheet only position 0 acts, and it copies
                                    // the id and confirms with a toast.
                                    if (position == 0) {
                                        ClipboardManager cm = (ClipboardManager) mActivity
                                                .getSystemService(Context.CLIPBOARD_SERVICE);
                                        cm.setText(weixin);
                                        ToastUtil.showToast("复制成功");
                                    }

                                }
                            }, "微信号:" + weixin);
                        } else {
                            if (!TextUtils.isEmpty(mobile)) {
                                DialogSheet.showDialogSheet(mActivity, new DialogSheet.OnSheetClickListener() {
                                    @Override
                                    public void onItemClick(int position) {

                                        // In the phone-only sheet the position is ignored, so any
                                        // tap dials the number through CommonUtils.callPhone.
                                        CommonUtils.callPhone(mActivity, mobile);

                                    }
                                }, "电话:" + mobile);
                            }


                        }
                    }
                }

                break;
            case R.id.rl_orderFinish:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                    // Opens the order list with path index 4. The rows use indexes 0, 1, 2 and 4,
                    // with 0 shared by all_order and waitPlay.
                    intent.putExtra("url", "https://shop.example/order/list/4?souce=schedule");
                    startActivity(intent);
                }

                break;
            case R.id.rl_waitPlay:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                    // Opens the same index-0 order list as the all-orders entry.
                    intent.putExtra("url", "https://shop.example/order/list/0?souce=schedule");
                    startActivity(intent);
                }

                break;
            case R.id.rl_waitShip:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                    // Opens the order list with path index 1.
                    intent.putExtra("url", "https://shop.example/order/list/1?souce=schedule");
                    startActivity(intent);
                }

                break;
            case R.id.rl_waitShipped:
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity,LoginActivity.class));
                            mActivity.finish();
                        }
                    });

                }else {
                    Intent intent = new Intent(mActivity, WebViewCommonActivity.class);
                    // Opens the order list with path index 2.
                    intent.putExtra("url", "https://shop.example/order/list/2?souce=schedule");
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * The whole update sits in one try block, so an exception stops the remaining steps while the
     * earlier ones stay applied. For example, a null OrderStatusNumBean still leaves the collect
     * and coupon counts set, but every badge keeps its old state.
     */
    @Override
    public void showSuccessData(MeData data) {
        try {
            // The staff id is cached before any view is touched, so it is saved even if a later UI
            // step throws.
            CacheUtil.saveIntData("store_staff_id", data.getStore_staff_id());
            tvCollect.setText(String.valueOf(data.getProductRelation()));
            tvCoupon.setText(String.valueOf(data.getCouponCount()));
            MeData.OrderStatusNumBean orderStatusNum = data.getOrderStatusNum();
            int unpaid_count = orderStatusNum.getUnpaid_count();
            // Each badge shows its count only when it is positive and is hidden with GONE
            // otherwise. An unpaid_count of 3 shows "3", while 0 or a negative value removes the
            // badge from the layout.
            if (unpaid_count > 0) {
                tvNumberDaizhifu.setText(String.valueOf(unpaid_count));
                tvNumberDaizhifu.setVisibility(View.VISIBLE);
            } else {
                tvNumberDaizhifu.setVisibility(View.GONE);
            }
            int unshipped_count = orderStatusNum.getUnshipped_count();
            if (unshipped_count > 0) {
                tvNumberFaifahuo.setText(String.valueOf(unshipped_count));
                tvNumberFaifahuo.setVisibility(View.VISIBLE);
            } else {
                tvNumberFaifahuo.setVisibility(View.GONE);
            }
            // The count from getReceived_count drives the tvYiFahuo badge, following the same
            // positive-only rule as the two badges above.
            int received_count = orderStatusNum.getReceived_count();
            if (received_count > 0) {
                tvYiFahuo.setText(String.valueOf(received_count));
                tvYiFahuo.setVisibility(View.VISIBLE);
            } else {
                tvYiFahuo.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // The exception is only printed. The user sees no error, and no retry is made.
            e.printStackTrace();
        }


    }

    @Override
    public void showSuccessKeFu(List<KeFuBean> data) {
        // A null or empty list leaves keFuBean null, so the next onResume requests contacts again.
        // Otherwise nextInt(size) picks an index from 0 to size - 1. For example, with 3 contacts
        // it returns 0, 1 or 2, and the chosen contact is kept until the fragment is recreated.
        if (data != null && data.size() > 0) {
            // pick one of the customer-service contacts at random
            keFuBean = data.get(new Random().nextInt(data.size()));

        }

    }
}
