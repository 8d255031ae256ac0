/*
 * Shows the selected home's automation scenes, meaning scenes whose conditions are not null, in a
 * list that can be reordered by long-press drag and refreshed by pull or by EventBus events.
 * initLazyData sets up the list, the adapter, the drag listener, pull-to-refresh and the
 * child-click handlers, then starts the first load. refreshCJ is the single reload path: it
 * fetches the scenes from the TuyaHomeSdk scene manager and replaces the contents of
 * showActionList in place. The adapter holds that same list, so every change must be followed by a
 * notify call. After a drag, the new order is sent to the server, and after a successful enable or
 * disable the list is reloaded.
 */
package com.solratec.smart.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hzbf.msrlib.utils.GsonUtil;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseNetFragment;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.AutoFragmentAdapter;
import com.solratec.smart.ui.view.GridAverageGapItemDecoration;
import com.solratec.smart.utils.AdapterUtils;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService;
import com.tuya.smart.sdk.api.IResultCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoFragment extends BaseNetFragment<EmptyPresenter> implements EmptyContract.View {
    private AutoFragmentAdapter sceneAdapter;
    /**
     * The adapter is built on this same instance, so the list is changed only in place (swap,
     * remove, clear, addAll) and never reassigned. Otherwise the adapter would keep showing a
     * stale list.
     */
    private List<SceneBean> showActionList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // The view is inflated without a parent, so layout params from the root element of
        // fragment_auto are not applied by a container here.
        return inflater.inflate(R.layout.fragment_auto, null);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        // Registration here is paired with unregister in onDestroy, so the two @Subscribe handlers
        // receive events only between those calls.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        sceneAdapter = new AutoFragmentAdapter(R.layout.item_out_key, showActionList);
        // The check keeps decorations from stacking if this setup runs again on the same
        // RecyclerView. Each extra decoration would add its gaps a second time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridAverageGapItemDecoration(10, 4, 15));
        }
        recyclerView.setAdapter(sceneAdapter);
        // A long press starts a drag, and each move the drag makes is reported to onItemMove
        // below.
        recyclerView.setLongPressDragEnabled(true);
        OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // The list order is changed first and the adapter is told second, so the animated
                // move matches the data. For example, dragging from 2 to 3 swaps those two entries
                // and then animates item 2 into slot 3.
                Collections.swap(showActionList, fromPosition, toPosition);
                sceneAdapter.notifyItemMoved(fromPosition, toPosition);
                // Persist the new order on the server
                List<String> sortIds = showActionList.stream().map(it -> it.getId()).collect(Collectors.toList());
                // The full id list, in its current order, is sent after every move for the
                // currently selected home. Success does nothing, and an error only shows a toast,
                // so the local order stays as dragged either way.
                TuyaHomeSdk.getSceneManagerInstance().sortSceneList(CacheUtil.getSelectHomeId(), sortIds, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                // Returning true tells the drag helper that the move was accepted, so it keeps the
                // holder at its new position.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition();
                // The removal touches only the local list and the adapter. The next refreshCJ
                // clears the list and refills it from the server result.
                showActionList.remove(position);
                sceneAdapter.notifyItemRemoved(position);
            }
        };
        recyclerView.setOnItemMoveListener(itemMoveListener);
        setPullRefresher();

        // On the first run the list is still empty here, because refreshCJ has not yet been
        // called, so the empty view shows until data arrives.
        if (showActionList.size() <= 0) {
            AdapterUtils.showEmptyView(sceneAdapter, mActivity, recyclerView, "暂无设备");
        }
        // Only clicks on these two child ids reach onItemChildClick. Clicks on other parts of a
        // row are not handled here.
        sceneAdapter.addChildClickViewIds(R.id.ll_back,R.id.sb_default);
        sceneAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position indexes showActionList directly, which holds because the adapter
                // displays this same list.
                SceneBean sceneBean = showActionList.get(position);
                MyLog.e("AutoFragment", "onItemClick: " + GsonUtil.GsonString(sceneBean));
                switch (view.getId()){
                    case R.id.ll_back:
                        // The sheet gets two labels: index 0 opens the editor and any other index
                        // toggles the scene. The second label is chosen from the scene's current
                        // enabled state.
                        DialogSheet.showDialogSheet(mActivity, new DialogSheet.OnSheetClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        if (position == 0) {
                                            // This service is looked up in refreshCJ, so while it
                                            // is null the edit choice does nothing.
                                            if (iTuyaSceneBusinessService != null) {
                                                iTuyaSceneBusinessService.editScene(mActivity, CacheUtil.getSelectHomeId(), sceneBean, 100);
                                                mActivity.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_none_medium_time);
                                            }
                                        } else {
                                            String sceneId = sceneBean.getId();
                                            // An enabled scene is disabled and a disabled one is
                                            // enabled. On success the whole list is reloaded, so
                                            // isEnabled and the sheet labels show the server's
                                            // state.
                                            if (sceneBean.isEnabled()) {
                                                TuyaHomeSdk.newSceneInstance(sceneId).disableScene(sceneId, new IResultCallback() {
                                                    @Override
                                                    public void onError(String errorCode, String errorMsg) {
                                                        ToastUtil.showToast(errorMsg);
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        refreshCJ();
                                                    }
                                                });
                                            } else {
                                                TuyaHomeSdk.newSceneInstance(sceneId).enableScene(sceneId, new IResultCallback() {
                                                    @Override
                                                    public void onError(String errorCode, String errorMsg) {
                                                        ToastUtil.showToast(errorMsg);
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        refreshCJ();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }, "编辑",
                                sceneBean.isEnabled() ? "停用" : "启用");
                        break;
                    // The switch runs the same toggle directly, without the sheet. Success reloads
                    // the list, and an error shows the message as a toast.
                    case  R.id.sb_default:
                     String id = sceneBean.getId();
                        if (sceneBean.isEnabled()) {
                            TuyaHomeSdk.newSceneInstance(id).disableScene(id, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    ToastUtil.showToast(error);
                                }

                                @Override
                                public void onSuccess() {
                                    refreshCJ();
                                }
                            });
                        } else {
                            TuyaHomeSdk.newSceneInstance(id).enableScene(id, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    ToastUtil.showToast(error);
                                }

                                @Override
                                public void onSuccess() {
                                    refreshCJ();
                                }
                            });
                        }
                        break;
                }
            }
        });
        // This is the first load. The empty view set above is replaced once data arrives.
        refreshCJ();
    }

    /**
     * The field is null until refreshCJ first runs, and it is looked up again on every refresh.
     */
    private ITuyaSceneBusinessService iTuyaSceneBusinessService;

    public void refreshCJ() {
        iTuyaSceneBusinessService = MicroContext.findServiceByInterface(ITuyaSceneBusinessService.class.getName());
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(CacheUtil.getSelectHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                // The list is cleared and refilled rather than replaced, so the adapter's
                // reference stays valid. Scenes with null conditions are dropped, so a result of 5
                // scenes of which 2 have conditions shows 2 rows.
                showActionList.clear();
                // Only scenes with conditions are automations
                showActionList.addAll(result.stream().filter(scene -> scene.getConditions() != null).collect(Collectors.toList()));
                // An empty result, or one with no conditioned scenes, shows the empty view.
                if (showActionList.size() <= 0) {
                    AdapterUtils.showEmptyView(sceneAdapter, mActivity, recyclerView, "暂无设备");
                }
                // A full notify is used because the entire contents may have changed.
                sceneAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On error the list is left as it was and only a toast is shown.
                ToastUtil.showToast(errorMessage);
            }
        });
    }



    /**
     * 设置下拉刷新
     */
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshCJ();
                // The spinner is closed after a fixed 1500 ms, independent of when the fetch
                // finishes.
                refreshlayout.finishRefresh(1500);
            }
        });
    }




    /**
     * MAIN delivery keeps refreshCJ's adapter updates on the UI thread whatever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshAuto event) {
        refreshCJ();
    }

    /**
     * A family change also reloads, because refreshCJ reads the selected home id anew on each
     * call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshFamilyList event) {
        refreshCJ();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is paired with the register call in initLazyData, so events stop reaching this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
