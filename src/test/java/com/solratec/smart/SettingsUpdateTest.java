/*
 * Robolectric tests for the settings page opened from the my tab: its notification switch and
 * links, update prompts on start, from settings and from about, and the download QR code. To offer
 * an update, serveUpdate starts a second BackendServer from a temporary JSON file and points the
 * api.host property at it. tearDown stops that server and puts back the earlier host. A prompt is
 * recognised by an AlertDialog title that starts with 是否升级. The absence of a prompt is only
 * asserted after a log line shows that the update reply was parsed.
 */
package com.solratec.smart;

import static com.solratec.smart.MyTabTest.myTab;
import static com.solratec.smart.AppHost.tap;
import static com.solratec.smart.MyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solratec.smart.ui.activity.AboutUsActivity;
import com.solratec.smart.ui.activity.DeleteCountActivity;
import com.solratec.smart.ui.activity.DeviceSettingActivity;
import com.solratec.smart.ui.activity.FamilyIndexActivity;
import com.solratec.smart.ui.activity.FamilyRoomListActivity;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.activity.MySettingActivity01;
import com.solratec.smart.ui.activity.QRCodeActivity;
import com.solratec.smart.ui.view.webview.WebViewCommonActivity;
import com.solratec.smart.utils.CacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import stub.backend.BackendServer;

/** Settings, update checks, about and the download QR. */
@RunWith(RobolectricTestRunner.class)
public class SettingsUpdateTest {
    /**
     * Holds api.host as it was before serveUpdate replaced it. tearDown restores it only when a
     * server was started.
     */
    private String savedHost;
    /**
     * Set only when serveUpdate has built its server, so tests that never call it skip the cleanup
     * in tearDown.
     */
    private BackendServer updates;

    @Before
    public void setUp() {
        AppHost.backend();
        AppHost.freshCloud();
        AppHost.signIn();
    }

    @After
    public void tearDown() {
        if (updates != null) {
            updates.stop();
            System.setProperty("api.host", savedHost);
        }
    }

    /** A backend of its own whose update data offers the given version code and status. */
    private void serveUpdate(String code, String status) throws Exception {
        savedHost = System.getProperty("api.host");
        File data = File.createTempFile("backend", ".json");
        data.deleteOnExit();
        // The version name is derived from code: "2" gives "1.2.0", which shows in the prompt
        // title 是否升级到1.2.0版本？. The tests use status "1" for a prompt that can be declined and "2"
        // for one that can't.
        Files.write(data.toPath(), ("{\"users\":[],\"update\":{\"an_v_code\":\"" + code + "\",\"an_v_name\":\"1." + code
                + ".0\",\"an_app_url\":\"/files/smart.apk\",\"an_mod_cont\":\"修复问题\",\"update_status\":\""
                + status + "\"}}").getBytes(StandardCharsets.UTF_8));
        // backend.data is set only while the server is built and started. The finally block clears
        // it even when start throws, so the property does not outlive this setup.
        System.setProperty("backend.data", data.getPath());
        try {
            updates = new BackendServer();
            // The number returned by start(0) is used as the port, and the trailing slash lets the
            // app append paths such as files/smart.apk.
            System.setProperty("api.host", "http://127.0.0.1:" + updates.start(0) + "/");
        } finally {
            System.clearProperty("backend.data");
        }
    }

