/*
 * Binds the views of FamilyAddRoomForResoutActivity's layout to that activity's fields and sends
 * clicks on the back row and the right title text to its onViewClicked. The constructor looks up
 * each id under a root view and fails at once if a view is missing or has the wrong type. unbind
 * undoes this exactly once: it clears the fields and detaches both click listeners.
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

import com.donkingliang.labels.LabelsView;
import com.solratec.smart.R;

public class FamilyAddRoomForResoutActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here is how unbind knows the bindings were already cleared.
     */
    private FamilyAddRoomForResoutActivity target;

    /**
     * Only the two views that get click listeners are kept, so that unbind can detach those
     * listeners later.
     */
    private View view7f0a056b;
    private View view7f0a0a78;

    public FamilyAddRoomForResoutActivity_ViewBinding(FamilyAddRoomForResoutActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyAddRoomForResoutActivity_ViewBinding(final FamilyAddRoomForResoutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f0a056b = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // finished dispatching, so a double tap does not call onViewClicked twice.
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
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
        target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
    }

    @Override
    public void unbind() {
        FamilyAddRoomForResoutActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvBaseTitle = null;
        target.tvBaseRightIv = null;
        target.tvBaseRight = null;
        target.tops = null;
        target.labelsView = null;
        target.etRoomName = null;

        // Detaching the listeners drops the views' references to the activity that the anonymous
        // listeners hold.
        view7f0a056b.setOnClickListener(null);
        view7f0a056b = null;
        view7f0a0a78.setOnClickListener(null);
        view7f0a0a78 = null;
    }
}
