/*
 * Exercises the signed-in user's profile on the my tab, account page edits that must reach both
 * the StubCloud and the backend, the avatar set through the picture picker's result listener, the
 * message, feedback and voice assistant rows, and the weather details. backendToken signs in over
 * HTTP and keeps the token, so tests can read the stored profile from AppHost.backend(). myTab and
 * accountPage open the screens, and find, clickInDialog and enterNickname act on the latest
 * dialog. Several helpers are package-level static methods other tests can call.
 */
package com.solratec.smart;

import static com.solratec.smart.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solratec.smart.ui.activity.ForgetPasswordActivity;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.activity.MyAccountActivity01;
import com.solratec.smart.ui.activity.WeatherDetailActivity;
import com.solratec.smart.ui.fragment.MyFragment01;
import com.solratec.smart.ui.view.webview.WebViewCommonActivity;
import com.solratec.smart.utils.CacheUtil;
import com.tuya.smart.home.sdk.StubCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

/** The "my" tab of MainActivity01, the account page and the weather details. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * Replaced in every setUp with a fresh cloud.
     */
    private StubCloud cloud;

    @Before
    public void setUp() {
        AppHost.backend();
        cloud = AppHost.freshCloud();
        AppHost.signIn();
    }

    /** Signs in at the backend as LoginActivity does and keeps the token; returns it. */
    static String backendToken() throws Exception {
        // Posts the sign-in form; reading the input stream sends the request, and the token field
        // of the JSON answer is saved with CacheUtil and returned for the profile lookups.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + "api/User/toLogin").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("uid=u1001&shebei_weiyi_id=test".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            String token = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("token").getAsString();
            CacheUtil.saveToken(token);
            return token;
        }
    }

    /** MainActivity01 with its "my" tab chosen; returns the tab's fragment. */
    static MyFragment01 myTab() {
        MainActivity01 main = AppHost.start(MainActivity01.class);
        // Selects the my tab, then throws AssertionError if no MyFragment01 was created.
        tap(main, 3);
        AppHost.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment01) {
                return (MyFragment01) f;
            }
        }
        throw new AssertionError("no my tab");
    }

    static String text(View root, int id) {
        // Throws ClassCastException when the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View find(View v, java.util.function.Predicate<View> test) {
        // Depth-first, testing the root first; returns the first match or null.
        if (test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the dialog's view whose text is exactly the given one. */
    static void clickInDialog(String text) {
        // Throws NullPointerException when no view in the dialog has exactly that text.
        find(AppHost.dialog().getWindow().getDecorView(),
                v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).performClick();
        AppHost.idle();
    }

    private static void enterNickname(String name) {
        AlertDialog d = (AlertDialog) AppHost.dialog();
        ((EditText) find(d.getWindow().getDecorView(), v -> v instanceof EditText)).setText(name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static MyAccountActivity01 accountPage(MyFragment01 tab) {
        tap(tab.getView(), R.id.iv_head_icon);
        return (MyAccountActivity01) AppHost.followNext();
    }

    @Test
    public void profileShowsOnMyTabAndNicknameChangeReachesCloudBackendAndTab() throws Exception {
        // The token is needed to read the backend profile the nickname change must reach.
        String token = backendToken();
        MyFragment01 tab = myTab();
        assertEquals("Demo", text(tab.getView(), R.id.tv_nick_name));
        assertEquals("13800000000", text(tab.getView(), R.id.tv_user_id));

        MyAccountActivity01 account = accountPage(tab);
        assertEquals("13800000000", text(account.getWindow().getDecorView(), R.id.tv_phone));
        assertEquals("u1001", text(account.getWindow().getDecorView(), R.id.tv_user_id));
        tap(account, R.id.ll_nicheng);
        enterNickname("小明");
        // Waits until the backend has the new name; the cloud user, the account page and the tab
        // must then all show it.
        assertTrue(AppHost.await(() -> "小明".equals(AppHost.backend().profile(token).get("nickname"))));
        assertEquals("小明", cloud.currentUser().getNickName());
        assertEquals("小明", text(account.getWindow().getDecorView(), R.id.tv_nicheng));
        assertEquals("小明", text(tab.getView(), R.id.tv_nick_name));

        tap(account, R.id.ll_password);
        assertEquals(ForgetPasswordActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        String token = backendToken();
        MyAccountActivity01 account = accountPage(myTab());
        tap(account, R.id.ll_nicheng);
        // A name of only spaces is refused everywhere: after 500 ms the cloud, page and backend
        // still hold their old values.
        enterNickname("  ");
        AppHost.settle(500);
        assertEquals("Demo", cloud.currentUser().getNickName());
        assertEquals("Demo", text(account.getWindow().getDecorView(), R.id.tv_nicheng));
        assertEquals(null, AppHost.backend().profile(token).get("nickname"));
    }

    @Test
    public void avatarFromThePickerIsUploadedAndSentToTheBackend() throws Exception {
        String token = backendToken();
        MyAccountActivity01 account = accountPage(myTab());
        tap(account, R.id.ll_headimg);
        // The gallery option opens the picture picker's activity.
        clickInDialog("从手机相册选择");
        assertTrue(AppHost.nextIntent().getComponent().getClassName().startsWith("com.luck.picture.lib."));

        // What the picker hands back after cropping: the crop of a real image file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // The result is marked as cropped with the file as its crop path, and is passed to the
        // picker's static listener as the picker would.
        LocalMedia media = new LocalMedia();
        media.setPath(png.getAbsolutePath());
        media.setCut(true);
        media.setCutPath(png.getAbsolutePath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        // The avatar the backend and cloud receive is the file URI of the crop.
        String url = Uri.fromFile(png).toString();
        assertTrue(AppHost.await(() -> url.equals(AppHost.backend().profile(token).get("avatar"))));
        assertEquals(url, cloud.currentUser().getHeadPic());

        // An upload that ends after the page is closed still reaches the cloud and the backend.
        ActivityController<MyAccountActivity01> closed = Robolectric.buildActivity(MyAccountActivity01.class).setup();
        Thread.sleep(1000); // the picker ignores a second open within its double-click window
        tap(closed.get(), R.id.ll_headimg);
        clickInDialog("从手机相册选择");
        assertTrue(AppHost.nextIntent().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File later = new File(png.getParentFile(), "later.png");
        Files.copy(png.toPath(), later.toPath());
        // A new crop path gives a new URL, so the second upload can be told apart from the first.
        media.setCutPath(later.getAbsolutePath());
        closed.pause().stop().destroy();
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        String laterUrl = Uri.fromFile(later).toString();
        assertTrue(AppHost.await(() -> laterUrl.equals(AppHost.backend().profile(token).get("avatar"))));
    }

    @Test
    public void messageFeedbackAndVoiceAssistantRows() {
        View tab = myTab().getView();
        // The message row routes through the stub, which logs the route.
        tap(tab, R.id.ll_message);
        assertTrue(ShadowLog.getLogsForTag("TuyaStub").stream().anyMatch(l -> l.msg.equals("route messageCenter")));

        tap(tab, R.id.ll_fankui);
        Intent web = AppHost.nextIntent();
        assertEquals(WebViewCommonActivity.class.getName(), web.getComponent().getClassName());
        // The feedback page URL carries the user id, and the extra hides part of the web page.
        assertEquals("https://app-server.example/h5/?u1001", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isGone", false));

        tap(tab, R.id.rl_other_one);
        assertEquals("https://app-server.example/api/login/baidu_xiaodu", AppHost.nextIntent().getStringExtra("url"));
        tap(tab, R.id.rl_other_two);
        assertEquals("https://app-server.example/api/login/tianmao_jingling", AppHost.nextIntent().getStringExtra("url"));
    }

    private static String firstValue(Activity weather) {
        RecyclerView list = weather.findViewById(R.id.recyclerView_weather);
        return text(list.getChildAt(0), R.id.tv_value);
    }

    @Test
    public void weatherDetailsChangeUnitAndHomeLocation() {
        // Waits until home 1001 is selected before opening the weather details.
        MainActivity01 main = AppHost.start(MainActivity01.class);
        assertTrue(AppHost.await(() -> CacheUtil.getSelectHomeId() == 1001));
        tap(main, R.id.ll_weather_action);
        WeatherDetailActivity weather = (WeatherDetailActivity) AppHost.followNext();
        RecyclerView list = weather.findViewById(R.id.recyclerView_weather);
        // Waits for the ten weather rows and at least one laid-out child.
        assertTrue(AppHost.await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0));
        assertEquals("上海市", text(weather.getWindow().getDecorView(), R.id.tv_room_location));
        assertEquals("26℃", firstValue(weather));

        // The first row opens the unit dialog; choosing °F shows 79℉ (26 × 1.8 + 32 = 78.8) and
        // stores unit 2 on the cloud user.
        list.getChildAt(0).performClick();
        clickInDialog("°F");
        assertTrue(AppHost.await(() -> "79℉".equals(firstValue(weather))));
        assertEquals(2, cloud.currentUser().getTempUnit());

        // Location setting routes through the stub; the picked place is then delivered as the
        // activity result, with MAP_RESULT_OK as both request and result code.
        tap(weather, R.id.tv_room_location);
        assertTrue(ShadowLog.getLogsForTag("TuyaStub").stream().anyMatch(l -> l.msg.equals("route map_location_setting")));
        Intent picked = new Intent().putExtra("lat", 39.9).putExtra("lng", 116.4).putExtra("address", "北京市");
        shadowOf(weather).callOnActivityResult(WeatherDetailActivity.MAP_RESULT_OK, WeatherDetailActivity.MAP_RESULT_OK, picked);
        // The new place reloads the weather and updates the home's name and longitude in the
        // cloud.
        assertTrue(AppHost.await(() -> "64℉".equals(firstValue(weather))));
        assertEquals("北京市", cloud.homeBean(1001).getGeoName());
        assertEquals(116.4, cloud.homeBean(1001).getLon(), 1e-9);
        assertEquals("北京市", text(weather.getWindow().getDecorView(), R.id.tv_room_location));
    }
}
