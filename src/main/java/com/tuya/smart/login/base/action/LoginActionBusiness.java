/*
 * Decides where the app goes after a successful login: to the home page, or first to a privacy
 * authorization page. loginSuccess starts a one-second timeout on a shared handler. It then starts
 * an asynchronous privacy status check and a mall entrance request, which meet through a latch
 * with a count of one. Whichever path first calls startLoginSuccess opens home and sets the static
 * TIME_OUT_FLAG. The other paths check that flag so they do not open home again. A user who is not
 * authorized is sent to authorization instead, and the timer is cancelled.
 */
package com.tuya.smart.login.base.action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginService;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.privacy.setting.api.AbsPrivacyAuthorizationService;
import com.tuya.smart.privacy.setting.api.IAuthorizationStatusCallback;
import com.tuya.smart.privacy.setting.api.bean.UserExtraProperty;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
import com.tuya.smart.tuyamall.api.IRequestMallEntranceCallback;
import com.tuya.smart.tuyamall.api.TuyaMallService;
import com.tuyasmart.stencil.utils.PreferencesUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LoginActionBusiness {

    /**
     * Static, so one pending timeout is shared by all instances; it is set to null once home is
     * opened or the authorization page is shown.
     */
    private static TimeHandler handler;
    private static final int MSG_TIME_OUT = 1100;
    /**
     * Reset to false by each loginSuccess and set true by startLoginSuccess, so it marks that home
     * has been opened by any path, not only by the timeout.
     */
    private static boolean TIME_OUT_FLAG;
    /**
     * Counted down by the mall callback and awaited by the privacy check; null means no privacy
     * check is waiting, so the mall callback opens home itself.
     */
    private CountDownLatch mCountDownLatch;

    public void loginSuccess(Context context) {
        TIME_OUT_FLAG = false;
        mCountDownLatch = new CountDownLatch(1);
        GoogleFlipService googleFlipService = MicroContext.getServiceManager().findServiceByInterface(GoogleFlipService.class.getName());
        // Returning here skips the timer, so nothing on this path opens home.
        if (null != googleFlipService && googleFlipService.checkIsFromGoogleButNotLogin((Activity) context)) {
            return;
        }
        PreferencesUtil.set("gesture_password_from_login", true);
        startTimeOutTimer(context);
        checkPrivacyAuthorizationStatus(context);
        loadTuyaMallIcon(context);
        LoginService loginService = MicroContext.getServiceManager().findServiceByInterface(LoginService.class.getName());
        if (loginService != null) {
            loginService.loginSuccess(context);
        }
    }

    private synchronized void startTimeOutTimer(Context context) {
        if (handler == null) {
            handler = new TimeHandler(context);
        }
        // If no other path has opened home after 1000 ms, TimeHandler opens it.
        handler.sendEmptyMessageDelayed(MSG_TIME_OUT, 1000);
    }
    private void loadTuyaMallIcon(final Context context) {
        TuyaMallService tuyaMallService = MicroContext.findServiceByInterface(TuyaMallService.class.getName());
        if (tuyaMallService != null) {
            tuyaMallService.requestMallEntrance(new IRequestMallEntranceCallback() {
                @Override
                public void onSuccess(boolean show) {
                    // While a privacy check may be waiting, this only releases it; the check then
                    // chooses between home and authorization.
                    if (mCountDownLatch != null) {
                        mCountDownLatch.countDown();
                    } else if (!TIME_OUT_FLAG) {
                        startLoginSuccess(context);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                }
            });
        }
    }

    static class TimeHandler extends Handler {
        WeakReference<Context> contextReference;

        public TimeHandler(Context context) {
            contextReference = new WeakReference<>(context);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            Context context = contextReference.get();
            // Ignored once home has been opened, for example by the authorized privacy branch.
            if (msg.what == MSG_TIME_OUT && !TIME_OUT_FLAG) {
                startLoginSuccess(context);
            }
        }
    }
    private void checkPrivacyAuthorizationStatus(final Context context) {
        AbsPrivacyAuthorizationService privacyAuthorizationService = MicroContext.findServiceByInterface(AbsPrivacyAuthorizationService.class.getName());
        // Only users who are not temporary and have not yet acted on the privacy prompt are
        // checked; in every other case the latch is nulled, so the mall callback or the timeout
        // goes home.
        if (!isTemporaryUser() && (privacyAuthorizationService != null && !privacyAuthorizationService.isAlreadyOperated())) {
            if (privacyAuthorizationService != null) {
                privacyAuthorizationService.checkAuthorizationStatus(new IAuthorizationStatusCallback() {
                    @Override
                    public void onSuccess(boolean authorized, List<UserExtraProperty> authList) {
                        L.d("LoginActionBusiness", "authorized: " + authorized);
                        onAuthorizationCheckSuccess(context, authorized, authList);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });
            }
        } else {
            mCountDownLatch = null;
        }
    }

    private void onAuthorizationCheckSuccess(Context context,boolean authorized, List<UserExtraProperty> authList) {
        try {
            // Waits at most one second for the mall callback; if that callback never comes, the
            // check carries on anyway.
            mCountDownLatch.await(1, TimeUnit.SECONDS);
            // Home was already opened by the timer, whose one-second delay can run out during the
            // wait.
            if (TIME_OUT_FLAG) {
                return;
            }
            if (!authorized) {
                gotoAuthorization(context, authList);
                if (handler != null) {
                    // Cancels the pending timeout so home does not open on top of the
                    // authorization page.
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
            } else {
                startLoginSuccess(context);
                if (mCountDownLatch != null) {
                    mCountDownLatch = null;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void gotoAuthorization(Context context, List<UserExtraProperty> authList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("auth_data", (Serializable) authList);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "pre_authorization").putExtras(bundle));
    }

    private boolean isTemporaryUser() {
        boolean isTemporaryUser = false;
        LoginUserService loginUserService = MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            isTemporaryUser = loginUserService.isTemporaryUser();
        }
        return isTemporaryUser;
    }

    private static void startLoginSuccess(Context context) {
        UrlRouter.execute(UrlRouter.makeBuilder(context ,"home").putString("killOther", "true"));
        // Set after routing so that the timer, the mall callback and the privacy check all skip a
        // second navigation.
        TIME_OUT_FLAG = true;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
