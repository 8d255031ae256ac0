/*
 * Robolectric tests that drive scenes through MainActivity01's home and smart tabs, the scene
 * editor requests and DevicesAuToActivity, and check the effects on StubCloud's scenes for home
 * 1001 and on device data points. Before each test, setUp prepares the backend and cloud and signs
 * in. Several tests then edit the returned scene beans (actions, conditions, background, name) so
 * that a scene lands in the tap-to-run list, the automation list or a device's sections. The
 * helpers find fragments nested in child managers, rows by visible text and names by R.id.tv_name.
 * They also read the stub's log lines that start with "scene " to see which editor requests the
 * app made.
 */
package com.solratec.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kyleduo.switchbutton.SwitchButton;
import com.solratec.smart.ui.activity.DevicesAuToActivity;
import com.solratec.smart.ui.activity.MainActivity01;
import com.solratec.smart.ui.fragment.AutoFragment;
import com.solratec.smart.ui.fragment.HomeFragment;
import com.solratec.smart.ui.fragment.IntelligentFragment;
import com.solratec.smart.ui.fragment.OneKeyFragment;
import com.solratec.smart.ui.view.DialogRecyclerView;
import com.solratec.smart.utils.CacheUtil;
import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Scenes from the home tab, the smart tab's two lists, the scene editor and a device's scenes. */
@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

    /**
     * Runs before each test in this order: backend, then the cloud, then sign-in. The tests then
     * change scene beans that they read back from StubCloud.get().
     */
    @Before
    public void setUp() {
        AppHost.backend();
        AppHost.freshCloud();
        AppHost.signIn();
    }


    /**
     * Passes item as the bottom navigation menu item id. In these tests, 1 reaches the tab that
     * holds IntelligentFragment and OneKeyFragment, and 0 the tab whose HomeFragment shows the
     * pinned list.
     */
    private static void tab(MainActivity01 main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        AppHost.settle(300);
    }

    /**
     * Searches depth first: a matching fragment in fm's own list is returned first. Otherwise each
     * added fragment's child manager is searched before its next sibling, and null comes back when
     * nothing matches. A fragment that is not added is not searched, because AndroidX throws when
     * a child manager is asked for before the fragment is attached.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Scans home 1001's scenes in order and returns null for an unknown id. The tests set fields
     * on the result and expect the app to read those values.
     */
    private static SceneBean cloudScene(String id) {
        for (SceneBean s : StubCloud.get().scenes(1001)) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only looks at children attached to the RecyclerView, so a row scrolled out of view is
        // not found. The failure message lists every text in the list to show what was there.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + AppHost.texts(list));
    }

    /**
     * Rows without an R.id.tv_name view are left out, so the result holds only scene names, in
     * on-screen order.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /**
     * Clicks the first touchable TextView whose whole text equals the argument. contentEquals
     * compares against the CharSequence from getText, which need not be a String.
     */
    private static void tap(View root, String text) {
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                AppHost.settle(200);
                return;
            }
        }
        throw new AssertionError(text + " not in " + AppHost.texts(root));
    }

    /** The actions dialog: title, then the actions as they appear one by one. */
    private static List<String> actionsDialog() {
        // Fails at once when no dialog is showing. The 500 ms advance comes before the texts are
        // read, so that every action the dialog adds one by one is already present.
        Dialog d = AppHost.dialog();
        assertNotNull(d);
        AppHost.advance(500);
        return AppHost.texts(d.getWindow().getDecorView());
    }

    /**
     * Keeps only the stub's "scene " lines, for example "scene edit home 1001 scene scene01". An
     * equality check on the result therefore also proves that no other editor request was made.
     */
    private static List<String> editorLog() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TuyaStub")) {
            if (item.msg.startsWith("scene ")) {
                out.add(item.msg);
            }
        }
        return out;
    }

    @Test
    public void pinnedSceneOnHomeTabRunsAndListsItsActions() {
        MainActivity01 main = AppHost.mainScreen();
        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        RecyclerView pinned = home.getView().findViewById(R.id.recyclerView_auto);
        // With the fresh cloud, only the scene 回家 is pinned on the home tab.
        assertEquals(List.of("回家"), names(pinned));

        row(pinned, "回家").performClick();
        AppHost.settle(200);
        // Running 回家 sets data point "1" of device vdev1003 to true. The check uses Boolean true,
        // so a missing point fails.
        assertEquals(true, StubCloud.get().device("vdev1003").dps.get("1"));
        List<String> shown = actionsDialog();
        assertTrue(shown.toString(), shown.containsAll(List.of("回家", "客厅灯", "智能插座", "开关, 开启")));
    }

    @Test
    public void tapToRunSceneRunsOrOpensTheEditorWhenItHasNoActions() {
        MainActivity01 main = AppHost.mainScreen();
        tab(main, 1);
        OneKeyFragment oneKey = fragment(main.getSupportFragmentManager(), OneKeyFragment.class);
        RecyclerView list = oneKey.getView().findViewById(R.id.recyclerView);
        assertEquals(List.of("回家"), names(list));

        // Tapping the card's R.id.ll_back area runs a scene that has actions, just as the row tap
        // does on the home tab.
        row(list, "回家").findViewById(R.id.ll_back).performClick();
        AppHost.settle(200);
        assertEquals(true, StubCloud.get().device("vdev1003").dps.get("1"));
        assertTrue(actionsDialog().containsAll(List.of("回家", "客厅灯", "智能插座")));
        AppHost.dialog().dismiss();

        // With actions cleared, the same tap must open the editor and show no dialog. The log
        // holds just this one line, because the earlier run wrote no "scene " line.
        cloudScene("scene01").actions = null;
        row(list, "回家").findViewById(R.id.ll_back).performClick();
        AppHost.settle(200);
        assertEquals(List.of("scene edit home 1001 scene scene01"), editorLog());
        assertEquals(null, AppHost.dialog());
    }

    @Test
    public void automationsSwitchFromListAndSheetAndReorder() {
        // Giving scene01 the conditions of scene02 makes both of them automations, so the
        // automation list shows 回家 before 睡眠模式.
        cloudScene("scene01").conditions = cloudScene("scene02").conditions;
        MainActivity01 main = AppHost.mainScreen();
        tab(main, 1);
        IntelligentFragment smart = fragment(main.getSupportFragmentManager(), IntelligentFragment.class);
        tap(smart.getView().findViewById(R.id.magic_indicator), "自动化");
        AutoFragment auto = fragment(main.getSupportFragmentManager(), AutoFragment.class);
        RecyclerView list = auto.getView().findViewById(R.id.recyclerView);
        assertEquals(List.of("回家", "睡眠模式"), names(list));

        // The row switch disables the automation in the cloud and leaves the switch unchecked.
        row(list, "睡眠模式").findViewById(R.id.sb_default).performClick();
        AppHost.settle(200);
        assertFalse(cloudScene("scene02").enabled);
        assertFalse(((SwitchButton) row(list, "睡眠模式").findViewById(R.id.sb_default)).isChecked());

        // The R.id.ll_back tap opens a sheet. Its 启用 entry turns the same automation back on, and
        // both the cloud flag and the row switch must follow.
        row(list, "睡眠模式").findViewById(R.id.ll_back).performClick();
        tap(AppHost.dialog().getWindow().getDecorView(), "启用");
        assertTrue(cloudScene("scene02").enabled);
        assertTrue(((SwitchButton) row(list, "睡眠模式").findViewById(R.id.sb_default)).isChecked());

        // Reads the drag listener from the list's item touch helper field by reflection, so that a
        // drag can be simulated without touch events.
        OnItemMoveListener drag = ((com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper)
                ReflectionHelpers.getField(list, "mItemTouchHelper")).getOnItemMoveListener();
        // Moving 睡眠模式 onto the position of 回家 must reorder the scenes in the cloud, where scene02
        // comes first, and in the list.
        drag.onItemMove(list.getChildViewHolder(row(list, "睡眠模式")), list.getChildViewHolder(row(list, "回家")));
        AppHost.settle(200);
        assertEquals(List.of("scene02", "scene01"), List.of(StubCloud.get().scenes(1001).get(0).id,
                StubCloud.get().scenes(1001).get(1).id));
        assertEquals(List.of("睡眠模式", "回家"), names(list));
    }

    @Test
    public void sceneEditorIsAskedWithTheHomeAndListsReloadOnItsResult() {
        MainActivity01 main = AppHost.mainScreen();
        tab(main, 1);
        IntelligentFragment smart = fragment(main.getSupportFragmentManager(), IntelligentFragment.class);
        // Three editor requests are made in turn: the title bar's right icon asks to add a scene,
        // the R.id.iv_setting icon on 回家 asks to edit scene01, and 编辑 in the automation's sheet
        // asks to edit scene02. Each request carries home 1001.
        smart.getView().findViewById(R.id.tv_base_right_iv).performClick();
        OneKeyFragment oneKey = fragment(main.getSupportFragmentManager(), OneKeyFragment.class);
        RecyclerView list = oneKey.getView().findViewById(R.id.recyclerView);
        row(list, "回家").findViewById(R.id.iv_setting).performClick();
        tap(smart.getView().findViewById(R.id.magic_indicator), "自动化");
        RecyclerView autos = fragment(main.getSupportFragmentManager(), AutoFragment.class).getView()
                .findViewById(R.id.recyclerView);
        row(autos, "睡眠模式").findViewById(R.id.ll_back).performClick();
        tap(AppHost.dialog().getWindow().getDecorView(), "编辑");
        assertEquals(List.of("scene add home 1001", "scene edit home 1001 scene scene01",
                "scene edit home 1001 scene scene02"), editorLog());

        // The editor saved: one scene renamed, the automation turned into a tap-to-run scene.
        cloudScene("scene01").name = "到家";
        // Without conditions, scene02 counts as tap-to-run, so after the reload it moves out of
        // the automation list.
        cloudScene("scene02").conditions = null;
        // Delivers RESULT_OK with request code 100 to MainActivity01. All three lists, including
        // the pinned one on tab 0, must show the renamed 到家 afterwards.
        shadowOf(main).callOnActivityResult(100, Activity.RESULT_OK, new Intent());
        AppHost.settle(300);
        tab(main, 0);
        assertEquals(List.of("到家", "睡眠模式"), names(list));
        assertEquals(List.of(), names(autos));
        RecyclerView pinned = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView()
                .findViewById(R.id.recyclerView_auto);
        assertEquals(List.of("到家"), names(pinned));
    }

    /** A small PNG in the app's cache, named uniquely so that no image cache holds it yet. */
    private static String png(String name) throws Exception {
        // System.nanoTime in the name gives each call a new file and URI, so the image is decoded
        // again and not taken from an earlier load.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + System.nanoTime() + ".png");
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return Uri.fromFile(f).toString();
    }

    /**
     * Binds the first card of the list to its scene with a background that is still loading, then
     * at once to the second scene (whose background is loaded), as a fast scroll does: the card
     * keeps the second scene's background.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void reboundCardKeepsItsBackground(RecyclerView list) throws Exception {
        // Waits until the second card has its loaded bitmap, so that binding position 1 later
        // finds its image ready.
        ImageView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_image);
        assertTrue(AppHost.await(() -> second.getBackground() instanceof BitmapDrawable));
        RecyclerView.Adapter shown = list.getAdapter();
        // The RecyclerView may hold a wrapper adapter. In that case getOriginAdapter unwraps it to
        // the BaseQuickAdapter whose getItem returns the scene beans.
        BaseQuickAdapter<SceneBean, ?> scenes = (BaseQuickAdapter<SceneBean, ?>) (shown instanceof BaseQuickAdapter
                ? shown : ReflectionHelpers.callInstanceMethod(shown, "getOriginAdapter"));
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        ImageView image = card.itemView.findViewById(R.id.tv_image);
        // Gives scene 0 a new, uncached file, so that its load is still pending when the card is
        // bound again.
        scenes.getItem(0).background = png("late");
        // Binds position 0, which starts the slow load, and at once binds position 1 on the same
        // holder, as recycling during a fast scroll does.
        shown.bindViewHolder(card, 0);
        shown.bindViewHolder(card, 1);
        // Takes the background right after the second bind. After the wait, the finished load for
        // position 0 must not have replaced it.
        Drawable background = image.getBackground();
        AppHost.settle(1000);
        assertSame(background, image.getBackground());
    }

    @Test
    public void tapToRunCardKeepsItsBackgroundWhenReboundDuringALoad() throws Exception {
        // Removing the conditions of scene02 puts both scenes in the tap-to-run list. Sharing one
        // image file gives the second card a background that can finish loading.
        cloudScene("scene02").conditions = null;
        cloudScene("scene01").background = cloudScene("scene02").background = png("bg");
        MainActivity01 main = AppHost.mainScreen();
        tab(main, 1);
        reboundCardKeepsItsBackground(fragment(main.getSupportFragmentManager(), OneKeyFragment.class)
                .getView().findViewById(R.id.recyclerView));
    }

    @Test
    public void automationCardsKeepTheirBackgroundWhenReboundDuringALoad() throws Exception {
        // Pointing the first condition at vdev1001 and copying it to scene01 makes both scenes
        // automations of that device. Both cards then appear in the automation tab and in the
        // device screen's R.id.recyclerView_two.
        cloudScene("scene02").conditions.get(0).entityId = "vdev1001";
        cloudScene("scene01").conditions = cloudScene("scene02").conditions;
        cloudScene("scene01").background = cloudScene("scene02").background = png("bg");
        MainActivity01 main = AppHost.mainScreen();
        tab(main, 1);
        IntelligentFragment smart = fragment(main.getSupportFragmentManager(), IntelligentFragment.class);
        tap(smart.getView().findViewById(R.id.magic_indicator), "自动化");
        reboundCardKeepsItsBackground(fragment(main.getSupportFragmentManager(), AutoFragment.class)
                .getView().findViewById(R.id.recyclerView));

        // The device screen reads its home id from the cache, so the id is saved before
        // DevicesAuToActivity starts with the devicesId and tvName extras.
        CacheUtil.saveSelectHomeId(1001L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevicesAuToActivity.class)
                .putExtra("devicesId", "vdev1001").putExtra("tvName", "客厅灯");
        DevicesAuToActivity screen = AppHost.start(DevicesAuToActivity.class, intent);
        AppHost.settle(300);
        reboundCardKeepsItsBackground(screen.findViewById(R.id.recyclerView_two));
    }

    @Test
    public void taskListDialogReportsTheTappedTask() {
        MainActivity01 main = AppHost.start(MainActivity01.class);
        // A one-element array holds the callback's result, because the lambda cannot assign a
        // local variable. -1 shows that no tap was reported.
        int[] tapped = {-1};
        DialogRecyclerView.showDialogRecyclerSheet(main, "回家", cloudScene("scene01").actions, position -> tapped[0] = position);
        AppHost.advance(500);
        RecyclerView tasks = AppHost.dialog().findViewById(R.id.recyclerview);
        // Clicking the row at adapter position 1 must report position 1, not a shifted index.
        tasks.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void deviceScenesShowBothSectionsRunAndSwitch() {
        // Moving the automation's condition to vdev1001 places 睡眠模式 in that device's second
        // section, next to 回家 in the first.
        cloudScene("scene02").conditions.get(0).entityId = "vdev1001";
        CacheUtil.saveSelectHomeId(1001L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevicesAuToActivity.class)
                .putExtra("devicesId", "vdev1001").putExtra("tvName", "客厅灯");
        DevicesAuToActivity screen = AppHost.start(DevicesAuToActivity.class, intent);
        AppHost.settle(300);
        RecyclerView oneKeys = screen.findViewById(R.id.recyclerView_one);
        RecyclerView autos = screen.findViewById(R.id.recyclerView_two);
        assertEquals(List.of("回家"), names(oneKeys));
        assertEquals(List.of("睡眠模式"), names(autos));
        assertTrue(AppHost.texts(screen.getWindow().getDecorView()).contains("客厅灯"));

        row(oneKeys, "回家").findViewById(R.id.ll_back).performClick();
        AppHost.settle(200);
        assertEquals(true, StubCloud.get().device("vdev1003").dps.get("1"));
        assertTrue(actionsDialog().containsAll(List.of("回家", "智能插座")));
        AppHost.dialog().dismiss();

        // The switch in the device screen changes the cloud scene just as the one in the
        // automation tab does.
        row(autos, "睡眠模式").findViewById(R.id.sb_default).performClick();
        AppHost.settle(200);
        assertFalse(cloudScene("scene02").enabled);
        assertFalse(((SwitchButton) row(autos, "睡眠模式").findViewById(R.id.sb_default)).isChecked());
    }

    @Test
    public void deviceWithOnlyAutomationsHidesTheFirstSection() {
        CacheUtil.saveSelectHomeId(1001L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevicesAuToActivity.class)
                .putExtra("devicesId", "vdev1002").putExtra("tvName", "卧室灯");
        DevicesAuToActivity screen = AppHost.start(DevicesAuToActivity.class, intent);
        AppHost.settle(300);
        assertEquals(List.of("睡眠模式"), names(screen.findViewById(R.id.recyclerView_two)));
        // vdev1002 is given no tap-to-run scene, so the title and list of the first section are
        // GONE, while the automation section still shows 睡眠模式.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_one).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView_one).getVisibility());
    }
}
