/*
 * Binds FamilyIndexActivity's layout views to that activity's fields and sends clicks on the back
 * row, the right title text, and the create-home and join-home buttons to its onViewClicked. The
 * constructor finds each id under a root view and stops with an error on a missing or mistyped
 * view. unbind clears the fields and the four click listeners once, and refuses a second call.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class FamilyIndexActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null between construction and unbind; a null value here marks the bindings as
     * cleared.
     */
    private FamilyIndexActivity target;

    /**
     * These four fields keep the clickable views so that unbind can remove their listeners. They
     * are null after unbind.
     */
    private View view7f0a056b;
    private View view7f0a0a78;
    private View view7f0a0abf;
    private View view7f0a0b57;

    public FamilyIndexActivity_ViewBinding(FamilyIndexActivity target) {
        // The decor view is the search root here, so this constructor needs the content view
        // already set.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyIndexActivity_ViewBinding(final FamilyIndexActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error thrown when ll_back is not found under
        // source.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f0a056b = view;
        // The debounced listener ignores a repeat click that arrives while one is still being
        // dispatched, so one tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_base_right, "field 'tvBaseRight' and method 'onViewClicked'");
        target.tvBaseRight = Utils.castView(view, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
        view7f0a0a78 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
        // recyclerView gets no listener here; FamilyIndexActivity handles row taps through its
        // adapter instead.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Create and join are wired in the same way as the back row, and all of them go to the
        // same onViewClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_create_family, "field 'tvCreateFamily' and method 'onViewClicked'");
        target.tvCreateFamily = Utils.castView(view, R.id.tv_create_family, "field 'tvCreateFamily'", TextView.class);
        view7f0a0abf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_join_family, "field 'tvJoinFamily' and method 'onViewClicked'");
        target.tvJoinFamily = Utils.castView(view, R.id.tv_join_family, "field 'tvJoinFamily'", TextView.class);
        view7f0a0b57 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyIndexActivity target = this.target;
        // Calling unbind twice throws IllegalStateException instead of silently returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvBaseTitle = null;
        target.tvBaseRightIv = null;
        target.tvBaseRight = null;
        target.tops = null;
        target.recyclerView = null;
        target.tvCreateFamily = null;
        target.tvJoinFamily = null;

        // Removing the listeners ends the views' references to the activity through the anonymous
        // listener classes.
        view7f0a056b.setOnClickListener(null);
        view7f0a056b = null;
        view7f0a0a78.setOnClickListener(null);
        view7f0a0a78 = null;
        view7f0a0abf.setOnClickListener(null);
        view7f0a0abf = null;
        view7f0a0b57.setOnClickListener(null);
        view7f0a0b57 = null;
    }
}
