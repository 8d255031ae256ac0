/*
 * Binds QRCodeActivity's QR image, back row and title bar views into its fields. The QR image and
 * the back row both call onClick; the rest are only stored. unbind nulls the six fields, removes
 * both listeners, and throws if run a second time. Each lookup is required, so the layout must
 * contain every id with the expected widget type.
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

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  private View ivQrcodeView;
  private View llBackView;

  /**
   * Searches from the decor view, so it must run after setContentView.
   */
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // The QR image is both a field and a click source, so findRequiredView and castView share one
    // lookup.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQR' and method 'onClick'");
    target.ivQR = Utils.castView(view, R.id.iv_qrcode, "field 'ivQR'", ImageView.class);
    ivQrcodeView = view;
    // The back row also calls onClick, so the activity must tell the two apart by view id.
    // Debouncing drops a repeat tap within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.ivQR = null;
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;

    // Listeners are removed last, after the fields, and each removal drops the anonymous
    // listener's reference to the activity.
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
