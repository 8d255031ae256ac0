/*
 * Binds FamilyMemberActivity's fields (header views, nickname and role rows, avatar, name and
 * count texts, the more icon, the member description and the remove button) to views looked up by
 * id. Clicks on the back, nickname, role and remove views go to the activity's single
 * onViewClicked(View). Clickable views are found, cast, stored in the activity and remembered
 * here, while display-only views are found and cast in one step. Unbind clears the target first,
 * nulls each field and then uses the remembered views to drop the four listeners; a second call
 * throws.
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
import com.solratec.smart.ui.view.ShapedImageView;

public class FamilyMemberActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the guard in unbind reads it.
   */
  private FamilyMemberActivity target;

  /**
   * Each of these four views got a listener in the constructor and is kept here only so that
   * listener can be removed.
   */
  private View llBackView;
  private View llNichengView;
  private View llRoleView;
  private View tvRemoveMemberView;

  public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target) {
    // Lookups run against the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMemberActivity_ViewBinding(final FamilyMemberActivity target, View source) {
    this.target = target;

    View view;
    // A missing ll_back stops binding with an error that names the llBack field and onViewClicked,
    // so the layout and these fields must change together.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The clicked view is passed on, so onViewClicked can tell the back, nickname, role and remove
    // views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nicheng, "field 'llNicheng' and method 'onViewClicked'");
    target.llNicheng = Utils.castView(view, R.id.ll_nicheng, "field 'llNicheng'", LinearLayout.class);
    llNichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_role, "field 'llRole' and method 'onViewClicked'");
    target.llRole = Utils.castView(view, R.id.ll_role, "field 'llRole'", LinearLayout.class);
    llRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    // head_iv must be a ShapedImageView; a plain ImageView in the layout would fail the type check
    // here.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ShapedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Removing a member goes through the same handler as the other three clickable views.
    view = Utils.findRequiredView(source, R.id.tv_remove_member, "field 'tvRemoveMember' and method 'onViewClicked'");
    target.tvRemoveMember = Utils.castView(view, R.id.tv_remove_member, "field 'tvRemoveMember'", TextView.class);
    tvRemoveMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemberDes = Utils.findRequiredViewAsType(source, R.id.tv_member_des, "field 'tvMemberDes'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the guard instead of touching fields
    // that are already null.
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.llNicheng = null;
    target.llRole = null;
    target.llCount = null;
    target.headIv = null;
    target.tvName = null;
    target.tvCount = null;
    target.ivMore = null;
    target.tvRemoveMember = null;
    target.tvMemberDes = null;

    // The saved views are used here because the target's fields were nulled above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llNichengView.setOnClickListener(null);
    llNichengView = null;
    llRoleView.setOnClickListener(null);
    llRoleView = null;
    tvRemoveMemberView.setOnClickListener(null);
    tvRemoveMemberView = null;
  }
}
