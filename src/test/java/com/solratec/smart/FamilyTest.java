/*
 * Robolectric tests for home ("family") management: listing, creating and joining homes;
 * invitations; home settings (rename, invite, ownership transfer, location, leaving and deleting);
 * member editing; and room editing with device assignment. Each test starts from a fresh StubCloud
 * with the demo user signed in. Tests that need more accounts register them with signUp, which
 * signs the new account in, and then return to the demo user with AppHost.signIn. Helpers click by
 * view id and idle AppHost, lay out RecyclerViews so their rows exist, and join visible texts with
 * "|" so that a whole list can be compared as one string. Assertions read the stub's homes,
 * members, rooms and roles back after each action.
 */
package com.solratec.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.donkingliang.labels.LabelsView;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.ui.activity.FamilyAddActivity;
import com.solratec.smart.ui.activity.FamilyAddRoomActivity;
import com.solratec.smart.ui.activity.FamilyAddRoomForResoutActivity;
import com.solratec.smart.ui.activity.FamilyIndexActivity;
import com.solratec.smart.ui.activity.FamilyMemberActivity;
import com.solratec.smart.ui.activity.FamilyRoomListActivity;
import com.solratec.smart.ui.activity.FamilyRoomSettingActivity;
import com.solratec.smart.ui.activity.FamilySettingActivity;
import com.solratec.smart.ui.activity.JoinFamilyActivityMy;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.activity.WeatherDetailActivity;
import com.solratec.smart.ui.fragment.HomeDeviceFragment;
import com.solratec.smart.ui.fragment.HomeFragment;
import com.solratec.smart.ui.fragment.MyFragment01;
import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    private StubCloud cloud;

    @Before
    public void setUp() {
        // The stub is fetched fresh after backend() and before sign-in, so tests share no homes,
        // members or rooms.
        AppHost.backend();
        cloud = AppHost.freshCloud();
        AppHost.signIn();
    }

    private static <T extends Fragment> T fragment(MainActivity01 main, Class<T> cls) {
        // Returns the first fragment of that class that MainActivity01 currently holds. If there
        // is none, the test fails with an AssertionError naming the class.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    private static void click(View root, int id) {
        // The id must exist under root, or findViewById returns null and the click fails.
        root.findViewById(id).performClick();
        AppHost.idle();
    }

    private static void click(Activity a, int id) {
        // Searches the whole window, so ids inside fragments are found as well.
        click(a.getWindow().getDecorView(), id);
    }

    /** Clicks the child view id in the recycler's row at position. */
    private static void clickRow(RecyclerView rv, int position, int id) {
        // shown() is called here for its layout pass, because findViewHolderForAdapterPosition
        // returns null for rows that were never laid out. An id of 0 clicks the row itself.
        shown(rv);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        AppHost.idle();
    }

    /** The visible texts under v, joined by "|" (a recycler is laid out first). */
    private static String shown(View v) {
        if (v instanceof RecyclerView) {
            // Measures with unspecified specs and lays out at 1080×1920, so rows are bound before
            // their texts are read. An empty list joins to "", which the leave test relies on.
            v.measure(0, 0);
            v.layout(0, 0, 1080, 1920);
        }
        return String.join("|", AppHost.texts(v));
    }

    /** Answers the dialog on top: types text into its field when given, then presses button. */
    private static void answer(String text, int button) {
        AlertDialog d = (AlertDialog) AppHost.dialog();
        // With a null text the field, if any, is left as it is. button is one of the
        // DialogInterface.BUTTON_* constants.
        if (text != null) {
            ((EditText) find(d.getWindow().getDecorView(), EditText.class)).setText(text);
        }
        d.getButton(button).performClick();
        AppHost.idle();
    }

    private static View find(View v, Class<?> cls) {
        // Depth-first search that returns the first view of the class, checking the parent before
        // its children.
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private List<String> homeNames() {
        // The names of the homes that the signed-in account sees, in the stub's order.
        List<String> names = new ArrayList<>();
        for (HomeBean h : cloud.homeList()) {
            names.add(h.getName());
        }
        return names;
    }

    @Test
    public void familyManageListsHomesAndCreatesOne() {
        MainActivity01 main = AppHost.start(MainActivity01.class);
        // The family list is reached from the "my" tab, the way a user opens it.
        click(fragment(main, MyFragment01.class).getView(), R.id.ll_family_setting);
        FamilyIndexActivity index = (FamilyIndexActivity) AppHost.followNext();
        assertEquals("我的家", shown(index.findViewById(R.id.recyclerView)));

        click(index, R.id.tv_create_family);
        FamilyAddActivity add = (FamilyAddActivity) AppHost.followNext();
        click(add, R.id.tv_base_right);
        // An empty name only shows a toast; the home count stays at 1.
        assertEquals("请输入家庭名称", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cloud.homeList().size());

        ((EditText) add.findViewById(R.id.et_family_name)).setText(" 新家 ");
        ViewGroup rooms = add.findViewById(R.id.ll_rooms);
        ((CheckBox) rooms.getChildAt(0)).setChecked(false);
        click(add, R.id.tv_base_right);
        assertTrue(add.isFinishing());
        HomeBean created = cloud.homeList().get(1);
        assertEquals("新家", created.getName());
        assertEquals(rooms.getChildCount() - 1, created.getRooms().size());
        assertEquals(((CheckBox) rooms.getChildAt(1)).getText(), created.getRooms().get(0).getName());
        // The family list behind the add screen refreshes to include the new home.
        assertEquals("我的家|新家", shown(index.findViewById(R.id.recyclerView)));

        // The home tab's ll_back opens a popup listing the homes to switch to.
        click(fragment(main, HomeFragment.class).getView(), R.id.ll_back);
        assertTrue(shown(popup().getContentView()).contains("新家"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The popup most recently shown anywhere in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Registers the account (which signs it in). */
    private void signUp(String mobile) {
        // Uses the fixed password and the verification code the stub just issued.
        cloud.register("86", mobile, "pw123456", cloud.sendVerifyCode(mobile, 1), false);
    }

    /** A second user joins home 1001 by code; the demo user is signed in again. */
    private void secondMember() {
        // The invitation is created while the demo owner is still signed in, and the join happens
        // as the new account. Only then does the demo user sign back in.
        String code = cloud.invite(1001).invitationCode;
        signUp("13900000002");
        cloud.joinHome(code);
        AppHost.signIn();
    }

    @Test
    public void joinHomeByInvitationCode() {
        // The code is taken as the demo owner before switching to the new account, which then
        // joins.
        String code = cloud.invite(1001).invitationCode;
        signUp("13900000002");
        FamilyIndexActivity index = AppHost.start(FamilyIndexActivity.class);
        click(index, R.id.tv_join_family);
        JoinFamilyActivityMy join = (JoinFamilyActivityMy) AppHost.followNext();
        EditText et = join.findViewById(R.id.et_code);
        // A code the stub never issued shows a toast and keeps the join screen open.
        et.setText("ZZZZZ");
        click(join, R.id.iv_join);
        assertEquals("Invalid invitation code", ShadowToast.getTextOfLatestToast());
        assertFalse(join.isFinishing());

        et.setText(code);
        click(join, R.id.iv_join);
        assertTrue(join.isFinishing());
        // The new account owns no home of its own, so after joining it sees exactly the demo home.
        assertEquals(Arrays.asList("我的家"), homeNames());
        assertEquals("我的家", shown(index.findViewById(R.id.recyclerView)));
    }

    @Test
    public void invitationDeclinedThenAccepted() {
        signUp("13900000002");
        // The second account creates its own home. The demo user then signs in and main is
        // started, so the invitation arrives while the app is running.
        long friend = cloud.createHome("朋友家", 0, 0, "", new ArrayList<>()).getHomeId();
        AppHost.signIn();
        MainActivity01 main = AppHost.start(MainActivity01.class);
        cloud.inviteAccount(friend, "13800000000");
        AppHost.idle();
        // The invitation shows as a dialog on top that names the inviting home.
        assertTrue(shown(AppHost.dialog().getWindow().getDecorView()).contains("朋友家"));
        // Declining leaves the demo user with only its own home. A second invitation is then sent,
        // because the first is used up.
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("我的家"), homeNames());

        cloud.inviteAccount(friend, "13800000000");
        AppHost.idle();
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("我的家", "朋友家"), homeNames());
        click(fragment(main, HomeFragment.class).getView(), R.id.ll_back);
        assertTrue(shown(popup().getContentView()).contains("朋友家"));
    }

    @Test
    public void homeSettingsRenameInviteTransferAndLeave() {
        secondMember();
        FamilyIndexActivity index = AppHost.start(FamilyIndexActivity.class);
        RecyclerView homes = index.findViewById(R.id.recyclerView);
        // Row 0 of the family list is the demo home.
        clickRow(homes, 0, 0);
        FamilySettingActivity set = (FamilySettingActivity) AppHost.followNext();
        click(set, R.id.ll_family_name);
        answer("新名字", DialogInterface.BUTTON_POSITIVE);
        assertEquals("新名字", text(set, R.id.tv_family_name));
        assertEquals("新名字", cloud.homeBean(1001).getName());
        // The rename also refreshes the family list behind the settings screen.
        assertEquals("新名字", shown(homes));

        click(set, R.id.tv_add_member);
        Intent chooser = AppHost.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is inside the chooser's wrapped intent, under EXTRA_TEXT.
        String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(StubCloud.TAG);
        // The stub logs "invitation 1001 code <code>". The code is the text after the last space,
        // and the shared message must end with it.
        String logged = logs.get(logs.size() - 1).msg;
        assertTrue(logged.startsWith("invitation 1001 code "));
        assertTrue(message.endsWith(logged.substring(logged.lastIndexOf(' ') + 1)));

        click(set, R.id.bt_remove_owner);
        // Row 0 of the transfer dialog's member list is the second member. The warning dialog that
        // follows is confirmed.
        clickRow(AppHost.dialog().findViewById(R.id.recyclerView), 0, 0);
        answer(null, DialogInterface.BUTTON_POSITIVE);
        // After the transfer the demo user's role in home 1001 reads 1 and the second member's
        // reads 2. The screen then offers leaving instead of deleting and hides the transfer
        // button.
        assertEquals(1, cloud.homeBean(1001).getRole());
        assertEquals(2, cloud.members(1001).get(1).getRole());
        assertEquals("离开家庭", text(set, R.id.bt_delet));
        assertEquals(View.GONE, set.findViewById(R.id.bt_remove_owner).getVisibility());

        click(set, R.id.bt_delet);
        // Leaving removes the demo user from the home, so the user sees no homes and the home
        // keeps one member.
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(set.isFinishing());
        assertTrue(cloud.homeList().isEmpty());
        assertEquals(1, cloud.members(1001).size());
        assertEquals("", shown(homes));
    }

    private static Intent homeSettings() {
        // The id is put as a long (1001L) as the settings screen is opened with it.
        return new Intent(RuntimeEnvironment.getApplication(), FamilySettingActivity.class).putExtra("homeId", 1001L);
    }

    @Test
    public void transferCancelledAtTheWarningKeepsTheOwner() {
        secondMember();
        FamilySettingActivity set = AppHost.start(FamilySettingActivity.class, homeSettings());
        click(set, R.id.bt_remove_owner);
        clickRow(AppHost.dialog().findViewById(R.id.recyclerView), 0, 0);
        // Cancelling at the warning leaves the roles as they were: 2 for the demo owner and 0 for
        // the member.
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, cloud.homeBean(1001).getRole());
        assertEquals(0, cloud.members(1001).get(1).getRole());
    }

    @Test
    public void homeLocationPickedOnTheMapAndKeptByARename() {
        FamilySettingActivity set = AppHost.start(FamilySettingActivity.class, homeSettings());
        click(set, R.id.ll_family_location);
        // No map screen is started; the stub logs this route instead. The picked location is then
        // delivered with callOnActivityResult, using request code 100 and MAP_RESULT_OK.
        assertTrue(ShadowLog.getLogsForTag(StubCloud.TAG).stream().anyMatch(l -> l.msg.equals("route map_location_setting")));
        Intent picked = new Intent().putExtra("lat", 39.9).putExtra("lng", 116.4).putExtra("address", "北京市");
        shadowOf(set).callOnActivityResult(100, WeatherDetailActivity.MAP_RESULT_OK, picked);
        AppHost.idle();
        assertEquals("北京市", text(set, R.id.tv_room_location));
        assertEquals("北京市", cloud.homeBean(1001).getGeoName());

        click(set, R.id.ll_family_name);
        answer("新名字", DialogInterface.BUTTON_POSITIVE);
        assertEquals("新名字", cloud.homeBean(1001).getName());
        // A later rename must keep the stored coordinates, so the longitude is still 116.4.
        assertEquals(116.4, cloud.homeBean(1001).getLon(), 1e-9);
    }

    @Test
    public void homeThatFailsToLoadShowsTheError() {
        // The home is dismissed before the screen opens, so loading it fails with the stub's error
        // toast.
        cloud.dismissHome(1001);
        FamilySettingActivity set = AppHost.start(FamilySettingActivity.class, homeSettings());
        assertEquals("The home does not exist", ShadowToast.getTextOfLatestToast());
        click(set, R.id.ll_family_name);
        // With no home loaded, tapping the name opens no dialog.
        assertEquals(null, AppHost.dialog());
    }

    @Test
    public void leavingBeforeTheMembersArrive() {
        ActivityController<FamilySettingActivity> c = Robolectric.buildActivity(FamilySettingActivity.class, homeSettings()).setup();
        cloud.updateHome(1001, "新家", 121.47, 31.23, "上海市");
        // The stub is changed and the refresh event is posted after setup.
        EventBus.getDefault().post(new Event.RefreshFamilyList());
        // The main looper runs one task at a time and stops as soon as the refreshed name shows.
        // Work queued after it, going by the test's name the member load, is still pending when
        // the screen is destroyed.
        while (!"新家".equals(text(c.get(), R.id.tv_family_name))) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        c.pause().stop().destroy();
        // The pending work then runs against the destroyed screen. The test has no assertion and
        // passes if nothing throws.
        AppHost.idle();
    }

    @Test
    public void ownerDeletesHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilySettingActivity.class).putExtra("homeId", 1001L);
        FamilySettingActivity set = AppHost.start(FamilySettingActivity.class, intent);
        // As the owner with no other member, the user sees "删除家庭" and no transfer button.
        assertEquals("删除家庭", text(set, R.id.bt_delet));
        assertEquals(View.GONE, set.findViewById(R.id.bt_remove_owner).getVisibility());
        click(set, R.id.bt_delet);
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(set.isFinishing());
        assertTrue(cloud.homeList().isEmpty());
        // Deleting the home also removes its devices from the stub.
        assertEquals(null, cloud.device("vdev1001"));
    }

    @Test
    public void memberRenamedMadeAdminAndRemoved() {
        secondMember();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilySettingActivity.class).putExtra("homeId", 1001L);
        FamilySettingActivity set = AppHost.start(FamilySettingActivity.class, intent);
        RecyclerView members = set.findViewById(R.id.recyclerView);
        // Row 1 is the second member; row 0 is the demo owner.
        clickRow(members, 1, 0);
        FamilyMemberActivity member = (FamilyMemberActivity) AppHost.followNext();
        assertEquals("普通成员", text(member, R.id.tv_member_des));

        click(member, R.id.ll_nicheng);
        answer("小明", DialogInterface.BUTTON_POSITIVE);
        assertEquals("小明", text(member, R.id.tv_name));
        assertEquals("小明", cloud.members(1001).get(1).getNickName());
        // The nickname change also refreshes the member list on the settings screen behind.
        assertTrue(shown(members).contains("小明"));

        click(member, R.id.ll_role);
        // The role dialog is answered by its admin row. The stub then reports role 1 and isAdmin
        // for the member.
        click(AppHost.dialog().getWindow().getDecorView(), R.id.ll_admin);
        assertEquals("管理员", text(member, R.id.tv_member_des));
        MemberBean m = cloud.members(1001).get(1);
        assertEquals(1, m.getRole());
        assertTrue(m.isAdmin());

        click(member, R.id.tv_remove_member);
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(member.isFinishing());
        assertEquals(1, cloud.members(1001).size());
        assertFalse(shown(members).contains("小明"));
    }

    private static Drawable avatar(RecyclerView members, int position) {
        // Lays out the list first, so the row at position is bound before its avatar is read.
        shown(members);
        return ((ImageView) members.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.head_iv)).getDrawable();
    }

    @Test
    public void memberWithoutPictureGetsTheDefaultAvatarInARowThatShowedAnother() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // Written to the app's cache dir and used as the picture of the second account.
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // Two accounts join: the second with a picture, the third without one. The demo user then
        // signs back in.
        String code = cloud.invite(1001).invitationCode;
        signUp("13900000002");
        cloud.setUserAvatar(png);
        cloud.joinHome(code);
        signUp("13900000003");
        cloud.joinHome(code);
        AppHost.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilySettingActivity.class).putExtra("homeId", 1001L);
        FamilySettingActivity set = AppHost.start(FamilySettingActivity.class, intent);
        RecyclerView members = set.findViewById(R.id.recyclerView);
        // The picture loads asynchronously. Row 1 holds the second member once it shows as a
        // RoundedBitmapDrawable.
        assertTrue(AppHost.await(() -> avatar(members, 1) instanceof RoundedBitmapDrawable));

        clickRow(members, 1, 0);
        click(AppHost.followNext(), R.id.tv_remove_member);
        answer(null, DialogInterface.BUTTON_POSITIVE);
        // After the removal, row 1 shows the third member, possibly in the same reused row view.
        // Its avatar must not still be the second member's rounded picture.
        AppHost.settle(300);
        assertTrue(shown(members).contains("13900000003"));
        assertFalse(avatar(members, 1) instanceof RoundedBitmapDrawable);
    }

    private static FamilyRoomListActivity roomsFromHomeTab(MainActivity01 main) {
        // The room list is reached through the home tab's settings popup.
        click(fragment(main, HomeFragment.class).getView(), R.id.iv_setting);
        click(popup().getContentView(), R.id.ll_room_setting);
        return (FamilyRoomListActivity) AppHost.followNext();
    }

    @Test
    public void roomsReorderedDeletedAndAdded() throws Exception {
        FamilyRoomListActivity list = roomsFromHomeTab(AppHost.start(MainActivity01.class));
        SwipeRecyclerView rv = list.findViewById(R.id.recyclerView);
        // Each room shows its device count; an empty room shows no count line.
        assertEquals("客厅|1个设备|卧室|1个设备", shown(rv));

        // tv_base_right_iv switches the list into edit mode, where rows can be moved and deleted.
        click(list, R.id.tv_base_right_iv);
        // Dragging is not simulated. The private item-touch helper is read by reflection and its
        // move listener is called to move row 0 onto row 1.
        Field f = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        f.setAccessible(true);
        ((DefaultItemTouchHelper) f.get(rv)).getOnItemMoveListener()
                .onItemMove(rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        click(list, R.id.tv_base_right);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving writes the new order, so the bedroom is now first in the stub.
        assertEquals("卧室", cloud.homeRooms(1001).get(0).getName());

        click(list, R.id.tv_base_right_iv);
        // Row 0 is now the bedroom. Deleting it leaves one room and returns its device vdev1002 to
        // room id 0.
        clickRow(rv, 0, R.id.ll_delet);
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, cloud.homeRooms(1001).size());
        assertEquals(0, cloud.device("vdev1002").roomId);
        click(list, R.id.ll_back);
        // While in edit mode, back does not finish the room list.
        assertFalse(list.isFinishing());

        click(list, R.id.tv_add_room);
        FamilyAddRoomActivity add = (FamilyAddRoomActivity) AppHost.followNext();
        ((EditText) add.findViewById(R.id.et_room_name)).setText("书房");
        click(add, R.id.tv_base_right);
        assertTrue(add.isFinishing());
        // A new room is appended after the existing one and, with no devices, is listed without a
        // count.
        assertEquals("书房", cloud.homeRooms(1001).get(1).getName());
        assertEquals("客厅|1个设备|书房", shown(rv));
    }

    @Test
    public void roomRenamedAndItsDevicesShownInRoomTab() {
        MainActivity01 main = AppHost.start(MainActivity01.class);
        FamilyRoomListActivity list = roomsFromHomeTab(main);
        // Row 0 is the living room, room 101.
        clickRow(list.findViewById(R.id.recyclerView), 0, R.id.ll_linear);
        FamilyRoomSettingActivity room = (FamilyRoomSettingActivity) AppHost.followNext();
        click(room, R.id.tv_room_name);
        answer("起居室", DialogInterface.BUTTON_POSITIVE);
        assertEquals("起居室", text(room, R.id.tv_room_name));
        assertEquals("起居室", cloud.roomBean(101).getName());

        RecyclerView in = room.findViewById(R.id.recyclerview_room_devices);
        RecyclerView out = room.findViewById(R.id.recyclerview_notroom_devices);
        // The in-room list gives each device or group a "－" marker, its name and a room label.
        assertEquals("－|客厅灯|－|全部灯光", shown(in));
        // Out row 1 adds the plug. In row 1 then removes the group "全部灯光", which moves to the out
        // list labelled with the renamed room.
        clickRow(out, 1, R.id.ll_add);
        clickRow(in, 1, R.id.ll_delet);
        assertEquals("－|客厅灯|－|智能插座", shown(in));
        assertEquals("＋|卧室灯|卧室|＋|全部灯光|起居室", shown(out));
        // The device and group changes are saved only by the confirm button, which then finishes
        // the screen.
        click(room, R.id.tv_base_right);
        assertTrue(room.isFinishing());
        List<String> ids = new ArrayList<>();
        for (DeviceBean d : cloud.roomDevices(101)) {
            ids.add(d.devId);
        }
        assertEquals(Arrays.asList("vdev1001", "vdev1003"), ids);
        assertTrue(cloud.roomGroups(101).isEmpty());

        HomeFragment home = fragment(main, HomeFragment.class);
        ((ViewPager2) home.getView().findViewById(R.id.view_pager2)).setCurrentItem(1, false);
        AppHost.idle();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.isResumed() && ((HomeDeviceFragment) f).getmRoomId() == 101) {
                assertEquals("客厅灯|起居室|智能插座|起居室", shown(f.getView().findViewById(R.id.recyclerView)));
                return;
            }
        }
        throw new AssertionError("room tab not shown");
    }

    @Test
    public void addRoomForResultReturnsTheName() {
        FamilyAddRoomForResoutActivity a = AppHost.start(FamilyAddRoomForResoutActivity.class);
        click(a, R.id.tv_base_right);
        // Without a label picked, saving shows a toast and stays open.
        assertEquals("请输入房间名称", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        LabelsView labels = a.findViewById(R.id.labels);
        labels.getChildAt(1).performClick();
        click(a, R.id.tv_base_right);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result carries the picked label's text under "roomName".
        assertEquals(((android.widget.TextView) labels.getChildAt(1)).getText().toString(), shadowOf(a).getResultIntent().getStringExtra("roomName"));
    }
}
