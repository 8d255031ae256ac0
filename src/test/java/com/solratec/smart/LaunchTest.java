/*
 * Checks the start path from SplashActivity: the privacy prompt, the ads fetched from the backend,
 * and the move on to LoginActivity or MainActivity01. It also covers an ad request that fails, a
 * splash destroyed while waiting, the Cache-Control header on responses from the app's OkHttp
 * client, and a toast raised from a worker thread. setUp starts the backend and a fresh cloud but
 * does not sign in, so only the test that needs a user calls signIn.
 */
package com.solratec.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solratec.smart.presenter.net.RetrofitHelper;
import com.solratec.smart.ui.activity.LoginActivity;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.activity.SplashActivity;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AppHost.backend();
        AppHost.freshCloud();
    }

    private static SplashActivity launch() {
        // An explicit launcher intent, so the splash starts the same way as from the home screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.solratec.smart", SplashActivity.class.getName());
        return AppHost.start(SplashActivity.class, intent);
    }

    @Test
    public void firstLaunchGoesThroughPrivacyAndAdsToLogin() {
        SplashActivity splash = launch();
        // With no stored privacy answer the first launch shows the privacy dialog.
        Dialog privacy = AppHost.dialog();
        assertNotNull(privacy);
        String tips = String.join("", AppHost.texts(privacy.getWindow().getDecorView()));
        assertTrue(tips.contains("《隐私政策》") && tips.contains("《用户协议》"));

        privacy.findViewById(R.id.btn_enter).performClick();
        // Accepting stores the answer under "privacy", so later launches skip the dialog.
        assertTrue(CacheUtil.getBooleanData("privacy", false));
        // the ads from the backend replacement show, with the countdown that skips them
        assertTrue(AppHost.await(() -> splash.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE));
        splash.findViewById(R.id.tv_red_skip).performClick();
        Activity next = AppHost.followNext();
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedAdRequestStillGoesOn() {
        // Skips the prompt and points the API host at port 1 on loopback so the ad request fails;
        // the old host is restored in finally.
        CacheUtil.saveBooleanData("privacy", true);
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "http://127.0.0.1:1/");
        try {
            launch();
            Activity next = AppHost.followWhenStarted();
            assertTrue(String.valueOf(next), next instanceof LoginActivity);
        } finally {
            System.setProperty("api.host", host);
        }
    }

    @Test
    public void noAdsWaitIsDroppedWhenTheSplashIsGone() {
        // The privacy prompt stays open, so no ad request of its own answers in between.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // Hands an empty ad list straight to the activity, then destroys it; advancing 7000 ms
        // shows no navigation was left queued.
        c.get().showSuccessAdData(Collections.emptyList());
        c.pause().stop().destroy();
        AppHost.advance(7000);
        assertNull(AppHost.nextIntent());
    }

    @Test
    public void answersCarryTheClientsCacheRule() throws Exception {
        // Calls the backend directly through the app's OkHttp client and checks the cache header
        // on the answer.
        Request ad = new Request.Builder().url(System.getProperty("api.host") + "api/Index/getAd").build();
        try (Response r = RetrofitHelper.getInstance().getOkHttpClient().newCall(ad).execute()) {
            assertEquals("public, max-age=60", r.header("Cache-Control"));
        }
    }

    @Test
    public void toastFromAWorkerThreadLetsTheThreadEnd() throws Exception {
        // The toast is raised off the main thread; the worker must end within 5 s, and the toast
        // appears once the main looper runs.
        Thread worker = new Thread(() -> ToastUtil.showToast("后台消息"));
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        AppHost.idle();
        assertEquals("后台消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInUserLandsOnMainScreen() {
        // With the privacy answer stored and a signed-in user, the splash goes to MainActivity01.
        CacheUtil.saveBooleanData("privacy", true);
        AppHost.signIn();
        launch();
        Activity next = AppHost.followWhenStarted();
        assertTrue(String.valueOf(next), next instanceof MainActivity01);
    }

    @Test
    public void declinedPrivacyClosesTheApp() {
        SplashActivity splash = launch();
        // Exiting finishes the splash, leaves the answer unstored and starts no activity.
        AppHost.dialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(CacheUtil.getBooleanData("privacy", false));
        assertEquals(null, AppHost.nextIntent());
    }
}
