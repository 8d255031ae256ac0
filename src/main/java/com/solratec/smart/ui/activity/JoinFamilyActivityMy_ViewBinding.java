/*
 * Looks up the join-family screen's views by id into JoinFamilyActivityMy's fields and sends
 * clicks on the back row and the iv_join image to onViewClicked, and unbind reverses that.
 * tv_base_right is bound as a field only, with no listener here. The code-entry EditText is only
 * stored, and no listener or watcher is attached to it. Lookups throw when an id is absent or
 * names a different widget type.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class JoinFamilyActivityMy_ViewBinding implements Unbinder {
  private JoinFamilyActivityMy target;

  private View llBackView;
  private View ivJoinView;

  public JoinFamilyActivityMy_ViewBinding(JoinFamilyActivityMy target) {
    // The one-argument form searches the decor view, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public JoinFamilyActivityMy_ViewBinding(final JoinFamilyActivityMy target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // castView after findRequiredView fails with a message naming ivJoin if iv_join is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_join, "field 'ivJoin' and method 'onViewClicked'");
    target.ivJoin = Utils.castView(view, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    ivJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinFamilyActivityMy target = this.target;
    // Guards against a double unbind: target is nulled before the fields are cleared, so a repeat
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.llBack = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvBaseRightIv = null;
    target.etCode = null;
    target.ivJoin = null;

    // Only the two views given listeners are kept in private fields, so only they need detaching.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivJoinView.setOnClickListener(null);
    ivJoinView = null;
  }
}
