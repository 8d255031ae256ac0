/*
 * Lists the homes returned by the Tuya home SDK and opens FamilySettingActivity for the tapped
 * home, passing that home's id. initEventAndData attaches an adapter backed by homeBeanList and
 * then calls RefreshFamilyList. RefreshFamilyList queries the SDK asynchronously and replaces the
 * list's contents in place, then notifies the adapter. An Event.RefreshFamilyList posted on the
 * EventBus, for example by FamilyMemberActivity after a member change, reruns the query on the
 * main thread. The bottom buttons open the create-home and join-home screens.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.FamilyHomeListAdapter;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyIndexActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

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
    RecyclerView recyclerView;
    @BindView(R.id.tv_create_family)
    TextView tvCreateFamily;
    @BindView(R.id.tv_join_family)
    TextView tvJoinFamily;
    /**
     * The adapter holds this same list instance, so the list is changed with clear/addAll and
     * never reassigned. A new list would leave the adapter showing stale rows.
     */
    List<HomeBean>homeBeanList=new ArrayList<>();
    private FamilyHomeListAdapter familyHomeListAdapter;

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("家庭管理");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each home is drawn with the item_text row layout.
        familyHomeListAdapter=new FamilyHomeListAdapter(R.layout.item_text,homeBeanList);
        recyclerView.setAdapter(familyHomeListAdapter);
        // This must run after the adapter exists, because RefreshFamilyList skips attaching the
        // click listener while the adapter is null.
        RefreshFamilyList();
    }

    public void RefreshFamilyList(){
        // The query is asynchronous. The item click listener below is attached right away, before
        // onSuccess or onError runs.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // The whole list is replaced on each success, so an empty result empties the
                // screen.
                if(null!=homeBeanList){
                    homeBeanList.clear();
                    homeBeanList.addAll(homeBeans);
                }
                if(null!=familyHomeListAdapter){
                    familyHomeListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(String errorCode, String error) {
                // On failure only the error message is toasted, and the previous rows stay
                // visible.
                ToastUtil.showToast(error);
            }
        });
        if(null==familyHomeListAdapter){
            return;
        }
        // This listener is set again on every refresh and replaces the earlier one. Position
        // indexes homeBeanList directly, which matches the row order because the adapter shares
        // that list.
        familyHomeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent=new Intent(FamilyIndexActivity.this,FamilySettingActivity.class);
                intent.putExtra("homeId",homeBeanList.get(position).getHomeId());
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_family_index;
    }



    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @OnClick({R.id.ll_back, R.id.tv_base_right, R.id.tv_create_family, R.id.tv_join_family})
    public void onViewClicked(View view) {
        // tv_base_right is bound to this handler but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_create_family:
                startActivity(new Intent(this,FamilyAddActivity.class));
                break;
            case R.id.tv_join_family:
                startActivity(new Intent(this,JoinFamilyActivityMy.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshFamilyList refreshFamilyList) {
        RefreshFamilyList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
