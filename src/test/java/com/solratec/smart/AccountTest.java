/*
 * Robolectric tests that drive the account screens end to end: password, SMS-code and WeChat
 * sign-in, registration, password reset, phone change and sign-out. Before each test, AppHost
 * provides a shared local backend and a fresh in-memory cloud. The tests type into views and
 * click, then run the main looper until the expected toast, started intent or signed-in user
 * appears. Verification codes are read back from logs: backend SMS codes from a java.util.logging
 * handler on the backend server's logger, and cloud codes from Robolectric's ShadowLog under
 * StubCloud's tag. Activities the app starts are only queued as intents, so a test either asserts
 * on them or starts the next screen itself.
 */
package com.solratec.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hzbf.msrlib.widget.PinEntryEditText;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.ui.activity.AccountConfirmActivity;
import com.solratec.smart.ui.activity.BindMemberActivity;
import com.solratec.smart.ui.activity.BindMobileActivity;
import com.solratec.smart.ui.activity.ChangeMobileActivity;
import com.solratec.smart.ui.activity.ChangePasswordActivity;
import com.solratec.smart.ui.activity.CountryListActivity;
import com.solratec.smart.ui.activity.ForgetPasswordActivity;
import com.solratec.smart.ui.activity.LoginActivity;
import com.solratec.smart.ui.activity.LoginSMSActivity;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.activity.MemberBindingActivity;
import com.solratec.smart.ui.activity.ModifyPhoneActivity;
import com.solratec.smart.ui.activity.MyAccountActivity01;
import com.solratec.smart.ui.activity.MySettingActivity01;
import com.solratec.smart.ui.activity.RegistActivity;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tuya.smart.home.sdk.StubCloud;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Phone of the demo user that AppHost.signIn uses with the password abc12345; the tests expect
     * its uid to be u1001.
     */
    private static final String PHONE = "13800000000";
    /**
     * Messages logged by the backend server. They are written from whatever thread logs and read
     * from the test thread, so both sides lock on the list.
     */
    private static final List<String> backendLog = new ArrayList<>();

    static {
        // Registered once per JVM in the static initializer, so the handler keeps collecting
        // across tests; setUp clears the list rather than adding another handler.
        Logger.getLogger("stub.backend.BackendServer").addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                synchronized (backendLog) {
                    backendLog.add(r.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    @Before
    public void setUp() {
        // backend() starts the server only on its first call and keeps it running; freshCloud
        // drops the cloud singleton so it reloads its data file, undoing changes made by earlier
        // tests.
        AppHost.backend();
        AppHost.freshCloud();
        // Clearing the log keeps codes sent in earlier tests from matching in backendSms.
        synchronized (backendLog) {
            backendLog.clear();
        }
    }

    /**
     * Waits up to AppHost.await's ten seconds for a code logged for this phone, then returns the
     * newest match, so a resend yields the latest code; gives null if none arrives in time.
     */
    private static String backendSms(String phone) {
        AppHost.await(() -> last(backendLog, "SMS code for " + phone + ": (\\d+)") != null);
        return last(backendLog, "SMS code for " + phone + ": (\\d+)");
    }

    /**
     * Collects what StubCloud logged under its tag and matches the account and request type; in
     * these tests type 1 goes with registration, 2 with code sign-in and 3 with password reset. It
     * does not wait, so the code must already be logged, which holds after a click that idled the
     * looper.
     */
    private static String tuyaCode(String account, int type) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StubCloud.TAG)) {
            msgs.add(item.msg);
        }
        return last(msgs, "sendVerifyCode " + account + " type " + type + " code (\\d+)");
    }

    /**
     * Scans every line and keeps group 1 of the last match, so the newest wins: lines ending ':
     * 1111' and then ': 2222' give 2222. The regex needs one capture group, and the result is null
     * when nothing matches.
     */
    private static String last(List<String> lines, String regex) {
        String found = null;
        synchronized (lines) {
            for (String line : lines) {
                Matcher m = Pattern.compile(regex).matcher(line);
                if (m.find()) {
                    found = m.group(1);
                }
            }
        }
        return found;
    }

    /**
     * Text of the newest toast Robolectric recorded; an older toast still counts until a newer one
     * shows.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper so work posted by the click runs before the next check; replies from
     * network threads still need await or settle.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.idle();
    }

    private static Intent awaitNext() {
        // The one-element array lets the lambda keep the intent it took, since nextIntent removes
        // it from the queue; the result is null when the await times out.
        Intent[] next = new Intent[1];
        AppHost.await(() -> (next[0] = AppHost.nextIntent()) != null);
        return next[0];
    }

    private static void assertStarts(Class<?> cls, Intent intent) {
        // A null intent fails with the latest toast in the message, so the failure shows what the
        // app last reported.
        assertNotNull("nothing started, last toast: " + toast(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /**
     * Ticks the agreement checkbox, because until it is checked sign-in only toasts, as
     * signInRulesShowTheirMessageAndStay shows. Returns without waiting for the network; callers
     * await the next intent.
     */
    private static LoginActivity passwordSignIn(String user, String password) {
        LoginActivity login = AppHost.start(LoginActivity.class);
        type(login, R.id.user_name, user);
        type(login, R.id.password, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.bt_login);
        return login;
    }

    private static String signedIn() {
        // Uid of the cloud's current user, or null when nobody is signed in.
        return StubCloud.get().currentUser() == null ? null : StubCloud.get().currentUser().getUid();
    }

    @Test
    public void signInOnNewDeviceIsCheckedBySmsThenGoesStraightToMain() {
        passwordSignIn(PHONE, "abc12345");
        Intent next = awaitNext();
        // The first password sign-in goes to the SMS check screen. The backend has already issued
        // a token that resolves to a profile, but the cloud user is not signed in yet.
        assertStarts(MemberBindingActivity.class, next);
        assertNotNull("token from the server", AppHost.backend().profile(CacheUtil.getToken()));
        assertNull(signedIn());

        // Starting the screen from the queued intent makes it request the SMS code, which is then
        // read from the backend log.
        MemberBindingActivity bind = AppHost.start(MemberBindingActivity.class, next);
        String code = backendSms(PHONE);
        assertTrue(AppHost.await(() -> "发送成功".equals(toast())));
        assertFalse(bind.findViewById(R.id.get_validate_code).isEnabled());
        PinEntryEditText pin = bind.findViewById(R.id.txt_pin_entry);
        // Makes a wrong code of the same length by replacing the first digit: 9 becomes 0 and any
        // other digit becomes 9, so 4821 turns into 9821 and 9821 into 0821.
        pin.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        click(bind, R.id.bt_ok);
        assertTrue(AppHost.await(() -> "验证码错误".equals(toast())));
        // The wrong pin turns red, and after one second of looper time the field is cleared.
        assertEquals(Color.RED, pin.getCurrentTextColor());
        AppHost.advance(1000);
        assertEquals("", pin.getText().toString());

        pin.setText(code);
        click(bind, R.id.bt_ok);
        // After the right code the user is signed in; the extra 300 ms of looper time lets the
        // delayed start of the main screen run.
        AppHost.await(() -> signedIn() != null);
        AppHost.advance(300);
        assertStarts(MainActivity01.class, AppHost.nextIntent());
        assertEquals("u1001", signedIn());

        // On the second sign-in the phone is prefilled but the password is not, and it goes
        // straight to the main screen with the same token and no SMS step.
        StubCloud.get().logout();
        String token = CacheUtil.getToken();
        LoginActivity again = AppHost.start(LoginActivity.class);
        assertEquals(PHONE, ((EditText) again.findViewById(R.id.user_name)).getText().toString());
        assertEquals("the password is not kept", "", ((EditText) again.findViewById(R.id.password)).getText().toString());
        type(again, R.id.password, "abc12345");
        ((CheckBox) again.findViewById(R.id.checkbox)).setChecked(true);
        click(again, R.id.bt_login);
        assertStarts(MainActivity01.class, awaitNext());
        assertEquals(token, CacheUtil.getToken());
    }

    @Test
    public void signInRulesShowTheirMessageAndStay() {
        LoginActivity login = AppHost.start(LoginActivity.class);
        type(login, R.id.user_name, PHONE);
        type(login, R.id.password, "abc12345");
        // With the checkbox still unticked, the agreement toast comes first.
        click(login, R.id.bt_login);
        assertEquals("请先阅读并同意用户协议与隐私政策", toast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // Each row holds a user, a password and the expected toast: an empty phone, an empty
        // password, then a wrong password that only the cloud rejects.
        String[][] cases = {{"", "abc12345", "请输入正确的手机号"}, {PHONE, "", "请输入8-20个字符,英文加数字组合"},
                {PHONE, "abc99999", "Wrong account or password"}};
        for (String[] c : cases) {
            type(login, R.id.user_name, c[0]);
            type(login, R.id.password, c[1]);
            click(login, R.id.bt_login);
            // settle gives the cloud 300 ms of real time to answer the wrong-password case; the
            // local checks toast at once.
            AppHost.settle(300);
            assertEquals(c[2], toast());
        }
        // None of the failures leaves the screen, starts another one or signs anyone in.
        assertFalse(login.isFinishing());
        assertNull(AppHost.nextIntent());
        assertNull(signedIn());
    }

    @Test
    public void smsCodeSignIn() {
        LoginActivity login = AppHost.start(LoginActivity.class);
        click(login, R.id.tv_to_sms);
        // followNext starts the SMS screen from the intent the login screen queued.
        LoginSMSActivity sms = (LoginSMSActivity) AppHost.followNext();
        type(sms, R.id.user_name, PHONE);
        click(sms, R.id.get_validate_code);
        Button get = sms.findViewById(R.id.get_validate_code);
        assertEquals("验证码已经发送", toast());
        assertFalse(get.isEnabled());
        // The resend button stays disabled during a countdown. After 30 s of looper time its label
        // reads between 20s and 39s, and after 61 s in all it reads 重新发送 and is enabled again.
        AppHost.advance(30000);
        assertTrue(get.getText().toString().matches("[23]\\ds"));
        AppHost.advance(31000);
        assertEquals("重新发送", get.getText().toString());
        assertTrue(get.isEnabled());

        // The type 2 code the cloud logged for this phone signs in.
        type(sms, R.id.et_verification, tuyaCode(PHONE, 2));
        ((CheckBox) sms.findViewById(R.id.checkbox)).setChecked(true);
        click(sms, R.id.bt_login);
        assertStarts(MainActivity01.class, awaitNext());
        assertEquals("u1001", signedIn());
        assertNotNull(AppHost.backend().profile(CacheUtil.getToken()));
    }

    @Test
    public void weChatSignIn() {
        LoginActivity login = AppHost.start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.iv_weixin_login);
        // Without the WeChat package installed, the click only toasts.
        assertEquals("请先安装微信客户端", toast());

        // Installing a bare PackageInfo under WeChat's package name is enough for the app to send
        // its auth request, which Robolectric queues as an intent to that package.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(login, R.id.iv_weixin_login);
        Intent req = AppHost.nextIntent();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        // The request is rebuilt from the intent's extras to check the scope it asked for.
        assertEquals("snsapi_userinfo", new SendAuth.Req(req.getExtras()).scope);

        // The auth reply the entry activity receives: error code 0, an auth code and the state
        // wx_login, packed into a bundle.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        resp.state = "wx_login";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp";
        // The checksum extra is built from the same content, SDK version and package name set in
        // the other extras, so they must stay in step.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // WXEntryActivity takes the reply, signs the user in, opens the main screen and finishes;
        // the uid is also cached under the key uid.
        WXEntryActivity entry = AppHost.start(WXEntryActivity.class, answer);
        assertStarts(MainActivity01.class, awaitNext());
        assertTrue(entry.isFinishing());
        assertNotNull(signedIn());
        assertEquals(signedIn(), CacheUtil.getStringData("uid", ""));
    }

    @Test
    public void registerNewPhoneThenSignInOnThisDevice() throws InterruptedException {
        LoginActivity login = AppHost.start(LoginActivity.class);
        click(login, R.id.tv_register);
        Intent intent = AppHost.nextIntent();
        ActivityController<RegistActivity> c = Robolectric.buildActivity(RegistActivity.class, intent).setup();
        RegistActivity reg = c.get();
        EditText user = reg.findViewById(R.id.user_name);
        user.setText(PHONE);
        // Moving focus from the phone field to the password field runs the already-registered
        // check, which turns the field red and toasts.
        user.requestFocus();
        reg.findViewById(R.id.password).requestFocus();
        assertTrue(AppHost.await(() -> user.getCurrentTextColor() == reg.getResources().getColor(R.color.red)));
        assertEquals("该用户已注册", toast());

        // A phone that is not in the data file can register, using its type 1 code.
        String phone = "13900000077";
        user.setText(phone);
        click(reg, R.id.get_validate_code);
        type(reg, R.id.et_verification, tuyaCode(phone, 1));
        type(reg, R.id.password, "newpass88");
        type(reg, R.id.password_two, "newpass88");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        // There is no idle here, because the loop below runs the looper itself.
        reg.findViewById(R.id.bt_login).performClick();
        // Android destroys a finishing activity soon after finish(): run the looper one task at a
        // time and destroy it as soon as it finishes.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Real-time limit of ten seconds; sleeping while the looper is idle lets network threads
        // answer.
        long end = System.currentTimeMillis() + 10000;
        while (!reg.isFinishing() && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        // The finished screen is destroyed through its controller before the login intent it
        // queued is checked.
        c.pause().stop().destroy();
        assertStarts(LoginActivity.class, awaitNext());
        assertEquals("注册成功，请登录", toast());

        StubCloud.get().logout();
        // The new account signs in with its own password and reaches the main screen with no SMS
        // step.
        passwordSignIn(phone, "newpass88");
        assertStarts(MainActivity01.class, awaitNext());
    }

    @Test
    public void resetForgottenPasswordThenOnlyTheNewOneSignsIn() {
        LoginActivity login = AppHost.start(LoginActivity.class);
        type(login, R.id.user_name, PHONE);
        click(login, R.id.option_forget_password);
        ForgetPasswordActivity forget = (ForgetPasswordActivity) AppHost.followNext();
        // The phone typed on the login screen is carried over to the reset screen.
        assertEquals(PHONE, ((EditText) forget.findViewById(R.id.user_name)).getText().toString());
        // A saved token lets the test check that the reset clears it.
        CacheUtil.saveToken("old-token");
        click(forget, R.id.get_validate_code);
        type(forget, R.id.et_verification, tuyaCode(PHONE, 3));
        type(forget, R.id.password, "fresh2024");
        type(forget, R.id.password_two, "fresh2024");
        click(forget, R.id.bt_login);
        assertEquals("设置成功，请重新登录", toast());
        assertStarts(LoginActivity.class, AppHost.nextIntent());
        assertEquals("", CacheUtil.getToken());

        // The old password is now rejected. The new one signs in but again goes through the SMS
        // check screen, since the token was cleared.
        passwordSignIn(PHONE, "abc12345");
        AppHost.settle(300);
        assertEquals("Wrong account or password", toast());
        passwordSignIn(PHONE, "fresh2024");
        assertStarts(MemberBindingActivity.class, awaitNext());
    }

    private static MainActivity01 startMain() {
        // Signs the demo user in and saves a token, opens the main screen, and waits until it has
        // stored an alias id. It then drains every queued intent, so later nextIntent calls only
        // see what the test itself caused.
        AppHost.signIn();
        CacheUtil.saveToken("t1");
        MainActivity01 main = AppHost.start(MainActivity01.class);
        AppHost.await(() -> !CacheUtil.getStringData("aliasId", "").isEmpty());
        while (AppHost.nextIntent() != null) {
        }
        return main;
    }

    private static void confirm(String message) {
        // Waits for a showing dialog whose visible texts include the message, presses its positive
        // button and runs what that posted. If no such dialog shows within ten seconds, the lookup
        // returns null and the click fails.
        AppHost.await(() -> AppHost.dialog() != null && AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains(message));
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    @Test
    public void signOutFromAccountAndSettingsScreens() {
        // Runs the same flow on both screens; startMain restores the session that the previous
        // round ended.
        for (Class<? extends Activity> screen : List.of(MyAccountActivity01.class, MySettingActivity01.class)) {
            startMain();
            // Clearing the log makes the first PushAgent entry the alias removal caused by this
            // sign-out.
            ShadowLog.clear();
            Activity a = AppHost.start(screen);
            click(a, R.id.bt_login_out);
            // Confirms with whatever text the dialog shows first, so the test does not depend on
            // the prompt's wording.
            confirm(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).get(0));
            assertNull(signedIn());
            assertEquals("", CacheUtil.getToken());
            // The removed alias is TUYA_SMART paired with the demo uid u1001.
            assertEquals("deleteAlias: TUYA_SMART=u1001", ShadowLog.getLogsForTag("PushAgent").get(0).msg);
            assertTrue(a.isFinishing());
            assertStarts(LoginActivity.class, AppHost.nextIntent());
        }
    }

    @Test
    public void expiredSessionAsksToSignInAgain() {
        MainActivity01 main = startMain();
        // The cloud session is ended without the app knowing, then a family-list refresh event
        // makes the app find no session and ask for sign-in.
        StubCloud.get().logout();
        EventBus.getDefault().post(new Event.RefreshFamilyList());
        confirm("密码已过期，请重新登录");
        // Accepting the prompt clears the cached alias id, opens login and finishes the main
        // screen.
        assertEquals("", CacheUtil.getStringData("aliasId", ""));
        assertStarts(LoginActivity.class, AppHost.nextIntent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutIntentFromElsewhereSignsOut() {
        AppHost.signIn();
        CacheUtil.saveToken("t1");
        // Built through a controller so that a new intent can be delivered to the running
        // activity.
        ActivityController<MainActivity01> c = Robolectric.buildActivity(MainActivity01.class).setup();
        // settle lets startup network calls answer before the queued intents are drained.
        AppHost.settle(300);
        while (AppHost.nextIntent() != null) {
        }
        // TAG_EXIT set to true, delivered as a new intent, clears the token, starts login and
        // finishes the main screen.
        c.newIntent(new Intent().putExtra("TAG_EXIT", true));
        assertEquals("", CacheUtil.getToken());
        assertStarts(LoginActivity.class, AppHost.nextIntent());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void emailAccountSignsInByCodeAndPasswordAndResetsItsPassword() {
        String mail = "mail@user.example";
        StubCloud cloud = StubCloud.get();
        // Registers the mail account directly in the cloud with a code the cloud issues, then logs
        // out so the screens start signed out.
        cloud.register("86", mail, "mail2024", cloud.sendVerifyCode(mail, 1), true);
        cloud.logout();
        LoginSMSActivity sms = AppHost.start(LoginSMSActivity.class);
        type(sms, R.id.user_name, mail);
        click(sms, R.id.get_validate_code);
        type(sms, R.id.et_verification, tuyaCode(mail, 2));
        ((CheckBox) sms.findViewById(R.id.checkbox)).setChecked(true);
        click(sms, R.id.bt_login);
        // On timeout, the latest toast becomes the failure message.
        assertTrue(toast(), AppHost.await(() -> signedIn() != null));
        cloud.logout();

        ForgetPasswordActivity forget = AppHost.start(ForgetPasswordActivity.class);
        type(forget, R.id.user_name, mail);
        click(forget, R.id.get_validate_code);
        type(forget, R.id.et_verification, tuyaCode(mail, 3));
        type(forget, R.id.password, "fresh2025");
        type(forget, R.id.password_two, "fresh2025");
        click(forget, R.id.bt_login);
        assertEquals("设置成功，请重新登录", toast());

        // Opened with the extras it reads: country code, account name and account type; in these
        // tests type 0 goes with mail and 1 with a phone.
        ChangePasswordActivity set = AppHost.start(ChangePasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChangePasswordActivity.class).putExtra("selectCode", "86").putExtra("registName", mail).putExtra("mAccountType", 0));
        click(set, R.id.get_validate_code);
        type(set, R.id.validate_code, tuyaCode(mail, 3));
        type(set, R.id.et_password, "final2025");
        type(set, R.id.et_password_confrim, "final2025");
        click(set, R.id.bt_confirm);
        assertEquals("设置成功，请重新登录", toast());

        // Drains the intents queued by the earlier screens so awaitNext sees only the sign-in
        // result.
        while (AppHost.nextIntent() != null) {
        }
        passwordSignIn(mail, "final2025");
        // The password set last signs in and leads to the SMS check screen.
        assertStarts(MemberBindingActivity.class, awaitNext());
    }

    @Test
    public void registrationOnAccountConfirmScreen() {
        // With account type 1 and a phone number, the code request reaches the cloud as a type 1
        // code for that phone.
        AccountConfirmActivity phone = AppHost.start(AccountConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AccountConfirmActivity.class).putExtra("selectCode", "86").putExtra("registName", "13900000088").putExtra("mAccountType", 1));
        click(phone, R.id.get_validate_code);
        assertEquals("验证码已经发送", toast());
        assertNotNull(tuyaCode("13900000088", 1));

        String mail = "new@mail.example";
        AccountConfirmActivity a = AppHost.start(AccountConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AccountConfirmActivity.class).putExtra("selectCode", "86").putExtra("registName", mail).putExtra("mAccountType", 0));
        // The mail address is shown as the place the code went.
        assertEquals(mail, ((TextView) a.findViewById(R.id.tv_validate_tip_name)).getText().toString());
        click(a, R.id.get_validate_code);
        assertEquals("验证码已经发送", toast());
        type(a, R.id.validate_code, tuyaCode(mail, 1));
        type(a, R.id.et_password, "mail2024");
        type(a, R.id.et_password_confrim, "mail2024");
        click(a, R.id.bt_confirm);
        assertStarts(LoginActivity.class, awaitNext());
        assertEquals("注册成功，请登录", toast());
        StubCloud.get().logout();
        // The new mail account now signs in directly against the cloud.
        assertNotNull(StubCloud.get().loginWithPassword(mail, "mail2024"));
    }

    @Test
    public void phoneScreensCheckThePasswordThenResetIt() {
        // The demo user is signed in, so the modify screen shows its phone.
        AppHost.signIn();
        ModifyPhoneActivity modify = AppHost.start(ModifyPhoneActivity.class);
        assertEquals(PHONE, ((TextView) modify.findViewById(R.id.tv_phone)).getText().toString());
        click(modify, R.id.bt_ok);
        ChangeMobileActivity change = (ChangeMobileActivity) AppHost.followNext();
        // A wrong password keeps the change screen open with the cloud's error and queues nothing;
        // the right one moves on.
        type(change, R.id.et_pasword, "abc99999");
        click(change, R.id.bt_next);
        AppHost.settle(300);
        assertEquals("Wrong account or password", toast());
        assertNull(AppHost.nextIntent());
        type(change, R.id.et_pasword, "abc12345");
        click(change, R.id.bt_next);
        BindMobileActivity bind = (BindMobileActivity) AppHost.followNext();
        // Entering the phone leads to the password-setting screen for that number.
        type(bind, R.id.user_phone, PHONE);
        click(bind, R.id.bt_next);
        ChangePasswordActivity set = (ChangePasswordActivity) AppHost.followNext();
        assertEquals(PHONE, ((TextView) set.findViewById(R.id.tv_validate_tip_name)).getText().toString());
        click(set, R.id.get_validate_code);
        type(set, R.id.validate_code, tuyaCode(PHONE, 3));
        type(set, R.id.et_password, "phone2024");
        type(set, R.id.et_password_confrim, "phone2024");
        click(set, R.id.bt_confirm);
        assertEquals("设置成功，请重新登录", toast());
        assertStarts(LoginActivity.class, AppHost.nextIntent());
        // The password set through these screens works against the cloud.
        assertNotNull(StubCloud.get().loginWithPassword(PHONE, "phone2024"));
    }

    @Test
    public void countryListAndBindMemberOpenFromTheirIntents() {
        CountryListActivity countries = AppHost.start(CountryListActivity.class);
        ListView list = countries.findViewById(R.id.listView);
        // Each adapter item has the form name +code, so the result extras joined with ' +' must
        // equal the first item; a name X with code 86 gives X +86.
        String first = (String) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(countries).getResultCode());
        assertEquals(first, shadowOf(countries).getResultIntent().getStringExtra("countryName") + " +"
                + shadowOf(countries).getResultIntent().getStringExtra("selectCode"));

        // Opened with phone and password extras, the screen requests an SMS code right away and
        // shows the phone it was sent to.
        BindMemberActivity bind = AppHost.start(BindMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BindMemberActivity.class).putExtra("phone", PHONE).putExtra("mPassword", "abc12345"));
        assertNotNull(backendSms(PHONE));
        assertTrue(AppHost.texts(bind.getWindow().getDecorView()).contains("验证码已发送到您的手机:" + PHONE));
    }
}
