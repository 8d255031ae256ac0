/*
 * Shows the rooms of one home in a list and lets the user reorder them, delete them or open one
 * for settings. The home id comes from the launching intent. RefreshRoomList copies the SDK's
 * cached room list into roomBeanList, which the adapter renders and which drag, delete and save
 * all change in place. One isEdit flag switches between browse mode, where tapping a row opens it
 * and the add button is shown, and edit mode, where drag and delete are enabled. The back button,
 * the back key, the sort icon and a finished save all leave edit mode with the same set of view
 * changes.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.FamilyRoomListAdapter;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyRoomListActivity  extends BaseActivity<EmptyPresenter> implements EmptyContract.View{


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;

    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.tv_add_room)
    TextView tvAddRoom;

    /**
     * Id of the home whose rooms are listed; read from the "homeId" extra and 0 when that extra is
     * missing. Passed to every SDK call and forwarded to the add and settings screens.
     */
    private long homeId;

    @Override
    public int getLayout() {
        return R.layout.activity_room_list;
    }

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same instance, and its order is the order that gets saved.
     */
    List<RoomBean> roomBeanList=new ArrayList<>();
    private FamilyRoomListAdapter familyRoomListAdapter;

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("房间管理");
        tvBaseRight.setText("完成");
        homeId=getIntent().getLongExtra("homeId",0);
        tvBaseRightIv.setImageResource(R.mipmap.iv_paixu);
        tvBaseRightIv.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before RefreshRoomList runs, because that method returns early
        // without attaching the click and move listeners while the adapter is null.
        familyRoomListAdapter=new FamilyRoomListAdapter(R.layout.item_room_setting,roomBeanList);
        recyclerView.setAdapter(familyRoomListAdapter);
        RefreshRoomList();
    }


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * True while in edit mode. It decides which row clicks take effect and is pushed to the
     * adapter through setIsEdit.
     */
    private boolean isEdit=false;
    List<Long> idList;
    @OnClick({R.id.ll_back, R.id.tv_add_room,R.id.tv_base_right_iv,R.id.tv_base_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_back:
                // Back leaves edit mode first and keeps the locally reordered list as it is,
                // without reloading it. Only a press outside edit mode finishes the activity.
                if (isEdit){
                    isEdit=false;
                    tvBaseRightIv.setVisibility(View.VISIBLE);
                    tvBaseRight.setVisibility(View.GONE);
                    recyclerView.setLongPressDragEnabled(false);
                    tvAddRoom.setVisibility(View.VISIBLE);
                    if(familyRoomListAdapter!=null){
                        familyRoomListAdapter.setIsEdit(isEdit);
                        familyRoomListAdapter.notifyDataSetChanged();
                    }
                }else{
                    finish();
                }
                break;
            case R.id.tv_add_room:
                Intent intent=new Intent(this,FamilyAddRoomActivity.class);
                intent.putExtra("homeId",homeId);
                startActivity(intent);
                break;
            // The sort icon toggles edit mode in both directions. The Done text shown in edit mode
            // is the control that saves.
            case R.id.tv_base_right_iv:
                if (isEdit){
                    isEdit=false;
                    tvBaseRightIv.setVisibility(View.VISIBLE);
                    tvBaseRight.setVisibility(View.GONE);
                    recyclerView.setLongPressDragEnabled(false);
                    tvAddRoom.setVisibility(View.VISIBLE);
                }else{
                    isEdit=true;
                    tvBaseRightIv.setVisibility(View.GONE);
                    tvBaseRight.setVisibility(View.VISIBLE);
                    // Long-press drag is enabled only in edit mode, and drag is what lets
                    // onItemMove reorder roomBeanList.
                    recyclerView.setLongPressDragEnabled(true);
                    tvAddRoom.setVisibility(View.GONE);
                }
                if(familyRoomListAdapter!=null){
                    familyRoomListAdapter.setIsEdit(isEdit);
                    familyRoomListAdapter.notifyDataSetChanged();
                }
                break;
            case  R.id.tv_base_right:
                // Collects room ids in on-screen order. For example, after the third room is
                // dragged to the top, rooms [A,B,C] are sent as [C,A,B].
                idList=new ArrayList<>();
                if(roomBeanList.size()>0){
                    for (int i = 0; i < roomBeanList.size(); i++) {
                        idList.add(roomBeanList.get(i).getRoomId());
                    }
                }
                // With no rooms there is nothing to sort, so no request is made and edit mode
                // stays on.
                if(idList.size()<=0){
                    return;
                }
                TuyaHomeSdk.newHomeInstance(homeId).sortRoom(idList, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast("保存成功");
                        isEdit=false;
                        tvBaseRightIv.setVisibility(View.VISIBLE);
                        tvBaseRight.setVisibility(View.GONE);
                        recyclerView.setLongPressDragEnabled(false);
                        tvAddRoom.setVisibility(View.VISIBLE);
                        if(familyRoomListAdapter!=null){
                            familyRoomListAdapter.setIsEdit(isEdit);
                            familyRoomListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                        isEdit=false;
                        tvBaseRightIv.setVisibility(View.VISIBLE);
                        tvBaseRight.setVisibility(View.GONE);
                        recyclerView.setLongPressDragEnabled(false);
                        tvAddRoom.setVisibility(View.VISIBLE);
                        if(familyRoomListAdapter!=null){
                            familyRoomListAdapter.setIsEdit(isEdit);
                            familyRoomListAdapter.notifyDataSetChanged();
                        }
                        // On failure the list is reloaded from the SDK's cached data, so the order
                        // shown comes from there instead of from the local, unsaved arrangement.
                        RefreshRoomList();
                    }
                });
                break;
        }
    }


    /**
     * Reloads the list when a RefreshRoomList event is posted. It runs on the main thread because
     * it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshRoomList event){
        RefreshRoomList();
    }

    /**
     * Reads the rooms for homeId synchronously from the SDK's local data instance and refills
     * roomBeanList. It then attaches the child-click and item-move listeners, setting them again
     * on every call.
     */
    private void RefreshRoomList() {
        List<RoomBean> roomBeans = TuyaHomeSdk.getDataInstance().getHomeRoomList(homeId);
        if(roomBeanList!=null){
            roomBeanList.clear();
            roomBeanList.addAll(roomBeans);
        }
        if(familyRoomListAdapter!=null){
            familyRoomListAdapter.notifyDataSetChanged();
        }

        if(familyRoomListAdapter==null){
            return;
        }

        // Registers the delete view and the row view so that clicks on them reach
        // onItemChildClick.
        familyRoomListAdapter.addChildClickViewIds(R.id.ll_delet,R.id.ll_linear);
        familyRoomListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete works only in edit mode and first shows a confirmation dialog that names
                // the room.
                if (view.getId()==R.id.ll_delet){
                    if(!isEdit){
                        return;
                    }
                    DialogSheet.showWarntextDialog(FamilyRoomListActivity.this, "确认删除\""+roomBeanList.get(position).getName()+"\"?","房间里的设备不会被删除", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            TuyaHomeSdk.newHomeInstance(homeId).removeRoom(roomBeanList.get(position).getRoomId(), new IResultCallback() {
                                @Override
                                public void onSuccess() {
                                    // Once the SDK call succeeds, other screens are notified
                                    // through RefreshFamilyList. The row is then dropped locally
                                    // with an item-level removal instead of a full reload.
                                    EventBus.getDefault().post(new Event.RefreshFamilyList());
                                    roomBeanList.remove(position);
                                    familyRoomListAdapter.notifyItemRemoved(position);
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    ToastUtil.showToast(errorMsg);
                                }
                            });

                        }
                    });


                }else if (view.getId()==R.id.ll_linear){
                    // Opening room settings is blocked while editing, so taps made in drag mode do
                    // not navigate away.
                    if (isEdit){
                        return;
                    }
                    Intent intent=new Intent(FamilyRoomListActivity.this,FamilyRoomSettingActivity.class);
                    intent.putExtra("homeId",homeId);
                    intent.putExtra("roomId",roomBeanList.get(position).getRoomId());
                    intent.putExtra("roomName",roomBeanList.get(position).getName());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Each drag step swaps the two rows being passed, which keeps roomBeanList in the
                // on-screen order that the save reads.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                Collections.swap(roomBeanList, fromPosition, toPosition);

                familyRoomListAdapter.notifyItemMoved(fromPosition, toPosition);

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Removes the swiped row from the local list and tells the adapter which position
                // went.
                int position = srcHolder.getAdapterPosition();
                roomBeanList.remove(position);
                familyRoomListAdapter.notifyItemRemoved(position);
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the ll_back button: it leaves edit mode if it is on and otherwise
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isEdit){
                isEdit=false;
                tvBaseRightIv.setVisibility(View.VISIBLE);
                tvBaseRight.setVisibility(View.GONE);
                recyclerView.setLongPressDragEnabled(false);
                tvAddRoom.setVisibility(View.VISIBLE);
                if(familyRoomListAdapter!=null){
                    familyRoomListAdapter.setIsEdit(isEdit);
                    familyRoomListAdapter.notifyDataSetChanged();
                }
            }else{
                return super.onKeyDown(keyCode, event);
            }
            // Returning true consumes the back press, so the activity stays open after leaving
            // edit mode.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus so that RefreshRoomList events are no longer delivered to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
