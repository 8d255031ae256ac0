/*
 * Drives MainActivity01's home tab under Robolectric against a StubCloud, checking the home name,
 * room tabs, device rows and their order, empty states, home switching, pairing, panel opening and
 * the device management screen. Each test starts from a fresh cloud and a signed-in user, then
 * open() starts the activity and records the HomeFragment that the view, page, list, names and tab
 * helpers all read from. Room pages are HomeDeviceFragment children found by room id, with -1 for
 * the all-devices tab. Changes are made in the stub and reach the screen through a refresh, an
 * EventBus event or a click, and the looper is idled or advanced before asserting. Panel openings
 * are checked through messages the stub logs under the "TuyaStub" tag.
 */
package com.solratec.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.ui.activity.DeviceSettingActivity;
import com.solratec.smart.ui.activity.FamilyIndexActivity;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.fragment.HomeDeviceFragment;
import com.solratec.smart.ui.fragment.HomeFragment;
import com.solratec.smart.utils.CacheUtil;
import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainActivity01's home tab: homes, rooms, devices, pairing, panels and device management. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeTabTest {
    /**
     * Replaced in every setUp, so changes one test makes to devices, rooms or homes do not carry
     * into the next.
     */
    private StubCloud cloud;
    /**
     * Set only by open(); until then it is null and every helper that reads views through it
     * fails.
     */
    private HomeFragment home;

    @Before
    public void setUp() {
        // Runs before each test in this order, so signIn acts on the cloud just created.
        AppHost.backend();
        cloud = AppHost.freshCloud();
        AppHost.signIn();
    }

    private void open() {
        MainActivity01 main = AppHost.start(MainActivity01.class);
        // Lets the pending home and device loads run before the fragments are searched; if no
        // HomeFragment is found, home keeps its previous value.
        AppHost.settle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
    }

    private View view(int id) {
        // Searches under the fragment's root view, so it returns null for ids not in the home
        // tab's layout.
        return home.getView().findViewById(id);
    }

    /** The page of the room's tab (-1: all devices). */
    private View page(long roomId) {
        // Keeps the last matching fragment that has a view; returns null when no page for that
        // room currently has one, and list() then throws.
        View page = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeDeviceFragment && ((HomeDeviceFragment) f).getmRoomId() == roomId && f.getView() != null) {
                page = f.getView();
            }
        }
        return page;
    }

    private RecyclerView list(long roomId) {
        return page(roomId).findViewById(R.id.recyclerView);
    }

    /** The names of the rows the list shows, in order. */
    private static List<String> names(RecyclerView rv) {
        // Reads only the rows attached as children, not the adapter, so a row laid out off screen
        // is missing and the counts depend on the screen height set in @Config.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    private List<String> names(long roomId) {
        return names(list(roomId));
    }

    private void tab(String title) {
        // Walks every view under the tab indicator and clicks each TextView whose text equals the
        // title exactly; an unknown title clicks nothing and the test fails later on the
        // assertion.
        for (View v : views(view(R.id.magic_indicator))) {
            if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
                click(v);
            }
        }
        AppHost.idle();
    }

    private static List<View> views(View v) {
        // Depth-first, listing v itself before its children.
        List<View> out = new ArrayList<>(Arrays.asList(v));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Clicks and runs what the click posted (ButterKnife re-enables clicks on the looper). */
    private static void click(View v) {
        v.performClick();
        AppHost.idle();
    }

    private static View popup() {
        // Takes the most recent popup window the application showed; with none shown this throws a
        // NullPointerException.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    private static boolean logged(String text) {
        // Exact match only: a message with extra text after it does not count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TuyaStub")) {
            if (item.msg.equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeTabShowsHomeRoomsAndOrderedDevicesAndRefreshes() throws Exception {
        open();
        // The all-devices tab lists the group first, then the devices; in the living room (101)
        // the group comes after the light, so each room keeps its own order.
        assertEquals("我的家", ((TextView) view(R.id.tv_family_name)).getText().toString());
        assertEquals(Arrays.asList("所有设备", "客厅", "卧室"), AppHost.texts(view(R.id.magic_indicator)));
        assertEquals(Arrays.asList("全部灯光", "客厅灯", "卧室灯", "智能插座"), names(-1));
        tab("客厅");
        assertEquals(Arrays.asList("客厅灯", "全部灯光"), names(101));
        tab("卧室");
        assertEquals(Arrays.asList("卧室灯"), names(102));

        // These changes are made only in the cloud and must not appear until the tab reloads.
        cloud.renameDevice("vdev1003", "阳台插座");
        cloud.addRoom(1001, "书房");
        // a pull reaches the layout's refresh listener (the animation does not run here)
        SmartRefreshLayout pull = (SmartRefreshLayout) view(R.id.refreshLayout);
        // The listener is a private field of the layout, read by reflection and called directly
        // instead of dragging.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(pull)).onRefresh(pull);
        // Gives the reload time to finish before the tabs are read.
        AppHost.advance(2000);
        // The new room is added as the last tab.
        assertEquals(Arrays.asList("所有设备", "客厅", "卧室", "书房"), AppHost.texts(view(R.id.magic_indicator)));
        // Switches back so the all-devices page has a view before the renamed plug is checked.
        tab("所有设备");
        assertEquals(Arrays.asList("全部灯光", "客厅灯", "卧室灯", "阳台插座"), names(-1));
    }

    @Test
    public void homeWithoutDevicesOrHomesShowsEmptyStatesAndTheirButtons() {
        // Home 1001 is removed before the activity starts, so the tab opens with no home and shows
        // its empty state in place of the refresh layout.
        cloud.dismissHome(1001);
        open();
        assertEquals(View.VISIBLE, view(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, view(R.id.refreshLayout).getVisibility());
        assertEquals("创建家庭", ((TextView) view(R.id.tv_family_name)).getText().toString());
        click(view(R.id.bt_add_family));
        Intent next = AppHost.nextIntent();
        assertEquals(FamilyIndexActivity.class.getName(), next.getComponent().getClassName());

        // The top-right add button with no home shows a toast and also starts FamilyIndexActivity.
        click(view(R.id.tv_base_right_iv));
        assertEquals("请先创建家庭", ShadowToast.getTextOfLatestToast());
        assertEquals(FamilyIndexActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void switchingHomeKeepsTheChoiceAndReloadsEveryTab() {
        // A second home with one room, whose devices pairDevices places in it before the tab
        // opens.
        HomeBean second = cloud.createHome("新家", 116.40, 39.90, "北京", Arrays.asList("书房"));
        cloud.pairDevices(second.getHomeId());
        open();
        // The home name area opens a popup listing the homes; clicking the second row selects it.
        click(view(R.id.ll_back));
        RecyclerView homes = popup().findViewById(R.id.recyclerView_manage);
        assertEquals(Arrays.asList("我的家", "新家"), AppHost.texts(homes));
        click(homes.getChildAt(1));
        AppHost.settle(300);

        // The choice is written to CacheUtil, and the name, room tabs, device list, weather and
        // automation list all reload for the new home.
        assertEquals(second.getHomeId(), CacheUtil.getSelectHomeId());
        assertEquals("新家", ((TextView) view(R.id.tv_family_name)).getText().toString());
        assertEquals(Arrays.asList("所有设备", "书房"), AppHost.texts(view(R.id.magic_indicator)));
        assertEquals(Arrays.asList("温湿度传感器", "智能开关"), names(-1));
        assertEquals("晴", ((TextView) view(R.id.tv_weather_des)).getText().toString());
        assertEquals(0, ((RecyclerView) view(R.id.recyclerView_auto)).getChildCount());
    }

    @Test
    public void addingDevicesPairsThemIntoTheHomeAndOpensThePanel() {
        long study = cloud.addRoom(1001, "书房").getRoomId();
        open();
        // The top-right add button pairs the stub's new devices into home 1001 and opens the panel
        // of the first one, vdev2001.
        click(view(R.id.tv_base_right_iv));
        assertEquals(1001, cloud.device("vdev2001").homeId);
        assertEquals(Arrays.asList("全部灯光", "客厅灯", "卧室灯", "智能插座", "温湿度传感器", "智能开关"), names(-1));
        assertTrue(logged("panel dev vdev2001"));

        // Removed from the cloud so the study room's page is empty; its own add button then pairs
        // vdev2002 back into home 1001 and opens its panel.
        cloud.removeDevice("vdev2002");
        tab("书房");
        View page = page(study);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());
        click(page.findViewById(R.id.bt_add_device));
        assertEquals(1001, cloud.device("vdev2002").homeId);
        assertTrue(logged("panel dev vdev2002"));
    }

    @Test
    public void tappingOpensThePanelAndLongPressOpensDeviceManagement() {
        open();
        RecyclerView all = list(-1);
        // Row 0 is group 2001 and row 1 is device vdev1001; a tap on each opens its panel.
        click(all.getChildAt(0));
        assertTrue(logged("panel group 2001 admin true"));
        click(all.getChildAt(1));
        assertTrue(logged("panel dev vdev1001"));

        // A long press on the group passes its id as a string extra; a long press on row 2
        // (vdev1002) opens DeviceSettingActivity for all devices (-1) with that row already
        // selected.
        all.getChildAt(0).performLongClick();
        Intent group = AppHost.nextIntent();
        assertEquals("2001", group.getStringExtra("selectGroupId"));
        all.getChildAt(2).performLongClick();
        DeviceSettingActivity setting = (DeviceSettingActivity) AppHost.followNext();
        assertEquals(-1L, setting.getIntent().getLongExtra("roomId", 0));
        assertEquals("已选择1项", ((TextView) setting.findViewById(R.id.tv_base_title)).getText().toString());
        click(setting.findViewById(R.id.ll_remove));
        // Confirming the removal dialog deletes the selected device from the cloud.
        click(((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(cloud.device("vdev1002"));
    }

    @Test
    public void roomTabTappedWhileTheHomeReloadsIsTheOneShown() {
        open();
        tab("卧室");
        // Starts a full reload and taps another tab before it finishes; the tapped tab must still
        // be the one shown once the reload ends.
        EventBus.getDefault().post(new Event.RefreshHomeAndDevices());
        tab("客厅");
        AppHost.settle(300);
        // Page 1 is the living room, since page 0 holds all devices.
        assertEquals(1, ((ViewPager2) view(R.id.view_pager2)).getCurrentItem());
        assertEquals(Arrays.asList("客厅灯", "全部灯光"), names(101));
    }

    @Test
    public void gridOrListIsKeptAndRedrawsTheDevices() {
        open();
        click(view(R.id.iv_setting));
        // Before switching, the popup offers grid display; choosing it stores the flag in
        // CacheUtil and redraws the list as a two-column grid with the same order.
        assertEquals("宫格显示", ((TextView) popup().findViewById(R.id.tv_gongge)).getText().toString());
        click(popup().findViewById(R.id.ll_gongge));
        assertTrue(CacheUtil.getGongge());
        assertEquals(2, ((GridLayoutManager) list(-1).getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("全部灯光", "客厅灯", "卧室灯", "智能插座"), names(-1));

        click(view(R.id.iv_setting));
        assertEquals("列表显示", ((TextView) popup().findViewById(R.id.tv_gongge)).getText().toString());
        click(popup().findViewById(R.id.ll_gongge));
        // The second choice clears the flag and the list leaves the grid layout.
        assertTrue(!CacheUtil.getGongge() && !(list(-1).getLayoutManager() instanceof GridLayoutManager));
    }

    /** Drags the row as the list's drag helper does: through the move listener the screen set. */
    private static void drag(DeviceSettingActivity setting, int from, int to) throws Exception {
        // The list's private touch helper is read by reflection and its move listener called with
        // the view holders at the two adapter positions; a position not laid out gives a null
        // holder.
        SwipeRecyclerView rv = setting.findViewById(R.id.recyclerview_room_devices);
        Field f = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        f.setAccessible(true);
        ((DefaultItemTouchHelper) f.get(rv)).getOnItemMoveListener().onItemMove(
                rv.findViewHolderForAdapterPosition(from), rv.findViewHolderForAdapterPosition(to));
        AppHost.idle();
    }

    private DeviceSettingActivity manage() {
        // Opens the settings popup and its device management entry, then moves on to
        // DeviceSettingActivity, which receives the room of the tab shown.
        click(view(R.id.iv_setting));
        click(popup().findViewById(R.id.ll_device_setting));
        return (DeviceSettingActivity) AppHost.followNext();
    }

    @Test
    public void deviceManagementSavesDraggedOrderAndRemovesItems() throws Exception {
        open();
        DeviceSettingActivity setting = manage();
        // Moves the plug (row 3) to the top; saving finishes the activity and writes home display
        // order 0 for vdev1003, and the all-devices tab redraws in the new order.
        drag(setting, 3, 0);
        click(setting.findViewById(R.id.tv_base_right));
        assertTrue(setting.isFinishing());
        assertEquals(0, cloud.device("vdev1003").homeDisplayOrder);
        assertEquals(Arrays.asList("智能插座", "客厅灯", "卧室灯", "全部灯光"), names(-1));

        tab("客厅");
        // From the living room tab the screen gets roomId 101; moving the group to the top there
        // sets the group's own display order.
        setting = manage();
        assertEquals(101L, setting.getIntent().getLongExtra("roomId", 0));
        drag(setting, 1, 0);
        click(setting.findViewById(R.id.tv_base_right));
        assertEquals(0, cloud.group(2001).displayOrder);
        assertEquals(Arrays.asList("全部灯光", "客厅灯"), names(101));

        setting = manage();
        RecyclerView rows = setting.findViewById(R.id.recyclerview_room_devices);
        // Selecting both living room rows and removing them deletes the group and the light from
        // the cloud.
        click(rows.getChildAt(0));
        click(rows.getChildAt(1));
        assertEquals("已选择2项", ((TextView) setting.findViewById(R.id.tv_base_title)).getText().toString());
        click(setting.findViewById(R.id.ll_remove));
        click(((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(cloud.group(2001));
        assertNull(cloud.device("vdev1001"));
        // The room tab stays after its devices are removed, and its page shows the empty state.
        assertEquals(Arrays.asList("所有设备", "客厅", "卧室"), AppHost.texts(view(R.id.magic_indicator)));
        assertEquals(View.VISIBLE, page(101).findViewById(R.id.ll_empty).getVisibility());
        tab("所有设备");
        // The all-devices order saved earlier is kept for what remains.
        assertEquals(Arrays.asList("智能插座", "卧室灯"), names(-1));
    }
}
