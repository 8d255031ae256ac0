/*
 * Lists the scenes linked to one device and lets the user act on them. The page title and the
 * device id come from the launching Intent. refreshView asks the Tuya scene manager for this
 * device's scenes in the cached selected home, then splits them into two lists that back two grid
 * adapters: scenes whose conditions are null go in the first list, and scenes with conditions go
 * in the second. Taps on the first grid run a scene or open the scene editor. Taps on the second
 * grid open an edit/toggle sheet or toggle the scene at once, and each successful enable or
 * disable calls refreshView again. After a scene runs successfully, showDialogRecyclerSheet lists
 * its actions in a dialog that fills in one row at a time.
 */
package com.solratec.smart.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hzbf.msrlib.utils.DensityUtil;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.AutoDevicesAdapter;
import com.solratec.smart.ui.adapter.DialogRecyclerViewAdapter;
import com.solratec.smart.ui.adapter.OneKeyFragmentAdapter;
import com.solratec.smart.ui.view.GridAverageGapItemDecoration;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 设备自动化
 */

public class DevicesAuToActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.recyclerView_one)
    RecyclerView recyclerViewOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.recyclerView_two)
    RecyclerView recyclerViewTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Adapter for the grid of scenes whose getConditions() is null. It holds showActionList_one
     * itself, so refreshView changes that list in place and then only notifies.
     */
    private OneKeyFragmentAdapter oneAdapter;
    /**
     * Adapter for the grid of scenes that have conditions, backed by showActionList_two in the
     * same way.
     */
    private AutoDevicesAdapter twoAdapter;
    /**
     * Both lists are cleared and refilled on each successful refreshView and are never replaced,
     * because the adapters keep these exact instances.
     */
    private List<SceneBean> showActionList_one = new ArrayList<>();
    private List<SceneBean> showActionList_two = new ArrayList<>();

    /**
     * Looked up once in initEventAndData and may be null; each editScene call checks for null
     * first and does nothing if the service is missing.
     */
    private ITuyaSceneBusinessService iTuyaSceneBusinessService;
    /**
     * Passed to getDevSceneList so the query returns only this device's scenes; it is null if the
     * Intent has no "devicesId" extra.
     */
    private String devicesId;

    @Override
    public void initEventAndData() {
        // The caller supplies the title text through the "tvName" extra.
        String tvName = getIntent().getStringExtra("tvName");
        tvBaseTitle.setText(tvName);

        devicesId = getIntent().getStringExtra("devicesId");

        // Both sections are two-column grids with the same gap decoration.
        recyclerViewOne.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerViewTwo.setLayoutManager(new GridLayoutManager(this, 2));

        recyclerViewOne.addItemDecoration(new GridAverageGapItemDecoration(10, 4, 15));
        recyclerViewTwo.addItemDecoration(new GridAverageGapItemDecoration(10, 4, 15));

        // The adapters must exist before refreshView runs, because its success callback notifies
        // both of them.
        oneAdapter = new OneKeyFragmentAdapter(R.layout.item_one_key, showActionList_one);
        recyclerViewOne.setAdapter(oneAdapter);
        twoAdapter = new AutoDevicesAdapter(R.layout.item_out_key_devices_quto, showActionList_two);
        recyclerViewTwo.setAdapter(twoAdapter);

        iTuyaSceneBusinessService = MicroContext.findServiceByInterface(ITuyaSceneBusinessService.class.getName());

        // Starts the first asynchronous load; both grids stay empty until its callback fills the
        // lists.
        refreshView();

        // Only these two child views in each first-grid item report clicks to the listener below.
        oneAdapter.addChildClickViewIds(R.id.iv_setting, R.id.ll_back);
        oneAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes showActionList_one, the same list the adapter displays.
                SceneBean sceneBean = showActionList_one.get(position);
                String id = sceneBean.getId();
                switch (view.getId()) {
                    case R.id.iv_setting:
                        if (iTuyaSceneBusinessService != null) {
                            // Opens the scene editor for this scene in the selected home, with
                            // request code 100.
                            iTuyaSceneBusinessService.editScene(DevicesAuToActivity.this, CacheUtil.getSelectHomeId(), sceneBean, 100);
                        }
                        break;
                    // The scene runs first and the follow-up happens only on success; an error
                    // just shows the message as a toast.
                    case R.id.ll_back:
                        // 执行
                        TuyaHomeSdk.newSceneInstance(id).executeScene(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                // A scene with at least one action lists those actions in the
                                // dialog. A null or empty action list opens the editor instead.
                                if (sceneBean.getActions() != null && sceneBean.getActions().size() > 0) {
                                    showDialogRecyclerSheet(DevicesAuToActivity.this, sceneBean.getName(), sceneBean.getActions());
                                } else {
                                    if (iTuyaSceneBusinessService != null) {
                                        iTuyaSceneBusinessService.editScene(DevicesAuToActivity.this, CacheUtil.getSelectHomeId(), sceneBean, 100);
                                    }
                                }
                            }

                            @Override
                            public void onError(String code, String error) {
                                ToastUtil.showToast(error);
                            }
                        });

                        break;
                }
            }
        });

        // In the second grid, ll_back opens a two-entry sheet, while sb_default toggles the scene
        // directly without the sheet.
        twoAdapter.addChildClickViewIds(R.id.ll_back, R.id.sb_default);
        twoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SceneBean sceneBean = showActionList_two.get(position);
                switch (view.getId()) {
                    // The sheet's first entry, "编辑", arrives as index 0 and opens the editor; any
                    // other index toggles. The second label is "停用" for an enabled scene and "启用"
                    // for a disabled one, matching the call made below.
                    case R.id.ll_back:
                        // 编辑、停用
                        DialogSheet.showDialogSheet(DevicesAuToActivity.this, new DialogSheet.OnSheetClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                if (which == 0) {
                                    if (iTuyaSceneBusinessService != null) {
                                        iTuyaSceneBusinessService.editScene(DevicesAuToActivity.this, CacheUtil.getSelectHomeId(), sceneBean, 100);
                                        // Sets the enter and exit animations that this activity
                                        // uses for its next window transition.
                                        overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_none_medium_time);
                                    }
                                } else {
                                    String id = sceneBean.getId();
                                    // The toggle follows the current state: an enabled scene is
                                    // disabled, and otherwise it is enabled. The lists reload on
                                    // success, so isEnabled and the sheet label then match the
                                    // server.
                                    if (sceneBean.isEnabled()) {
                                        TuyaHomeSdk.newSceneInstance(id).disableScene(id, new IResultCallback() {
                                            @Override
                                            public void onSuccess() {
                                                refreshView();
                                            }

                                            @Override
                                            public void onError(String code, String error) {
                                                ToastUtil.showToast(error);
                                            }
                                        });
                                    } else {
                                        TuyaHomeSdk.newSceneInstance(id).enableScene(id, new IResultCallback() {
                                            @Override
                                            public void onSuccess() {
                                                refreshView();
                                            }

                                            @Override
                                            public void onError(String code, String error) {
                                                ToastUtil.showToast(error);
                                            }
                                        });
                                    }
                                }
                            }
                        }, "编辑", sceneBean.isEnabled() ? "停用" : "启用");

                        break;
                    // Same toggle as the sheet's second entry, but with no sheet in between.
                    case R.id.sb_default:
                        String id = sceneBean.getId();
                        if (sceneBean.isEnabled()) {
                            TuyaHomeSdk.newSceneInstance(id).disableScene(id, new IResultCallback() {
                                @Override
                                public void onSuccess() {
                                    refreshView();
                                }

                                @Override
                                public void onError(String code, String error) {
                                    ToastUtil.showToast(error);
                                }
                            });
                        } else {
                            TuyaHomeSdk.newSceneInstance(id).enableScene(id, new IResultCallback() {
                                @Override
                                public void onSuccess() {
                                    refreshView();
                                }

                                @Override
                                public void onError(String code, String error) {
                                    ToastUtil.showToast(error);
                                }
                            });
                        }
                        break;
                }
            }
        });

    }

    /**
     * Reloads the device's scenes and rebuilds both lists and the section visibility. While no
     * home is selected (cached id 0) it returns before any request, so the lists and views keep
     * their current state.
     */
    private void refreshView() {
        if (CacheUtil.getSelectHomeId() == 0) {
            return;
        }
        // 我的自动化
        TuyaHomeSdk.getSceneManagerInstance().getDevSceneList(CacheUtil.getSelectHomeId(), devicesId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                showActionList_one.clear();
                showActionList_two.clear();
                // The split depends only on whether conditions is null. For example, five scenes
                // of which two have null conditions put two items in list one and three in list
                // two.
                showActionList_one.addAll(result.stream().filter(sceneBean -> sceneBean.getConditions() == null).collect(Collectors.toList()));
                showActionList_two.addAll(result.stream().filter(sceneBean -> sceneBean.getConditions() != null).collect(Collectors.toList()));

                // When there is any result, the scroll content shows and the empty view hides, and
                // each section's header and grid show only if its list is non-empty. When there is
                // no result, only the empty view shows.
                if (result != null && result.size() > 0) {
                    scrollView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);

                    if (showActionList_one.size() > 0) {
                        tvOne.setVisibility(View.VISIBLE);
                        recyclerViewOne.setVisibility(View.VISIBLE);
                    } else {
                        tvOne.setVisibility(View.GONE);
                        recyclerViewOne.setVisibility(View.GONE);
                    }

                    if (showActionList_two.size() > 0) {
                        tvTwo.setVisibility(View.VISIBLE);
                        recyclerViewTwo.setVisibility(View.VISIBLE);
                    } else {
                        tvTwo.setVisibility(View.GONE);
                        recyclerViewTwo.setVisibility(View.GONE);
                    }
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }

                // Sets the scroll and empty views and the first section again from the same tests;
                // the second section keeps the state set above.
                if (result != null && result.size() > 0) {
                    scrollView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);

                    tvOne.setVisibility(showActionList_one.isEmpty() ? View.GONE : View.VISIBLE);
                    recyclerViewOne.setVisibility(showActionList_one.isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    scrollView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }

                // Notifies after both lists are refilled so that both grids redraw from the new
                // contents.
                oneAdapter.notifyDataSetChanged();
                twoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String error) {
                ToastUtil.showToast(error);
            }
        });
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_device_auto;
    }

    /**
     * The title bar's back view closes the page.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Dialog from the most recent showDialogRecyclerSheet call; each call replaces it.
     */
    private Dialog bottomDialog;
    /**
     * Adapter of the current dialog; the timed runnable reads this field each time it notifies.
     */
    private DialogRecyclerViewAdapter dialogRecyclerViewAdapter;

    /**
     * Shows title and tasks in a centered dialog. Rows appear one by one: the adapter starts on
     * the empty list shownTasks, and items are copied over from tasks on a timer. tasks itself is
     * not modified.
     */
    public void showDialogRecyclerSheet(Context context, String title, List<SceneTask> tasks) {
        // List<SceneTask> tasks 控制对话框的高度
        List<SceneTask> shownTasks = new ArrayList();
        // The dialog is built from the dialog_list_text layout. The title text and the row list
        // are the only data put into it.
        bottomDialog = new Dialog(context, R.style.CenterBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_list_text, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        RecyclerView recyclerview = contentView.findViewById(R.id.recyclerview);
        // 创建Adapter
        dialogRecyclerViewAdapter = new DialogRecyclerViewAdapter(R.layout.dialog_recyclerview, shownTasks);
        // 设置动画加载效果
        dialogRecyclerViewAdapter.setAnimationEnable(true);
        dialogRecyclerViewAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // 设置布局管理器
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // 设置适配器
        recyclerview.setAdapter(dialogRecyclerViewAdapter);
        // The cancel view closes the dialog, and a touch outside the dialog cancels it too.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            bottomDialog.dismiss();
        });
        // 设置显示View
        bottomDialog.setContentView(contentView);
        // 点击外部是否可取消
        bottomDialog.setCanceledOnTouchOutside(true);
        // 对话框窗口初始化
        Window window = bottomDialog.getWindow();

        // 获取屏幕宽度
        WindowManager.LayoutParams attributes;
        // The width is 85% of the screen width in pixels. For example, a 1080 px wide screen gives
        // (int) 918.0 = 918.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        // With up to three tasks, the height wraps the content. With four or more, it is fixed at
        // 350 dp converted to pixels and the list scrolls inside. The test uses tasks, not
        // shownTasks, because shownTasks is still empty at this point.
        if (tasks.size() <= 3) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(width, DensityUtil.dp2px(350));
        }
        attributes = window.getAttributes();
        // Centers the window on screen.
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // The dialog is shown before the first row is added, so each row fades in with the AlphaIn
        // animation.
        bottomDialog.show();

        // 创建一个Handler
        Handler handler = new Handler();

        // 需要延迟显示的数据索引
        final int[] index = {0};
        // index is a one-element array because the Runnable must update it and captured locals
        // must be effectively final. The Handler posts to the thread that created it. With four
        // tasks, rows appear about 50, 200, 350 and 500 ms after show, and one more run at 650 ms
        // finds index 4 and stops.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once every task has been copied, nothing is reposted, so the chain stops by
                // itself. An empty tasks list adds nothing.
                if (index[0] < tasks.size()) {
                    // 将数据添加到列表中
                    shownTasks.add(tasks.get(index[0]));
                    // 通知适配器更新
                    dialogRecyclerViewAdapter.notifyDataSetChanged();
                    // index advances before the repost, so the next run copies the following task.
                    index[0]++;
                    // 延迟150毫秒后显示下一条数据
                    handler.postDelayed(this, 150);
                }
            }
            // 初始延迟50毫秒后开始显示第一条数据
        }, 50);
    }
}
