/*
 * Shows the selected home's scenes that have no conditions as a two-column grid that can be pulled
 * to refresh and reordered by long-press drag. refreshCJ loads the list. It runs at the end of
 * initLazyData, on each pull and on the two EventBus refresh events, and refills showActionList in
 * place so the adapter bound to that list sees the change. A drag writes the new id order back
 * through the scene manager. Tapping an item's run area executes the scene and then either opens a
 * dialog that reveals the scene's actions one by one or opens the scene editor, while the settings
 * icon opens the editor directly.
 */
package com.solratec.smart.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hzbf.msrlib.utils.DensityUtil;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseNetFragment;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.DialogRecyclerViewAdapter;
import com.solratec.smart.ui.adapter.OneKeyFragmentAdapter;
import com.solratec.smart.ui.view.GridAverageGapItemDecoration;
import com.solratec.smart.utils.AdapterUtils;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService;
import com.tuya.smart.sdk.api.IResultCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//一键联动界面
public class OneKeyFragment extends BaseNetFragment<EmptyPresenter> implements EmptyContract.View {

    /**
     * List the grid adapter is built on; it is only changed in place (swap, remove, clear, addAll)
     * and never reassigned, because the adapter keeps this same instance.
     */
    private List<SceneBean> showActionList = new ArrayList<>();
    private OneKeyFragmentAdapter sceneAdapter;
    /**
     * Replaced on every showDialogRecyclerSheet call by an adapter over that call's own growing
     * list.
     */
    private DialogRecyclerViewAdapter dialogRecyclerViewAdapter;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Scene editor service from the component lookup; it can be null, so each use below is
     * guarded.
     */
    private ITuyaSceneBusinessService iTuyaSceneBusinessService;
    /**
     * Holds the most recently built action dialog so the cancel button's lambda can dismiss it.
     */
    private Dialog bottomDialog;

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container here.
        return inflater.inflate(R.layout.fragment_one_key, null);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        // Subscribes this fragment to the two refresh events below; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        sceneAdapter = new OneKeyFragmentAdapter(R.layout.item_one_key, showActionList);
        // The count check stops a repeated call from stacking a second gap decoration on the same
        // RecyclerView, which would double the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridAverageGapItemDecoration(10f, 4f, 15f));
        }

        recyclerView.setAdapter(sceneAdapter);
        // Turns on long-press dragging; the move listener below decides what a drag does to the
        // data.
        recyclerView.setLongPressDragEnabled(true);

        OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Moving an item from position 0 to 1 swaps those two entries in the list and in
                // the view, then sends the whole id list in its new order for the selected home; a
                // failed save only shows a toast, and the local order stays changed.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                Collections.swap(showActionList, fromPosition, toPosition);
                // 刷新位置交换
                sceneAdapter.notifyItemMoved(fromPosition, toPosition);
                List<String> sortIds = showActionList.stream().map(scene -> scene.getId()).collect(java.util.stream.Collectors.toList());
                TuyaHomeSdk.getSceneManagerInstance().sortSceneList(CacheUtil.getSelectHomeId(), sortIds, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                return true;
            }

            // 当Item侧滑的时候，会执行这个方法。
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Removes the entry from the local list and the grid only; no scene manager call
                // is made here.
                int position = srcHolder.getAdapterPosition();
                showActionList.remove(position);
                sceneAdapter.notifyItemRemoved(position);
            }
        };
        recyclerView.setOnItemMoveListener(itemMoveListener);// 侧滑删除，不设置不支持。


        // On the first call the list is still empty, so the empty view is set before any load;
        // refreshCJ sets it again when a load returns no scenes.
        if (showActionList.size() <= 0) {
            AdapterUtils.showEmptyView(sceneAdapter, mActivity, recyclerView, "暂无设备");
        }

        setPullRefresher();

        // Only these two child ids reach the listener below, and its switch handles exactly these
        // two.
        sceneAdapter.addChildClickViewIds(R.id.iv_setting, R.id.ll_back);

        sceneAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position can index showActionList directly because the adapter is built over
                // that same list.
                SceneBean bean = showActionList.get(position);
                String id = bean.getId();
                switch (view.getId()) {
                    case R.id.ll_back:
                        // Runs the scene first. Only after success does it list the scene's
                        // actions in the dialog, or, for a scene with no actions, open the editor
                        // with request code 100.
                        TuyaHomeSdk.newSceneInstance(id).executeScene(new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                ToastUtil.showToast(error);
                            }

                            @Override
                            public void onSuccess() {

                                if (bean.getActions() != null && bean.getActions().size() > 0) {
                                    showDialogRecyclerSheet(mActivity, bean.getName(), bean.getActions());
                                } else {
                                    if (iTuyaSceneBusinessService != null) {
                                        iTuyaSceneBusinessService.editScene(mActivity, CacheUtil.getSelectHomeId(), bean, 100);
                                    }
                                }
                            }
                        });
                        break;
                    case R.id.iv_setting:
                        if (iTuyaSceneBusinessService != null) {
                            iTuyaSceneBusinessService.editScene(mActivity, CacheUtil.getSelectHomeId(), bean, 100);
                        }
                        break;
                }
            }
        });

        // The lookup comes after the listeners are set, but they read the field only when a click
        // arrives, and both uses skip the call while it is null.
        iTuyaSceneBusinessService = MicroContext.findServiceByInterface(ITuyaSceneBusinessService.class.getName());

        refreshCJ();
    }


    public void refreshCJ() {
        // A selected home id of 0 returns before any request, so the current list stays as it is.
        if (CacheUtil.getSelectHomeId() == 0) {
            return;
        }

        TuyaHomeSdk.getSceneManagerInstance().getSceneList(CacheUtil.getSelectHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                // Keeps only scenes whose conditions are null; for example, a result of three
                // scenes in which one has conditions leaves two in the grid.
                List<SceneBean> oneKeyScenes = result.stream().filter(scene -> scene.getConditions() == null).collect(java.util.stream.Collectors.toList());
                // clear and addAll refill the adapter's own list instance, and the single
                // notifyDataSetChanged then redraws the whole grid.
                showActionList.clear();
                showActionList.addAll(oneKeyScenes);
                if (showActionList.size() <= 0) {
                    AdapterUtils.showEmptyView(sceneAdapter, mActivity, recyclerView, "暂无设备");
                }

                sceneAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }


    //下拉刷新
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshCJ();
                // The indicator closes after 1500 ms whether or not the request has answered by
                // then.
                refreshLayout.finishRefresh(1500);
            }
        });
    }

    /**
     * Both subscribers run on the main thread and differ only by event type; each one reloads the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshAuto refreshAuto) {
        refreshCJ();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshFamilyList refreshFamilyList) {
        //家庭信息改变了,刷新场景列表
       refreshCJ();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in initLazyData, so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

    //显示场景动作列表对话框，动作逐条出现
    public void showDialogRecyclerSheet(Context context, String title, List<SceneTask> taskList) {//显示dialog

        // tempList starts empty and is what the dialog adapter shows; tasks are copied into it one
        // at a time below, and taskList itself is not changed.
        List<SceneTask> tempList = new ArrayList<>();
        bottomDialog = new Dialog(context, R.style.CenterBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_list_text, null);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        RecyclerView rv_list = contentView.findViewById(R.id.recyclerview);

        dialogRecyclerViewAdapter = new DialogRecyclerViewAdapter(R.layout.dialog_recyclerview, tempList);
        dialogRecyclerViewAdapter.setAnimationEnable(true);
        dialogRecyclerViewAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(dialogRecyclerViewAdapter);

        // The cancel button dismisses whichever dialog the field holds at click time, which is the
        // one built here unless this method has run again since.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> bottomDialog.dismiss());

        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = bottomDialog.getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is 85% of the screen width, truncated to an int; on a 1080 px wide screen that
        // gives 918 px.
        int width = (int) (dm.widthPixels * 0.85); // 宽度
        // Up to three tasks let the dialog wrap its content, while four or more fix its height at
        // 350 dp so the list scrolls inside it.
        if (taskList.size() <= 3) {
            dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dialogWindow.setLayout(width, DensityUtil.dp2px(350));
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);


        bottomDialog.show();


        // The no-argument Handler uses the looper of the thread that calls this method, and every
        // reveal step runs there.
        Handler handler = new Handler();
        // The counter is held in a one-element array because the anonymous Runnable can read a
        // captured local but cannot reassign it.
        final int[] index = {0};
        // The first task appears after 50 ms and each later one 150 ms after the one before, so
        // three tasks show at about 50, 200 and 350 ms; the runnable stops rescheduling once index
        // reaches the list size.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (index[0] < taskList.size()) {
                    tempList.add(taskList.get(index[0]));
                    //刷新列表
                    dialogRecyclerViewAdapter.notifyDataSetChanged();
                    index[0]++;
                    handler.postDelayed(this, 150);//不停的发送消息给自己，达到循环执行的目的
                }
            }
        }, 50);


    }
}