    /**
     * True once any log line under the given tag starts with getParseResult. The tests use it to
     * know that an update reply was handled before they assert that no dialog came up.
     */
    private static boolean parsed(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith("getParseResult"));
    }

    /**
     * Waits for an AlertDialog whose title starts with 是否升级, then returns the current dialog cast
     * to AlertDialog.
     */
    private static AlertDialog updatePrompt() {
        AppHost.await(() -> AppHost.dialog() instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) AppHost.dialog()).getTitle()).startsWith("是否升级"));
        return (AlertDialog) AppHost.dialog();
    }

    private static MySettingActivity01 settings(View tab) {
        // Taps the gear icon on the my tab and returns the MySettingActivity01 that the tap
        // starts.
        tap(tab, R.id.iv_setting);
        return (MySettingActivity01) AppHost.followNext();
    }

    private static MySettingActivity01 settings() {
        return settings(myTab().getView());
    }

    @Test
    public void settingsPageNotificationSwitchAndLinks() {
        View tab = myTab().getView();
        Activity main = (Activity) tab.getContext();
        MySettingActivity01 settings = settings(tab);
        assertEquals("V1.0.0", text(settings.getWindow().getDecorView(), R.id.tv_version));

        // The first tap stores isShowNotify as true and posts an ongoing notification; the second
        // tap below reverses both.
        tap(settings, R.id.sb_default);
        assertTrue(CacheUtil.getBooleanData("isShowNotify", false));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Robolectric's PendingIntent keeps the reused Intent by reference: buttons 1-3 are sent as broadcasts.
        tap(n.contentView.apply(main, new FrameLayout(main)), R.id.ll_jiating);
        assertEquals(FamilyIndexActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        Class<?>[] opens = {DeviceSettingActivity.class, FamilyRoomListActivity.class};
        for (int i = 0; i < opens.length; i++) {
            // ButtonId 1 must open DeviceSettingActivity and ButtonId 2 FamilyRoomListActivity, in
            // the order of the opens array.
            main.sendBroadcast(new Intent(MainActivity01.ACTION_BUTTON).setPackage(main.getPackageName()).putExtra("ButtonId", i + 1));
            AppHost.idle();
            assertEquals(opens[i].getName(), AppHost.nextIntent().getComponent().getClassName());
        }
        // ButtonId 3 starts no activity here. It is checked through the stub's route messageCenter
        // log line.
        main.sendBroadcast(new Intent(MainActivity01.ACTION_BUTTON).setPackage(main.getPackageName()).putExtra("ButtonId", 3));
        AppHost.idle();
        assertTrue(ShadowLog.getLogsForTag("TuyaStub").stream().anyMatch(l -> l.msg.equals("route messageCenter")));

        tap(settings, R.id.sb_default);
        assertFalse(CacheUtil.getBooleanData("isShowNotify", true));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        int[] rows = {R.id.ll_yonghu_xieyi, R.id.ll_yinsi};
        String[] urls = {settings.getString(R.string.app_agreement), settings.getString(R.string.app_privacy)};
        // The agreement and privacy rows each open WebViewCommonActivity with the matching string
        // resource as the url extra.
        for (int i = 0; i < rows.length; i++) {
            tap(settings, rows[i]);
            Intent web = AppHost.nextIntent();
            assertEquals(WebViewCommonActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("url"));
        }
        tap(settings, R.id.ll_des);
        assertEquals(DeleteCountActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        tap(settings, R.id.ll_about);
        assertEquals(AboutUsActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void agreementPageToolbarSitsBelowTheStatusBar() {
        tap(settings(), R.id.ll_yonghu_xieyi);
        WebViewCommonActivity web = (WebViewCommonActivity) AppHost.followNext();
        // Padding above the toolbar greater than zero shows that room was left for the status bar.
        assertTrue(web.findViewById(R.id.toolbar).getPaddingTop() > 0);
    }

    @Test
    public void newerVersionIsOfferedOnStartAndFromSettings() throws Exception {
        // Version code 2 with status 1: the prompt comes up as soon as the my tab is shown and has
        // a negative button to decline it.
        serveUpdate("2", "1");
        View tab = myTab().getView();
        AlertDialog onStart = updatePrompt();
        assertEquals("是否升级到1.2.0版本？", String.valueOf(shadowOf(onStart).getTitle()));
        assertNotNull(onStart.getButton(AlertDialog.BUTTON_NEGATIVE));
        onStart.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        MySettingActivity01 settings = settings(tab);
        tap(settings, R.id.ll_check_version);
        AlertDialog prompt = updatePrompt();
        // Checking from settings must raise a new prompt and not reuse the declined one.
        assertTrue(prompt != onStart && prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button opens the download URL from the update data.
        assertTrue(AppHost.nextIntent().getDataString().endsWith("/files/smart.apk"));
    }

    @Test
    public void forcedUpdateFromAboutCannotBeDismissed() throws Exception {
        serveUpdate("3", "2");
        MySettingActivity01 settings = settings();
        // Dismisses the prompt that appears when the app starts, so that only the about page's
        // prompt is checked below.
        updatePrompt().dismiss();
        tap(settings, R.id.ll_about);
        Activity about = AppHost.followNext();
        tap(about, R.id.ll_check_version);
        AlertDialog prompt = updatePrompt();
        assertEquals("是否升级到1.3.0版本？", String.valueOf(shadowOf(prompt).getTitle()));
        // With status 2 the prompt can't be cancelled, has no negative button, and stays open
        // after the positive button is pressed.
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(prompt.isShowing());
    }

    @Test
    public void sameOrOlderVersionIsNotOffered() throws Exception {
        MySettingActivity01 settings = settings();
        // Without serveUpdate, the default backend's reply offers no newer version. Each check
        // waits for the parse log line under its tag before asserting that no dialog is showing.
        assertTrue(AppHost.await(() -> parsed("mengshirui")));
        tap(settings, R.id.ll_check_version);
        assertTrue(AppHost.await(() -> parsed("AppDebug")));
        AppHost.idle();
        assertNull(AppHost.dialog());

        // Code 0 is never newer than the installed app, so even a forced status brings no prompt
        // from the about page.
        serveUpdate("0", "2");
        tap(settings, R.id.ll_about);
        tap(AppHost.followNext(), R.id.ll_check_version);
        assertTrue(AppHost.await(() -> parsed("devuser")));
        AppHost.idle();
        assertNull(AppHost.dialog());
    }

    @Test
    public void downloadQrCodeHoldsTheDownloadAddress() throws Exception {
        tap(settings(), R.id.ll_about);
        tap(AppHost.followNext(), R.id.ll_QRCode);
        QRCodeActivity qr = (QRCodeActivity) AppHost.followNext();
        ImageView image = qr.findViewById(R.id.iv_qrcode);
        // The await ends once the QR image is a 200-pixel-wide bitmap. The pixels are then read in
        // full, and the decoder is told that the image is a bare barcode with no surrounding
        // scene.
        assertTrue(AppHost.await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 200));
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] px = new int[200 * 200];
        b.getPixels(px, 0, 200, 0, 0, 200, 200);
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The encoded text is the api.host value followed by files/smart.apk.
        assertEquals(System.getProperty("api.host") + "files/smart.apk", url);
    }
}
