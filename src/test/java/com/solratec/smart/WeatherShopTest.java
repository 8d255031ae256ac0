/*
 * Robolectric tests of the signed-in main screen: the home tab's weather summary and the detail
 * screen it opens, and the shop tab's web page with its back-key handling. Each test first runs
 * the three AppHost calls in setUp, then reads the views and checks the texts and states they
 * show.
 */
package com.solratec.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.activity.WeatherDetailActivity;
import com.solratec.smart.ui.fragment.GouwuFragment;
import com.solratec.smart.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** The home tab's weather and the shop tab. */
@RunWith(RobolectricTestRunner.class)
public class WeatherShopTest {

    @Before
    public void setUp() {
        AppHost.backend();
        AppHost.freshCloud();
        AppHost.signIn();
    }


    @Test
    public void homeWeatherShowsTodayAndOpensDetails() {
        MainActivity01 main = AppHost.mainScreen();
        View home = ScenesTest.fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
        // The summary must show the condition, temperature, humidity and air-quality values with
        // their labels, but not "PM2.5". Only the detail screen shows PM2.5, which the second half
        // of this test checks.
        List<String> weather = AppHost.texts(home.findViewById(R.id.ll_weather_action));
        assertTrue(weather.toString(), weather.containsAll(List.of("多云", "26℃", "室外温度", "65%", "室外湿度", "良", "空气质量")));
        assertFalse(weather.contains("PM2.5"));

        home.findViewById(R.id.ll_weather_action).performClick();
        // The click must start WeatherDetailActivity. The assertion message is
        // String.valueOf(details), so a missing screen shows as "null".
        Activity details = AppHost.followNext();
        assertTrue(String.valueOf(details), details instanceof WeatherDetailActivity);
        AppHost.settle(300);
        List<String> shown = AppHost.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("上海市", "多云", "PM2.5", "35μg/m³")));
    }

    @Test
    public void shopTabOpensThePageAndBackGoesBackInIt() {
        MainActivity01 main = AppHost.mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(2);
        AppHost.settle(300);
        GouwuFragment shop = ScenesTest.fragment(main.getSupportFragmentManager(), GouwuFragment.class);
        WebView web = shop.getView().findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        String home = main.getString(R.string.screens_shop_url);
        // The first load must be exactly the URL from the screens_shop_url string resource,
        // because later steps build the detail URL from it.
        assertEquals(home, page.getLastLoadedUrl());

        // The user follows a link in the page.
        page.pushEntryToHistory(home);
        // Two history entries, home and then detail/42, make the shadow WebView able to go back
        // one step. The page-load callbacks let the fragment react as if the detail page had
        // loaded, and the test expects it to show iv_back.
        page.pushEntryToHistory(home + "detail/42");
        page.performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(home + "detail/42");
        AppHost.idle();
        assertEquals(View.VISIBLE, shop.getView().findViewById(R.id.iv_back).getVisibility());

        // With two history entries, the first back press must go back in the page: one goBack, the
        // URL returns to home, and the activity keeps running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(home, web.getUrl());
        assertFalse(main.isFinishing());

        // The page is now at its first entry, so the goBack count stays at 1. Instead, the back
        // key must open a dialog asking the user to confirm exit.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("请您确认是否退出？"));
    }
}
