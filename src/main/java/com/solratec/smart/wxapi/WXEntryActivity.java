/*
 * Receives the WeChat SDK's reply to a sign-in request and, when the user approves, exchanges the
 * returned code for a Tuya account login. onCreate hands the launching intent to the IWXAPI, which
 * calls back onResp on this activity. Every outcome ends in finish(). A successful login first
 * opens MainActivity01, and a failed one shows the error as a toast.
 */
package com.solratec.smart.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent parses the intent and dispatches to onReq or onResp on this handler. If the
        // intent holds no SDK data, no callback arrives and the activity stays open.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            // On approval the response is read as SendAuth.Resp, and its code is passed with "86"
            // to the SDK's WeChat login. The callback then decides where the user goes.
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                String code = ((SendAuth.Resp) baseResp).code;
                TuyaHomeSdk.getUserInstance().loginByWechat("86", code, new ILoginCallback() {
                    @Override
                    public void onSuccess(User user) {

                        // The uid is stored under "uid" before the ExitLogin event is posted and
                        // TuyaWrapper.onLogin runs, so both happen after the uid is saved. The
                        // main screen then starts, and finish() keeps this screen out of the back
                        // stack.
                        CacheUtil.saveStringData("uid",user.getUid());
                        EventBus.getDefault().post(new Event.ExitLogin());
                        TuyaWrapper.onLogin();
                        startActivity(new Intent(WXEntryActivity.this, MainActivity01.class));
                        finish();

                    }

                    @Override
                    public void onError(String code, String error) {
                        // On login failure the SDK's code and message are logged, the message is
                        // shown to the user and the activity closes.
                        MyLog.e("WXEntry","onErrorxxxx: "+error+"---"+code);
                        ToastUtil.showToast(error);
                        finish();
                    }
                });
                break;
            // Cancelled, denied and any other result codes all just close the activity, with no
            // message.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
