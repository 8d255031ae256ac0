/*
 * Robolectric tests for the device settings hub and the screens it opens: device data,
 * information, group creation, sharing, network check, feedback, automations and group settings.
 * Each test runs against the StubCloud from setUp, which seeds the devices the screens load and is
 * then read back to check what the screens changed. Helpers find views by exact text or by class
 * in the window's view tree, click the nearest clickable ancestor and idle AppHost so a tap's
 * effects are in place before the next assertion. Screens that a tap starts are reached through
 * AppHost's queue of started intents. They are either followed directly or started with the
 * captured intent, so that their result can be handed back with receiveResult.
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solratec.smart.ui.activity.DeviceInformationActivity;
import com.solratec.smart.ui.activity.DeviceRoomSetting;
import com.solratec.smart.ui.activity.DevicesAuToActivity;
import com.solratec.smart.ui.activity.DevicesSharedActivity;
import com.solratec.smart.ui.activity.GroupSettingActivity;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.activity.RNDeviceDataActivity;
import com.solratec.smart.ui.activity.RNDeviceSettingsActivity;
import com.solratec.smart.ui.activity.RNGroupSettingsActivity;
import com.solratec.smart.ui.activity.SharedAddActivity;
import com.solratec.smart.utils.CacheUtil;
import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.panel.base.activity.NetworkCheckActivity;
import com.tuya.smart.sdk.bean.GroupBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * The h1200dp qualifier gives every test in this class a screen 1200dp tall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DeviceSettingsTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards; png() writes its icon
     * file here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Reassigned in setUp for every test. Tests seed it (icon URLs, accounts) and read their
     * assertions back from it (names, rooms, groups, share users).
     */
    private StubCloud cloud;

    @Before
    public void setUp() throws Exception {
        // The stub is fetched fresh after backend() and before sign-in, so no test sees another
        // test's renames, removals or shares; home 1001 is then stored as the selected home.
        AppHost.backend();
        cloud = AppHost.freshCloud();
        AppHost.signIn();
        CacheUtil.saveSelectHomeId(1001L);
    }

    /** The main screen after sign-in, its home tab loaded; what it started is dropped. */
    private MainActivity01 home() {
        // Waits for the living-room lamp's name before going on, so later checks on the list
        // compare against a loaded home tab.
        MainActivity01 main = AppHost.start(MainActivity01.class);
        assertTrue(AppHost.await(() -> shows(main, "客厅灯")));
        // Drains every intent queued so far, idling between them. Later nextIntent() calls then
        // return only what the test's own taps started, such as the MainActivity01 intent after a
        // removal.
        while (AppHost.nextIntent() != null) {
            AppHost.idle();
        }
        return main;
    }

    /** The hub as the device panel opens it. */
    private RNDeviceSettingsActivity hub(String devId) {
        // The product id is read from the stub's device, so the extras always agree. A devId the
        // stub no longer holds makes cloud.device return null here, as happens after a removal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RNDeviceSettingsActivity.class)
                .putExtra("selectDevId", devId).putExtra("productId", cloud.device(devId).getProductId());
        return AppHost.start(RNDeviceSettingsActivity.class, intent);
    }

    /** A user's tap: ButterKnife takes the next one only after the looper has run. */

    private static boolean shows(Activity a, String text) {
        // Matches whole strings only, because contains on the collected texts compares each text
        // with equals. A label such as "房间：客厅" is therefore not found by "客厅".
        return AppHost.texts(a.getWindow().getDecorView()).contains(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String stubLog() {
        // Joins every message logged under the "TuyaStub" tag, one per line, so tests can check
        // for a substring such as "resetFactory vdev1003".
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TuyaStub")) {
            b.append(item.msg).append('\n');
        }
        return b.toString();
    }

    /** Clicks the clickable view that holds the text (a sheet row, a list row). */
    private static void click(View root, String text) {
        // The assertion message is the searched text, so a failure names the missing label.
        View v = find(root, text);
        assertNotNull(text, v);
        // A row's TextView is often not clickable itself. Walking up the parents gives the click
        // to the row container that owns the listener.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHost.idle();
    }

    private static View find(View v, Object what) {
        // Takes either a String, which matches a TextView whose text equals it exactly, or a
        // Class, which matches any instance of it. The search is depth-first and checks a parent
        // before its children, so the first match in layout order wins.
        if (what instanceof String ? v instanceof TextView && what.equals(((TextView) v).getText().toString())
                : ((Class<?>) what).isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pick(String item) {
        // Clicks a choice row in the dialog now on top, such as an entry of the remove or icon
        // sheet.
        click(AppHost.dialog().getWindow().getDecorView(), item);
    }

    private static void confirm() {
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** Types into the open text dialog and confirms; returns the text it offered. */
    private static String typeAndConfirm(String text) {
        Dialog d = AppHost.dialog();
        EditText edit = (EditText) find(d.getWindow().getDecorView(), EditText.class);
        // The prefilled text is read before it is overwritten, so tests can check the suggested
        // default, for example "客厅灯群组" when naming a new group.
        String offered = edit.getText().toString();
        edit.setText(text);
        confirm();
        return offered;
    }

    private File png() throws Exception {
        // TemporaryFolder.newFile fails if icon.png already exists, so a test may call png() only
        // once.
        File f = tmp.newFile("icon.png");
        // Flag 0 is Base64.DEFAULT. The bytes form a small PNG so that image loading produces a
        // drawable.
        Files.write(f.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        return f;
    }

    @Test
    public void summaryShowsIconNameAndRoom() throws Exception {
        // The icon URL is set before the hub opens, so the hub loads a local file; the test then
        // waits because the drawable appears only once that load finishes.
        cloud.device("vdev1001").iconUrl = Uri.fromFile(png()).toString();
        RNDeviceSettingsActivity hub = hub("vdev1001");
        assertEquals("客厅灯", text(hub, R.id.tv_name));
        assertEquals("房间：客厅", text(hub, R.id.tv_room));
        assertTrue(AppHost.await(() -> ((ImageView) hub.findViewById(R.id.iv_icon)).getDrawable() != null));

        RNDeviceSettingsActivity plug = hub("vdev1003");
        assertEquals("智能插座", text(plug, R.id.tv_name));
        // The plug has no room, so the room label is hidden rather than shown empty.
        assertEquals(View.GONE, plug.findViewById(R.id.tv_room).getVisibility());
    }

    @Test
    public void removeAndResetTakeTheDeviceOffTheHome() {
        // home() is opened first so its list can be checked after each removal, and so its intents
        // are already drained.
        MainActivity01 main = home();
        assertTrue(shows(main, "卧室灯") && shows(main, "智能插座"));
        RNDeviceSettingsActivity hub = hub("vdev1002");
        AppHost.tap(hub, R.id.tv_remove_dev);
        // "解除绑定" only unbinds. The stub drops the device, the hub finishes and starts
        // MainActivity01, whose list then loses the bedroom lamp.
        pick("解除绑定");
        confirm();
        assertNull(cloud.device("vdev1002"));
        assertTrue(hub.isFinishing());
        assertEquals(MainActivity01.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        assertTrue(AppHost.await(() -> !shows(main, "卧室灯")));

        RNDeviceSettingsActivity plug = hub("vdev1003");
        AppHost.tap(plug, R.id.tv_remove_dev);
        // The second option also logs a factory reset in the stub before removing the device,
        // which is why the log is checked in addition to the removal.
        pick("解绑并清除数据");
        confirm();
        assertTrue(stubLog().contains("resetFactory vdev1003"));
        assertNull(cloud.device("vdev1003"));
        assertTrue(plug.isFinishing());
        assertTrue(AppHost.await(() -> !shows(main, "智能插座")));
    }

    @Test
    public void editRenamesChangesIconAndMovesRoom() throws Exception {
        MainActivity01 main = home();
        RNDeviceSettingsActivity hub = hub("vdev1001");
        AppHost.tap(hub, R.id.ll_my_data);
        // The data screen shows the room name bare, while the hub shows it with the "房间：" prefix.
        RNDeviceDataActivity data = (RNDeviceDataActivity) AppHost.followNext();
        assertEquals("客厅", text(data, R.id.tv_room));

        AppHost.tap(data, R.id.ll_name);
        // One rename reaches four places: the stub, the data screen, the hub behind it and the
        // main list.
        assertEquals("客厅灯", typeAndConfirm("主灯"));
        assertEquals("主灯", cloud.device("vdev1001").getName());
        assertEquals("主灯", text(data, R.id.tv_name));
        assertEquals("主灯", text(hub, R.id.tv_name));
        assertTrue(AppHost.await(() -> shows(main, "主灯")));

        AppHost.tap(data, R.id.ll_icon);
        pick("从手机相册选择");
        // The picker activity is not driven. The test checks that it was started and then calls
        // the static result listener directly with a cropped LocalMedia whose path and crop path
        // are both the test PNG.
        assertEquals(PictureSelectorActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        File icon = png();
        LocalMedia media = new LocalMedia();
        media.setPath(icon.getPath());
        media.setCut(true);
        media.setCutPath(icon.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        AppHost.idle();
        // The stored icon URL is the file URI of the crop path.
        assertEquals(Uri.fromFile(icon).toString(), cloud.device("vdev1001").getIconUrl());
        assertTrue(AppHost.await(() -> ((ImageView) hub.findViewById(R.id.iv_icon)).getDrawable() != null));

        AppHost.tap(data, R.id.ll_location);
        // DeviceRoomSetting is started with the captured request intent. The same intent is passed
        // to receiveResult later, so the data screen matches the result to its request.
        Intent request = AppHost.nextIntent();
        DeviceRoomSetting rooms = AppHost.start(DeviceRoomSetting.class, request);
        click(rooms.findViewById(R.id.recyclerView), "卧室");
        assertTrue(rooms.isFinishing());
        // Room 102 is the bedroom that was clicked. The stub is checked before the result is
        // passed back, so the move is already saved when the picker finishes.
        assertEquals(102L, cloud.deviceRoom("vdev1001").getRoomId());
        // The picker's result code is handed to the data screen by hand, because here no result
        // travels back between the two activities on its own.
        shadowOf(data).receiveResult(request, shadowOf(rooms).getResultCode(), null);
        assertEquals("卧室", text(data, R.id.tv_room));
        assertEquals("房间：卧室", text(hub, R.id.tv_room));
    }

    @Test
    public void closedDeviceDataScreenHearsNoMoreOfTheDevice() {
        // This screen takes the device id under "devicesId", not the "selectDevId" key the hub
        // uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RNDeviceDataActivity.class).putExtra("devicesId", "vdev1001");
        ActivityController<RNDeviceDataActivity> data = Robolectric.buildActivity(RNDeviceDataActivity.class, intent).setup();
        AppHost.tap(data.get(), R.id.ll_name);
        typeAndConfirm("主灯");
        assertEquals("主灯", text(data.get(), R.id.tv_name));
        // The screen is destroyed through its controller. The stub then renames the device and the
        // looper runs, so the test passes only if nothing throws once the closed screen is sent
        // that change.
        data.pause().stop().destroy();
        cloud.renameDevice("vdev1001", "客厅灯");
        AppHost.idle();
    }

    @Test
    public void deviceInformationShowsTheDevice() {
        AppHost.tap(hub("vdev1003"), R.id.ll_device_detail);
        Activity info = AppHost.followNext();
        assertTrue(String.valueOf(info), info instanceof DeviceInformationActivity);
        // Id, name, product id and the offline state must all appear on the information screen.
        assertTrue(AppHost.texts(info.getWindow().getDecorView())
                .containsAll(Arrays.asList("vdev1003", "智能插座", "pPlug01", "离线")));
    }

    @Test
    public void createGroupFromPickedDevices() {
        MainActivity01 main = home();
        AppHost.tap(hub("vdev1001"), R.id.ll_create_group);
        GroupSettingActivity pickScreen = (GroupSettingActivity) AppHost.followNext();
        View list = pickScreen.findViewById(R.id.recyclerView);
        assertTrue(shows(pickScreen, "卧室灯"));
        // The new group's name must be absent from the main screen before creation, so its later
        // appearance proves the refresh.
        assertFalse(shows(main, "灯组"));
        // Only the lamps are offered as members; the plug is not listed.
        assertFalse(shows(pickScreen, "智能插座"));

        AppHost.tap(pickScreen, R.id.tv_base_right);
        // With nothing picked, confirming only shows a toast and opens no name dialog.
        assertEquals("请先选择设备", ShadowToast.getTextOfLatestToast());
        click(list, "客厅灯");
        click(list, "卧室灯");
        AppHost.tap(pickScreen, R.id.tv_base_right);
        assertEquals("客厅灯群组", typeAndConfirm("灯组"));

        GroupBean made = null;
        // If several groups in home 1001 share the name, the loop keeps the last one.
        for (GroupBean g : cloud.homeGroups(1001)) {
            if ("灯组".equals(g.getName())) {
                made = g;
            }
        }
        assertNotNull(made);
        // The group holds both picked lamps in this order, and the stub logs a panel opening with
        // the new group's id.
        assertEquals(Arrays.asList("vdev1001", "vdev1002"), made.devIds);
        assertTrue(AppHost.await(() -> shows(main, "灯组")));
        assertTrue(stubLog().contains("panel group " + made.getId()));
        assertEquals(MainActivity01.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void shareAddAndStopSharing() throws Exception {
        // A second account is registered and the original user is signed in again, so that the
        // second account exists to be added as a share target.
        cloud.register("86", "13900000002", "pw123456", cloud.sendVerifyCode("13900000002", 1), false);
        AppHost.signIn();
        AppHost.tap(hub("vdev1001"), R.id.ll_gongxiang);
        DevicesSharedActivity shared = (DevicesSharedActivity) AppHost.followNext();
        // The device starts with one shared user, the one named in this list.
        assertTrue(shows(shared, "Alice"));

        AppHost.tap(shared, R.id.tv_add_shared);
        Intent request = AppHost.nextIntent();
        SharedAddActivity add = AppHost.start(SharedAddActivity.class, request);
        EditText account = add.findViewById(R.id.et_account);
        account.setText("13900000009");
        AppHost.tap(add, R.id.bt_ok);
        // An unknown account only shows a toast and leaves the add screen open.
        assertEquals("The account does not exist", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        account.setText("13900000002");
        AppHost.tap(add, R.id.bt_ok);
        assertTrue(add.isFinishing());
        // As with the room picker, the add screen's result is handed back by hand before the list
        // is checked.
        shadowOf(shared).receiveResult(request, shadowOf(add).getResultCode(), null);
        AppHost.idle();
        assertTrue(shows(shared, "13900000002"));

        SwipeRecyclerView list = shared.findViewById(R.id.recyclerView);
        // Swipe gestures are not simulated. The private listener field is read by reflection and
        // called for the first row's right-side menu item 0, as a swipe-and-tap would do.
        Field f = SwipeRecyclerView.class.getDeclaredField("mOnItemMenuClickListener");
        f.setAccessible(true);
        // The first SwipeMenuLayout in the tree is row 0, which holds the share that existed
        // before the test.
        SwipeMenuLayout row = (SwipeMenuLayout) find(list, SwipeMenuLayout.class);
        ((OnItemMenuClickListener) f.get(list)).onItemClick(new SwipeMenuBridge(row, SwipeRecyclerView.RIGHT_DIRECTION, 0), 0);
        confirm();
        assertFalse(shows(shared, "Alice"));
        // Only the account added above remains shared.
        assertEquals(1, cloud.shareUsers("vdev1001").size());
    }

    @Test
    public void networkCheckFeedbackAndAutomationsGetTheDevice() {
        RNDeviceSettingsActivity hub = hub("vdev1001");
        AppHost.tap(hub, R.id.ll_check_net);
        Intent check = AppHost.nextIntent();
        assertEquals(NetworkCheckActivity.class.getName(), check.getComponent().getClassName());
        // The network check screen receives the device id under "devId".
        assertEquals("vdev1001", check.getStringExtra("devId"));

        AppHost.tap(hub, R.id.ll_fankui);
        // Feedback opens nothing the test follows. The stub logs the device id and name instead.
        assertTrue(stubLog().contains("feedback dev vdev1001 客厅灯"));

        AppHost.tap(hub, R.id.ll_auto);
        Activity auto = AppHost.followNext();
        assertTrue(String.valueOf(auto), auto instanceof DevicesAuToActivity);
        // The automations screen loads its scenes asynchronously, so the test waits for the scene
        // "回家" to appear.
        assertTrue(AppHost.await(() -> shows(auto, "回家")));
    }

    @Test
    public void groupSettingsOpensFromGroupIdAndRenames() {
        // The group settings screen needs only a long groupId; group 2001 is seeded in the stub.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RNGroupSettingsActivity.class).putExtra("groupId", 2001L);
        RNGroupSettingsActivity settings = AppHost.start(RNGroupSettingsActivity.class, intent);
        assertEquals("全部灯光", text(settings, R.id.tv_name));
        AppHost.tap(settings, R.id.ll_name);
        typeAndConfirm("所有灯");
        assertEquals("所有灯", cloud.group(2001L).getName());
        assertEquals("所有灯", text(settings, R.id.tv_name));
    }
}
