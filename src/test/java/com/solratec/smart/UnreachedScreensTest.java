/*
 * Robolectric tests that open account and settings screens directly with AppHost.start, as their
 * callers would, and check what each one shows and starts. The cloud field keeps the StubCloud
 * from setUp, so that tests can see the current user vanish after sign-out or deletion. confirm
 * presses the positive button of the current AlertDialog. Several tests check navigation only
 * through the class name of the next started intent.
 */
package com.solratec.smart;

import static com.solratec.smart.MyTabTest.clickInDialog;
import static com.solratec.smart.AppHost.tap;
import static com.solratec.smart.MyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solratec.smart.ui.activity.DeleteCountActivity;
import com.solratec.smart.ui.activity.ForgetPasswordActivity;
import com.solratec.smart.ui.activity.LoginActivity;
import com.solratec.smart.ui.activity.MainActivity;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.activity.MyAccountActivity;
import com.solratec.smart.ui.activity.MyAccountSecurity;
import com.solratec.smart.ui.activity.MyBaseActivity;
import com.solratec.smart.ui.activity.SettingsActivity;
import com.solratec.smart.ui.fragment.MyFragment;
import com.solratec.smart.ui.fragment.MyFragment01;
import com.solratec.smart.utils.CacheUtil;
import com.tuya.smart.home.sdk.StubCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Account and settings screens that nothing in this version starts, opened as their callers would. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {
    /**
     * Kept from setUp so that tests can ask for the current user and try a login after the account
     * has been removed.
     */
    private StubCloud cloud;

    @Before
    public void setUp() {
        AppHost.backend();
        cloud = AppHost.freshCloud();
        AppHost.signIn();
    }

    /**
     * Expects the showing dialog to be an AlertDialog. It presses the positive button and returns
     * the dialog.
     */
    private static AlertDialog confirm() {
        AlertDialog d = (AlertDialog) AppHost.dialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        return d;
    }

    @Test
    public void myBaseActivityShowsProfileAndOpensSettingsThenAccount() {
        MyBaseActivity base = AppHost.start(MyBaseActivity.class);
        assertEquals("13800000000", text(base.getWindow().getDecorView(), R.id.tv_phone));
        assertEquals("Demo", text(base.getWindow().getDecorView(), R.id.tv_name));
        tap(base, R.id.ll_setting);
        SettingsActivity settings = (SettingsActivity) AppHost.followNext();
        tap(settings, R.id.ll_count);
        assertEquals(MyAccountActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void touristExitAndSignOutFromMyBaseActivityReachLogin() {
        // With the tourist flag set, exit from SettingsActivity goes straight to LoginActivity
        // with no prompt.
        CacheUtil.setTourist(true);
        SettingsActivity settings = AppHost.start(SettingsActivity.class);
        tap(settings, R.id.ll_exit);
        assertNull("no sign-out prompt for a tourist", AppHost.dialog());
        assertEquals(LoginActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());

        MyBaseActivity base = AppHost.start(MyBaseActivity.class);
        // MyBaseActivity's exit button asks first even with the tourist flag still set. Only after
        // confirming does the screen finish, the cloud user clear and login open.
        tap(base, R.id.bt_exit);
        confirm();
        assertTrue(AppHost.await(base::isFinishing));
        assertNull(cloud.currentUser());
        assertEquals(LoginActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void settingsActivityClearsTheCache() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // 4096 bytes show as 4.00kb (4096 / 1024 = 4.00). After clearing, the file is gone and the
        // label reads 0kb, without decimals.
        Files.write(junk.toPath(), new byte[4096]);
        SettingsActivity settings = AppHost.start(SettingsActivity.class);
        assertEquals("4.00kb", text(settings.getWindow().getDecorView(), R.id.tv_cache));
        tap(settings, R.id.ll_cache);
        confirm();
        assertFalse(junk.exists());
        assertEquals("0kb", text(settings.getWindow().getDecorView(), R.id.tv_cache));
    }

    @Test
    public void myAccountActivityChangesTheTemperatureUnitAndOpensSecurity() {
        MyAccountActivity account = AppHost.start(MyAccountActivity.class);
        assertEquals("°C", text(account.getWindow().getDecorView(), R.id.tv_danwei));
        tap(account, R.id.ll_danwei);
        clickInDialog("°F");
        assertTrue(AppHost.await(() -> "°F".equals(text(account.getWindow().getDecorView(), R.id.tv_danwei))));
        // Choosing °F must change the label and store temperature unit 2 on the cloud user.
        assertEquals(2, cloud.currentUser().getTempUnit());

        tap(account, R.id.ll_count);
        MyAccountSecurity security = (MyAccountSecurity) AppHost.followNext();
        assertEquals("13800000000", text(security.getWindow().getDecorView(), R.id.tv_phone));
        tap(security, R.id.ll_password);
        assertEquals(ForgetPasswordActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void deleteAccountRemovesTheUserAndReturnsToLogin() {
        DeleteCountActivity delete = AppHost.start(DeleteCountActivity.class);
        assertEquals("注销账号", text(delete.getWindow().getDecorView(), R.id.tv_base_title));
        tap(delete, R.id.bt_delete);
        confirm();
        assertTrue(AppHost.await(delete::isFinishing));
        assertNull(cloud.currentUser());
        // The login must fail with a StubCloud.Fail carrying USER_NOT_EXISTS. The catch takes only
        // StubCloud.Fail, so the AssertionError for a successful login still ends the test.
        try {
            cloud.loginWithPassword("13800000000", "abc12345");
            throw new AssertionError("the account still exists");
        } catch (StubCloud.Fail expected) {
            assertEquals("USER_NOT_EXISTS", expected.code);
        }
        assertEquals(LoginActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void mainActivityOpensWithTheMyTab() {
        MainActivity main = AppHost.start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.mtv)).getChildAt(3).performClick();
        AppHost.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment01) {
                assertEquals("Demo", text(f.getView(), R.id.tv_nick_name));
                return;
            }
        }
        throw new AssertionError("no my tab");
    }

    @Test
    public void myFragmentOffersShopLinksAndAServiceContact() {
        MainActivity01 host = AppHost.start(MainActivity01.class);
        MyFragment my = new MyFragment();
        // commitNow adds the fragment at once, so its view exists on the next line without waiting
        // for the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        View v = my.getView();
        assertEquals("Demo", text(v, R.id.tv_name));

        tap(v, R.id.ll_all_order);
        assertEquals("https://shop.example/order/list/0?souce=schedule", AppHost.nextIntent().getStringExtra("url"));
        tap(v, R.id.ll_coupon);
        assertEquals("https://shop.example/user/user_coupon?souce=schedule", AppHost.nextIntent().getStringExtra("url"));

        // The tap is repeated until a dialog that is not an AlertDialog shows. A single tap may
        // come before that contact dialog is ready.
        assertTrue(AppHost.await(() -> {
            tap(v, R.id.rl_kefu);
            return AppHost.dialog() != null && !(AppHost.dialog() instanceof AlertDialog);
        }));
        clickInDialog("点击复制客服微信号");
        ClipboardManager cm = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be one of the two service ids that the pattern allows.
        assertTrue(String.valueOf(cm.getText()).matches("smart_service_0[12]"));
    }
}
