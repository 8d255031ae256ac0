/*
 * Binds FamilyRoomListActivity's view fields to the views found by id in its layout. It routes
 * clicks on the back, sort icon, Done and add-room views to onViewClicked. Each clickable view is
 * also kept in a field so that unbind can remove its listener, and unbind clears every bound field
 * and may run only once.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FamilyRoomListActivity_ViewBinding implements Unbinder {
    private FamilyRoomListActivity target;

    private View llBackView;
    private View tvBaseRightIvView;
    private View tvBaseRightView;
    private View tvAddRoomView;

    public FamilyRoomListActivity_ViewBinding(FamilyRoomListActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyRoomListActivity_ViewBinding(final FamilyRoomListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from the layout,
        // naming both the field and the click method.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // A debouncing listener drops a click that follows another too closely, so a quick double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in a single step.
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv' and method 'onViewClicked'");
        target.tvBaseRightIv = Utils.castView(view, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
        tvBaseRightIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_base_right, "field 'tvBaseRight' and method 'onViewClicked'");
        target.tvBaseRight = Utils.castView(view, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
        tvBaseRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });
        target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_room, "field 'tvAddRoom' and method 'onViewClicked'");
        target.tvAddRoom = Utils.castView(view, R.id.tv_add_room, "field 'tvAddRoom'", TextView.class);
        tvAddRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyRoomListActivity target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvBaseTitle = null;
        target.tvBaseRightIv = null;
        target.tvBaseRight = null;
        target.tops = null;
        target.recyclerView = null;
        target.tvAddRoom = null;

        // Listeners are cleared so the views no longer hold references back to the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvBaseRightIvView.setOnClickListener(null);
        tvBaseRightIvView = null;
        tvBaseRightView.setOnClickListener(null);
        tvBaseRightView = null;
        tvAddRoomView.setOnClickListener(null);
        tvAddRoomView = null;
    }
}
