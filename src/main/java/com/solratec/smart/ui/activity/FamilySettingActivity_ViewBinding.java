/*
 * Connects FamilySettingActivity's annotated fields and click handler to views in its layout, and
 * releases them again. The constructor looks up each id under the given root, or under the
 * window's decor view in the one-argument form, casts it to the field's type and stores it on the
 * target. The seven clickable views also get a listener that forwards to onViewClicked. unbind
 * clears every field and listener, and it may run only once.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class FamilySettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private FamilySettingActivity target;

  /**
   * The clickable views are kept here, so unbind can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View llBackView;
  private View tvAddMemberView;
  private View btDeletView;
  private View llRoomSettingView;
  private View llFamilyLocationView;
  private View llFamilyNameView;
  private View btRemoveOwnerView;

  public FamilySettingActivity_ViewBinding(FamilySettingActivity target) {
    // Searches the whole window's view tree, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FamilySettingActivity_ViewBinding(final FamilySettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener, so each is found and cast in one step.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.tvFamilyRoomsetting = Utils.findRequiredViewAsType(source, R.id.tv_family_roomsetting, "field 'tvFamilyRoomsetting'", TextView.class);
    target.tvRoomLocation = Utils.findRequiredViewAsType(source, R.id.tv_room_location, "field 'tvRoomLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_member, "field 'tvAddMember' and method 'onViewClicked'");
    target.tvAddMember = Utils.castView(view, R.id.tv_add_member, "field 'tvAddMember'", TextView.class);
    tvAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delet, "field 'btDelet' and method 'onViewClicked'");
    target.btDelet = Utils.castView(view, R.id.bt_delet, "field 'btDelet'", Button.class);
    btDeletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_room_setting, "field 'llRoomSetting' and method 'onViewClicked'");
    target.llRoomSetting = Utils.castView(view, R.id.ll_room_setting, "field 'llRoomSetting'", LinearLayout.class);
    llRoomSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family_location, "field 'llFamilyLocation' and method 'onViewClicked'");
    target.llFamilyLocation = Utils.castView(view, R.id.ll_family_location, "field 'llFamilyLocation'", LinearLayout.class);
    llFamilyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family_name, "field 'llFamilyName' and method 'onViewClicked'");
    target.llFamilyName = Utils.castView(view, R.id.ll_family_name, "field 'llFamilyName'", LinearLayout.class);
    llFamilyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_remove_owner, "field 'btRemoveOwner' and method 'onViewClicked'");
    target.btRemoveOwner = Utils.castView(view, R.id.bt_remove_owner, "field 'btRemoveOwner'", TextView.class);
    btRemoveOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilySettingActivity target = this.target;
    // A second unbind finds target null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's late SDK callbacks see that the views are gone.
    // RefreshFamilData and refrenMemberData check several of them for null.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvFamilyName = null;
    target.tvFamilyRoomsetting = null;
    target.tvRoomLocation = null;
    target.tvAddMember = null;
    target.btDelet = null;
    target.llRoomSetting = null;
    target.llFamilyLocation = null;
    target.llFamilyName = null;
    target.recyclerView = null;
    target.btRemoveOwner = null;

    // Listeners are removed through the saved view references, because the activity's fields were
    // cleared just above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvAddMemberView.setOnClickListener(null);
    tvAddMemberView = null;
    btDeletView.setOnClickListener(null);
    btDeletView = null;
    llRoomSettingView.setOnClickListener(null);
    llRoomSettingView = null;
    llFamilyLocationView.setOnClickListener(null);
    llFamilyLocationView = null;
    llFamilyNameView.setOnClickListener(null);
    llFamilyNameView = null;
    btRemoveOwnerView.setOnClickListener(null);
    btRemoveOwnerView = null;
  }
}
