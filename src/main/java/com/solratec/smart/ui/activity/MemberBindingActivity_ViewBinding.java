/*
 * Wires MemberBindingActivity's views. It stores the title bar parts, the PIN entry field and the
 * phone text, and sends clicks on the back row, the get-validate-code button, the OK button and
 * tv_base_right to onClick. unbind nulls the nine stored fields and detaches the four listeners.
 * tv_base_right is looked up twice, once for the tvBaseRight field and once for its click, and
 * both lookups return the same view, so that view ends up both stored and clickable.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hzbf.msrlib.widget.PinEntryEditText;
import com.solratec.smart.R;

public class MemberBindingActivity_ViewBinding implements Unbinder {
  private MemberBindingActivity target;

  private View llBackView;
  private View getValidateCodeView;
  private View btOkView;
  /**
   * Holds the tv_base_right view, found a second time for its click listener. It is kept only so
   * unbind can remove that listener.
   */
  private View view7f0a0a78;

  public MemberBindingActivity_ViewBinding(MemberBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberBindingActivity_ViewBinding(final MemberBindingActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    // Bound here as a field without a listener; its click handler is attached further down by a
    // separate lookup.
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    // The PIN entry view is only stored; no listener is attached to it here.
    target.pinEntry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'pinEntry'", PinEntryEditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_validate_code, "field 'mGetValidateCode' and method 'onClick'");
    target.mGetValidateCode = Utils.castView(view, R.id.get_validate_code, "field 'mGetValidateCode'", Button.class);
    getValidateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because this lookup fills no field; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.tv_base_right, "method 'onClick'");
    view7f0a0a78 = view;
    // All four listeners call the same onClick, which has to branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.llBack = null;
    target.tops = null;
    target.pinEntry = null;
    target.tvPhoneNumber = null;
    target.mGetValidateCode = null;
    target.btOk = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    getValidateCodeView.setOnClickListener(null);
    getValidateCodeView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    // This listener still has to be detached even though tvBaseRight was nulled above, because the
    // listener captures target.
    view7f0a0a78.setOnClickListener(null);
    view7f0a0a78 = null;
  }
}
