/*
 * Wires nine views of the intelligent-scenes screen into IntelligentFragment fields by id. Two of
 * them, tv_base_right_iv and ll_back, are clickable and send clicks through debouncing listeners
 * to onViewClicked(View), which tells them apart by the view passed in. unbind can run only once:
 * it clears the target, nulls the nine fields and detaches both listeners through the views saved
 * here.
 */
package com.solratec.smart.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class IntelligentFragment_ViewBinding implements Unbinder {
  private IntelligentFragment target;

  /**
   * Kept apart from the target so the listeners can be detached in unbind after the matching
   * fields are nulled.
   */
  private View tvBaseRightIvView;
  private View llBackView;

  public IntelligentFragment_ViewBinding(final IntelligentFragment target, View source) {
    this.target = target;

    View view;
    // Looked up untyped, because the field is a plain View.
    target.barView = Utils.findRequiredView(source, R.id.view, "field 'barView'");
    // Found as a plain View first so that this reference gets the listener, then cast to ImageView
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv' and method 'onViewClicked'");
    target.tvBaseRightIv = Utils.castView(view, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    tvBaseRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, so the handler can choose what to do by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    // Same pattern as above; both clickable views share one handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager'", ViewPager2.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    IntelligentFragment target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.llBack = null;
    target.tops = null;
    target.tvBaseTitle = null;
    target.tvFamilyName = null;
    target.mViewPager = null;
    target.magicIndicator = null;

    // Uses the saved view references, because target's fields are already null at this point.
    tvBaseRightIvView.setOnClickListener(null);
    tvBaseRightIvView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
