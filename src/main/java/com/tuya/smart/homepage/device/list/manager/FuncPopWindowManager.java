/*
 * Manages a popup menu whose content is a vertical RecyclerView driven by FuncAdapter. The
 * constructor inflates and tints the content once and connects the adapter, which passes row
 * clicks to the listener it was given. The PopupWindow itself is created on the first show and
 * reused afterwards. Callers set the home role before show, and show applies the style and
 * refreshes the rows; hide dismisses the popup if it exists.
 */
package com.tuya.smart.homepage.device.list.manager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.device.ui.R;
import com.tuya.smart.homepage.device.list.adapter.FuncAdapter;
import com.tuya.smart.homepage.device.list.widget.DividerItemDecoration;
import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.theme.TyTheme;

/**
 * Shows a list PopupWindow backed by a RecyclerView and adapter.
 */
public final class FuncPopWindowManager {

    private FuncAdapter mFuncAdapter;

    private View mRootView;

    private PopupWindow popupWindow ;


    public FuncPopWindowManager(Context context, View.OnClickListener onClickListener) {
        mFuncAdapter = new FuncAdapter(context, onClickListener);

        // The view is inflated without a parent, so the root's XML layout params are not applied;
        // the popup sizes itself with WRAP_CONTENT instead.
        mRootView = LayoutInflater.from(context).inflate(R.layout.homepage_pop_window_func, null);

        FrameLayout rclvContainer = mRootView.findViewById(R.id.rclv_container);

        setTintBackground(rclvContainer, TyTheme.INSTANCE.getB3());

        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_func);
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setAdapter(mFuncAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,
                false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void setTintBackground(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        ViewCompat.setBackgroundTintMode(view, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Passes the role to the adapter. Rows reflect it only after the refresh that show performs.
     */
    public void updateHomeRole(int homeRole) {
        if (mFuncAdapter != null) {
            mFuncAdapter.updateHomeRole(homeRole);
        }
    }

    public void show(View anchor, Style style) {
        // Created only once and then reused, so repeated show calls reuse the same window and
        // content view.
        if(popupWindow == null){
            popupWindow = new PopupWindow(mRootView.getContext(),null,R.style.Uispecs_PopupWindow_Dialog);
            popupWindow.setContentView(mRootView);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
        }
        // Set on every show with an empty ColorDrawable, which is transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        //dp_12 controls the vertical offset of the PopupWindow from the anchor
        popupWindow.showAsDropDown(anchor, 0, -anchor.getResources().getDimensionPixelOffset(R.dimen.dp_12));

        // The style is applied after the window is shown, and notifyDataSetChanged rebinds every
        // row for the new style and role.
        mFuncAdapter.updateStyle(style);
        mFuncAdapter.notifyDataSetChanged();
    }

    public void hide() {
        if(popupWindow !=null) {
            popupWindow.dismiss();
        }
    }
}
